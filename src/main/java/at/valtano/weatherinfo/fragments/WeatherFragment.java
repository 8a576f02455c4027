/*
 * Fills the weather tab with one view for current conditions and three for day forecasts. loadData
 * switches to the progress state and asks the shared WeatherDataManager for the feed aggregate,
 * passing a WeatherLoaderCallback on this fragment. When the feed is cached, that callback runs
 * within the call. The static show methods copy one entry's values into a SingleWeatherInfoView,
 * and resetViews clears all four views. Each of these needs onCreateView to have bound the views
 * first.
 */
package at.valtano.weatherinfo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.ViewIds;
import at.valtano.weatherinfo.WeatherDataManager;
import at.valtano.weatherinfo.views.SingleWeatherInfoView;
import at.valtano.weatherinfo.weather.entries.CurrentWeatherEntry;
import at.valtano.weatherinfo.weather.entries.ForecastEntry;

import java.util.Calendar;

/**
 * Fragment holding Weather Forcast Views
 */
public class WeatherFragment extends BaseWeatherFragment {

    private final String tag = "WeatherForcaster";
    SingleWeatherInfoView currentView; // View containing the current weather
    SingleWeatherInfoView todayView; // View containing todays weather forcast
    SingleWeatherInfoView tomorrowView; // View containing tomorrows weather forcast
    SingleWeatherInfoView dayAfterView; // View containing the weather forecast of the day after tomorrow

    /**
     * Holds nine labels with "N" at both ends, so index 0 and index 8 both give "N".
     */
    String[] compassLabels = new String[]{"N", "NO", "O", "SO", "S", "SW", "W", "NW", "N"};

    /**
     * Sets symbol, temperature, optional wind, humidity and pressure info, and caption from the
     * entry. setSymbol and setCaption are each called twice; the later calls use getSymbol() and
     * the fixed caption "Aktuell".
     */
    static void showCurrentWeather(SingleWeatherInfoView view, CurrentWeatherEntry current) {
        view.setSymbol(current.getCondition());
        view.setTemperature(current.getTemperature());
        double windSpeed = current.getWindSpeed();
        // A value of -1.0 marks an absent wind speed and skips setWind. Otherwise the value is
        // divided by 3.6 and rounded; for example, 20 becomes 5.56 and is shown as 6.
        if (windSpeed != -1.0) {
            String windDirection = current.getWindDirection();
            // converts km/h to m/s
            view.setWind((int) Math.round(windSpeed / 3.6), windDirection);
        }
        view.setSymbol(current.getSymbol());
        view.addInfo(current.getHumidity());
        view.addInfo(current.getPressure());
        view.setCaption(current.getDescription());
        view.setCaption("Aktuell");
    }

    /**
     * Unlike showCurrentWeather, this passes the forecast wind speed unchanged and makes no -1.0
     * check.
     */
    static void showForecast(SingleWeatherInfoView view, ForecastEntry forecast) {
        view.setSymbol(forecast.getCondition());
        view.setWind(forecast.getWindSpeed(), forecast.getWindDirection());
        // The weekday is computed in the device's default time zone, so an entry near midnight can
        // show a different day than it would in another zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(forecast.getDate());
        // Maps Calendar weekday constants to short captions; for example, a date whose DAY_OF_WEEK
        // is WEDNESDAY becomes "Mi.". The default branch leaves the caption unchanged.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                view.setCaption("So.");
                break;
            case Calendar.MONDAY:
                view.setCaption("Mo.");
                break;
            case Calendar.TUESDAY:
                view.setCaption("Di.");
                break;
            case Calendar.WEDNESDAY:
                view.setCaption("Mi.");
                break;
            case Calendar.THURSDAY:
                view.setCaption("Do.");
                break;
            case Calendar.FRIDAY:
                view.setCaption("Fr.");
                break;
            case Calendar.SATURDAY:
                view.setCaption("Sa.");
                break;
            default:
                break;
        }
        view.addInfo(forecast.getHumidity());
    }

    /**
     * Resets all four views and throws NullPointerException if called before onCreateView has
     * bound them.
     */
    void resetViews() {
        currentView.reset();
        todayView.reset();
        tomorrowView.reset();
        dayAfterView.reset();
    }

    @Override
    public final String getTitle() {
        return "Wetter";
    }

    /**
     * Shows the progress view and loads the weather data
     */
    @Override
    public final void loadData() {
        // Switches to the loading state before requesting data, because with a cached feed the
        // callback runs inside loadRssFeed, before this method returns.
        setProgressVisible(true);
        setContentVisible(false);
        setMessage(false, null);

        // get Data though Manager -> either from caches or fills them
        WeatherDataManager.getInstance().loadRssFeed(getActivity(), new WeatherLoaderCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(LayoutIds.weatherFragment, container, false);
        // Assigns the inherited progressView, contentView and messageView fields from this layout.
        progressView = rootView.findViewById(ViewIds.weatherProgress);
        contentView = rootView.findViewById(ViewIds.weatherContent);
        messageView = (TextView) rootView.findViewById(ViewIds.weatherMessage);

        currentView = (SingleWeatherInfoView) rootView.findViewById(ViewIds.currentWeather);
        todayView = (SingleWeatherInfoView) rootView.findViewById(ViewIds.todayWeather);
        tomorrowView = (SingleWeatherInfoView) rootView.findViewById(ViewIds.tomorrowWeather);
        dayAfterView = (SingleWeatherInfoView) rootView.findViewById(ViewIds.dayAfterWeather);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads again each time the view is created, since onCreateView has just replaced the view
        // fields.
        loadData();
    }
}
