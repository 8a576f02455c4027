/*
 * Extends WeatherData with the visibility text that a METAR supplies; CurrentWeatherTask.decode
 * builds it and MetarCallback shows it.
 */
package at.valtano.weatherinfo.model;

import at.valtano.weatherinfo.model.weather.WeatherData;

import java.util.Date;

/**
 * The current weather decoded from a METAR report, with its visibility.
 */
public class CurrentWeatherData extends WeatherData {
    /**
     * For example "800 m", or the ten-kilometre text for CAVOK and 9999; null when the report has
     * no visibility group.
     */
    private final String visibility;

    public CurrentWeatherData(int temperature, int humidity, double windSpeed, String windDirection, int pressure,
                              String visibility, String icon, String description, Date time) {
        super(temperature, humidity, windSpeed, windDirection, pressure, icon, description, time);
        this.visibility = visibility;
    }

    public String getVisibility() {
        return visibility;
    }
}
