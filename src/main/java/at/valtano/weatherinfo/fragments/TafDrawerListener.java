/*
 * Listens for the TAF sliding drawer opening. On each open it calls i.a().a with fixed TAF slider
 * labels and then i.a().b().
 */
package at.valtano.weatherinfo.fragments;

import android.widget.SlidingDrawer;

import com.google.a.a.a.i;

final class TafDrawerListener implements SlidingDrawer.OnDrawerOpenListener {
    final WeatherTabsFragment owner;

    TafDrawerListener(WeatherTabsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onDrawerOpened() {
        i.a().a(WeatherTabsFragment.class.getSimpleName(), "TAF Slider", "Slider Opened", 1);
        i.a().b();
    }
}
