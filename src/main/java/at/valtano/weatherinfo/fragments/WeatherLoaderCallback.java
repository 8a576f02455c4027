/*
 * Receives the result of the weather load and hides the progress. On null it shows a message.
 * Otherwise it resets the views, fills the current weather and up to three forecast days, and
 * shows the content.
 */
package at.valtano.weatherinfo.fragments;

import at.valtano.weatherinfo.DataCallback;
import at.valtano.weatherinfo.views.SingleWeatherInfoView;
import at.valtano.weatherinfo.weather.WeatherAggregate;
import at.valtano.weatherinfo.weather.entries.ForecastEntry;

import java.util.List;

/**
 * Fills the weather fragment's views with the weather feed, or shows a message without one.
 */
final class WeatherLoaderCallback implements DataCallback {
    final WeatherFragment owner;

    WeatherLoaderCallback(WeatherFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResult(Object result) {
        owner.setProgressVisible(false);
        if (result == null) {
            owner.setMessage(true, "Die Wetterdaten sind momentan nicht verfügbar");
            return;
        }
        WeatherAggregate weather = (WeatherAggregate) result;
        // Runs before any filling, because the loop below may leave day views unfilled.
        owner.resetViews();
        WeatherFragment.showCurrentWeather(owner.currentView, weather.getCurrent());
        SingleWeatherInfoView[] dayViews = {owner.todayView, owner.tomorrowView, owner.dayAfterView};
        List<ForecastEntry> days = weather.getForecasts();
        // Stops at the shorter of the three views and the forecast list; for example, two
        // forecasts fill only today and tomorrow.
        for (int day = 0; day < dayViews.length && day < days.size(); day++) {
            WeatherFragment.showForecast(dayViews[day], days.get(day));
        }
        owner.setContentVisible(true);
    }
}
