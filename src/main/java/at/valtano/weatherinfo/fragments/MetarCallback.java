/*
 * Receives the result of the METAR load and hides the progress. It then either shows the error
 * line or writes the decoded values into the owner's four texts and shows the content.
 */
package at.valtano.weatherinfo.fragments;

import android.view.View;

import at.valtano.weatherinfo.DataCallback;
import at.valtano.weatherinfo.model.CurrentWeatherData;

/**
 * Fills the METAR tab with the current weather, or shows its error line without one.
 */
final class MetarCallback implements DataCallback {
    final WeatherTabsFragment owner;

    MetarCallback(WeatherTabsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResult(Object result) {
        // Runs for both outcomes, so the progress never stays visible after a load.
        owner.setMetarProgress(false);
        if (result == null) {
            owner.metarError.setVisibility(View.VISIBLE);
            return;
        }
        CurrentWeatherData weather = (CurrentWeatherData) result;
        owner.metarTemp.setText(weather.getTemperature() + " °C");
        // -1.0 is the value CurrentWeatherTask.decode keeps when a report has no wind group.
        // Otherwise the speed in km/h is divided by 3.6 and rounded to m/s; for example, 27.78
        // km/h shows as 8 m/s with the direction.
        owner.metarWind.setText(weather.getWindSpeed() == -1.0 ? "keine Angabe"
                : Math.round(weather.getWindSpeed() / 3.6) + " m/s " + weather.getWindDirection());
        owner.metarPressure.setText("QNH " + weather.getPressure() + " hPa");
        owner.metarVisibility.setText(weather.getVisibility());
        owner.setMetarContent(true);
    }
}
