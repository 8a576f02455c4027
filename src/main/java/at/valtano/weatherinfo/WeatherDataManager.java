/*
 * Caches weather results in one lazily created shared instance, so fragments reuse data instead of
 * fetching it again. Each load method either passes its cached value straight to the callback,
 * within the same call, or, when the field is null, starts the matching task and hands it this
 * object as its DataSource. storeResult files incoming results into the fields according to the
 * task class it is given. clear empties the current weather, forecast, feed, webcam and bitmap
 * caches, so the next load calls fetch again. refresh starts a RefreshTask whether or not anything
 * is cached.
 */
package at.valtano.weatherinfo;

import android.content.Context;
import android.graphics.Bitmap;

import at.valtano.weatherinfo.model.CurrentWeatherData;
import at.valtano.weatherinfo.model.ForecastData;
import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.tasks.BitmapLoadedEvent;
import at.valtano.weatherinfo.tasks.CurrentWeatherTask;
import at.valtano.weatherinfo.tasks.DataSource;
import at.valtano.weatherinfo.tasks.DetailWeatherTask;
import at.valtano.weatherinfo.tasks.ForecastListTask;
import at.valtano.weatherinfo.tasks.RefreshTask;
import at.valtano.weatherinfo.tasks.RssFeedTask;
import at.valtano.weatherinfo.tasks.WebcamImageTask;
import at.valtano.weatherinfo.weather.WeatherAggregate;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton class of all data handling with refresh and storage,
 * preventing multiple loading of data
 */
public final class WeatherDataManager implements DataSource {
    /**
     * Stays null until the first getInstance call creates the object.
     */
    public static WeatherDataManager instance;

    private ForecastData detailWeather;
    private List forecasts;
    private CurrentWeatherData currentWeather;
    private WeatherAggregate rssFeed;
    private Bitmap webcamImage;
    /**
     * Maps a URL to its loaded Bitmap; it is filled from BitmapLoadedEvent results and emptied by
     * clear.
     */
    private Map bitmapCache = new HashMap();


    private WeatherDataManager() {
    }

    /**
     * Returns the same object on every call once the first call has created it.
     */
    public static WeatherDataManager getInstance() {
        if (instance == null) {
            instance = new WeatherDataManager();
        }
        return instance;
    }

    /**
     * Synchronized with the other load methods. Each call made while currentWeather is still null
     * creates its own CurrentWeatherTask, so two such calls start two tasks.
     */
    public final synchronized void loadCurrentWeather(Context context, DataCallback dataCallback) {
        // if current weather is not loaded, load it, otherwise use given callback
        if (currentWeather == null) {
            CurrentWeatherTask task = new CurrentWeatherTask(context, dataCallback, this);
            task.execute();
        } else {
            dataCallback.onResult(currentWeather);
        }
    }

    /**
     * Ignores null data and any class that matches none of the branches. Otherwise data[0] is cast
     * to the type of that task's field; for example, storeResult(RssFeedTask.class, aggregate)
     * sets rssFeed.
     */
    @Override
    public final void storeResult(Class dataTask, Object... data) {
        if (data != null) {
            if (dataTask.equals(CurrentWeatherTask.class)) {
                currentWeather = (CurrentWeatherData) data[0];
            } else if (dataTask.equals(ForecastListTask.class)) {
                forecasts = (List) data[0];
            } else if (dataTask.equals(BitmapLoadedEvent.class)) {
                // Bitmap results carry two values: data[0] is the URL key and data[1] is the
                // image.
                bitmapCache.put((URL) data[0], (Bitmap) data[1]);
            } else if (dataTask.equals(RssFeedTask.class)) {
                rssFeed = (WeatherAggregate) data[0];
            } else if(dataTask.equals(WebcamImageTask.class)) {
                webcamImage = (Bitmap) data[0];
            }
        }
    }

    /**
     * Sets the cached fields to null and empties the bitmap map, so the next load call for each of
     * them starts a new task.
     */
    public final void clear() {
        currentWeather = null;
        forecasts = null;
        rssFeed = null;
        webcamImage = null;
        bitmapCache.clear();
    }

    /**
     * Follows the same pattern as loadCurrentWeather for the forecast list. A cached list, even an
     * empty one, goes straight to the callback.
     */
    public final synchronized void loadForecasts(Context context, DataCallback dataCallback) {
        // if not already loaded, execute task, otherwise use callback
        if (forecasts == null) {
            ForecastListTask task = new ForecastListTask(context, dataCallback, this);
            task.execute();
        } else {
            dataCallback.onResult(forecasts);
        }
    }

    /**
     * Follows the same pattern for detail data, backed by the detailWeather field.
     */
    public final synchronized void loadDetail(Context context, DataCallback dataCallback) {
        if (detailWeather == null) {
            DetailWeatherTask task = new DetailWeatherTask(context, dataCallback, this);
            task.execute();
        } else {
            dataCallback.onResult(detailWeather);
        }
    }

    /**
     * Follows the same pattern for the feed aggregate; WeatherFragment calls this to fill its four
     * views.
     */
    public final synchronized void loadRssFeed(Context context, DataCallback dataCallback) {
        if (rssFeed == null) {
            RssFeedTask task = new RssFeedTask(context, dataCallback, this);
            task.execute();
        } else {
            dataCallback.onResult(rssFeed);
        }
    }

    public final synchronized void loadWebcam(Context context, DataCallback dataCallback) {
        if(webcamImage == null) {
            WebcamImageTask task = new WebcamImageTask(context, dataCallback, this);
            // The task receives, as its execute argument, the webcam URL read from AppConfig under
            // this key.
            task.execute(AppConfig.getString("RetreiveWebcamInfoTask.url_webcam"));
        } else {
            dataCallback.onResult(webcamImage);
        }
    }

    /**
     * Starts a RefreshTask on every call, without checking or clearing any cached field.
     */
    public final synchronized void refresh(Context context, DataCallback resultListener) {
        RefreshTask task = new RefreshTask(context, resultListener, this);
        task.execute();
    }
}
