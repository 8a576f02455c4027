/*
 * Listens for the METAR sliding drawer opening. On each open it calls i.a().a with fixed METAR
 * slider labels and then i.a().b().
 */
package at.valtano.weatherinfo.fragments;

import android.widget.SlidingDrawer;

import com.google.a.a.a.i;

final class MetarDrawerListener implements SlidingDrawer.OnDrawerOpenListener {
    final WeatherTabsFragment owner;

    MetarDrawerListener(WeatherTabsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onDrawerOpened() {
        i.a().a(WeatherTabsFragment.class.getSimpleName(), "METAR Slider", "Slider Opened", 1);
        i.a().b();
    }
}
