/*
 * Acts as the main tabbed screen. It supplies five pager pages, schedules the repeating
 * notification alarm, starts shake monitoring through SensorMonitor and adds a banner ad below the
 * existing layout. A shake opens ManifestActivity only while the manifest preference is true;
 * PreferencesActivity shows that switch only after a matching password and clears it after a wrong
 * one. onDestroy releases the sensor listener and the ad before the superclass teardown.
 */
package at.valtano.weatherinfo.lolw;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import at.valtano.weatherinfo.TabbedWeatherActivity;
import at.valtano.weatherinfo.fragments.NewsListFragment;
import at.valtano.weatherinfo.fragments.RadarFragment;
import at.valtano.weatherinfo.fragments.WeatherFragment;
import at.valtano.weatherinfo.fragments.WeatherTabsFragment;
import at.valtano.weatherinfo.fragments.WebcamFragment;
import at.valtano.weatherinfo.lolw.manifest.ManifestActivity;
import at.valtano.weatherinfo.lolw.notification.NotificationAlarmScheduler;
import at.valtano.weatherinfo.lolw.sensors.SensorMonitor;
import at.valtano.weatherinfo.lolw.sensors.ShakeListener;
import at.valtano.weatherinfo.pager.PagerFragmentItem;

import com.google.a.a.a.i;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.List;

public class FlugwetterWelsActivity extends TabbedWeatherActivity implements ShakeListener {
	
	private AdView adView;

	private SensorMonitor sensorMonitor;

	@Override
	public void populatePages(List<PagerFragmentItem> pages) {
		// The order of the adds sets the tab order, with the webcam first. Each cast requires the
		// instantiated fragment to implement PagerFragmentItem.
		pages.add((PagerFragmentItem) Fragment.instantiate(this, WebcamFragment.class.getName()));
		pages.add((PagerFragmentItem) Fragment.instantiate(this, RadarFragment.class.getName()));
		pages.add((PagerFragmentItem) Fragment.instantiate(this, WeatherFragment.class.getName()));
		pages.add((PagerFragmentItem) Fragment.instantiate(this, WeatherTabsFragment.class.getName()));
		pages.add((PagerFragmentItem) Fragment.instantiate(this, NewsListFragment.class.getName()));
	}

	@Override
	public String getTrackingId() {
		return "UA-XXXXXXXX-X";
	}

	@Override
	public void onShake() {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// The default is false, so shaking does nothing until the manifest preference has been
		// switched on.
		if (prefs.getBoolean(getString(R.string.pref_manifest_key), false)) {

			i.a().a("Manifest View");
			startActivity(new Intent(this, ManifestActivity.class));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Notifications
		NotificationAlarmScheduler.scheduleRepeatingAlarm(this);

		// Shake!
		sensorMonitor = new SensorMonitor(this, getApplicationContext());

		// Google Ads
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// mainLayout is found only if super.onCreate has already set a content view containing it,
		// which is why super.onCreate runs first.
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops accelerometer callbacks from reaching onShake after the activity is
		// gone.
		sensorMonitor.unregister();
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuItem menuItem = menu.findItem(R.id.menu_settings);
		// The settings item stays in the action bar instead of the overflow menu.
		MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);

		// Returning true lets the menu be displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_settings:
			startActivity(new Intent(this, PreferencesActivity.class));
			i.a().a(
					TabbedWeatherActivity.class.getSimpleName(),
					"Action Bar", "Preferences Clicked", 1);
			i.a().b();
			return true;
		default:
			// Every item is reported as handled, including items not matched above.
			return true;
		}
	}
}
