/*
 * Holds what a subclass constructor fills in. getForecasts returns the live list, so a caller's
 * changes show in the aggregate, and current stays null until a subclass sets it.
 */
package at.valtano.weatherinfo.weather;

import at.valtano.weatherinfo.weather.entries.CurrentWeatherEntry;
import at.valtano.weatherinfo.weather.entries.ForecastEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The current conditions and the forecast days (today first) of the weather feed.
 */
public abstract class WeatherAggregate {
    protected CurrentWeatherEntry current;
    protected final List<ForecastEntry> forecasts = new ArrayList<ForecastEntry>();

    public CurrentWeatherEntry getCurrent() {
        return current;
    }

    public List<ForecastEntry> getForecasts() {
        return forecasts;
    }
}
