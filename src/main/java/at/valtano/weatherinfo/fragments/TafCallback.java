/*
 * Receives the result of the TAF load and hides the progress. It then shows the error line, or
 * fills the six line views and shows the content.
 */
package at.valtano.weatherinfo.fragments;

import android.view.View;
import android.widget.TextView;

import at.valtano.weatherinfo.DataCallback;
import at.valtano.weatherinfo.model.ForecastData;

import java.util.List;

/**
 * Fills the TAF tab's lines with the forecast, or shows its error line without one.
 */
final class TafCallback implements DataCallback {
    final WeatherTabsFragment owner;

    TafCallback(WeatherTabsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResult(Object result) {
        // Runs for both outcomes, so the progress never stays visible after a load.
        owner.setTafProgress(false);
        if (result == null) {
            owner.tafError.setVisibility(View.VISIBLE);
            return;
        }
        List<String> lines = ((ForecastData) result).getLines();
        TextView[] lineViews = {owner.tafLine1, owner.tafLine2, owner.tafLine3, owner.tafLine4, owner.tafLine5, owner.tafLine6};
        for (int line = 0; line < lineViews.length; line++) {
            // Lines past the sixth are dropped; with fewer lines, the spare views are emptied and
            // set to GONE, so four lines hide tafLine5 and tafLine6.
            lineViews[line].setText(line < lines.size() ? lines.get(line) : "");
            lineViews[line].setVisibility(line < lines.size() ? View.VISIBLE : View.GONE);
        }
        owner.setTafContent(true);
    }
}
