package at.valtano.weatherinfo.fragments;

import at.valtano.weatherinfo.model.weather.WeatherData;

/**
 * Callback for loaded weather data.
 */
public abstract class WeatherDataCallback extends ResultCallback<WeatherData> {
}
