/*
 * Repeats CurrentWeatherTask's load, but resultKey returns CurrentWeatherTask.class, so the result
 * is filed under the same key as the cached current weather.
 */
package at.valtano.weatherinfo.tasks;

import android.content.Context;

import at.valtano.weatherinfo.DataCallback;

/**
 * Loads the current weather anew; the result replaces the cached current weather.
 */
public class RefreshTask extends CurrentWeatherTask {

    public RefreshTask(Context context, DataCallback callback, DataSource source) {
        super(context, callback, source);
    }

    @Override
    Class resultKey() {
        return CurrentWeatherTask.class;
    }
}
