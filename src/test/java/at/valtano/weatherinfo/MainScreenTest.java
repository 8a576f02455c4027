/*
 * Tests the splash screen's timed and offline paths, and the main screen's tabs, menu, ad view,
 * alarm, sensor listener and refresh, on the stub data served by AppTestBase.
 */
package at.valtano.weatherinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import at.valtano.weatherinfo.lolw.FlugwetterWelsActivity;
import at.valtano.weatherinfo.lolw.PreferencesActivity;
import at.valtano.weatherinfo.lolw.R;
import at.valtano.weatherinfo.lolw.SplashScreen;
import at.valtano.weatherinfo.pager.PagerFragmentItem;

import com.google.a.a.a.i;
import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.Start;

public class MainScreenTest extends AppTestBase {

    @Test
    public void splashOpensTheMainScreenOnceThreeSecondsAfterItIsLastShownWhenOnline() {
        // left is created and paused but never resumed, while splash is paused and then resumed
        // again, so only the splash shown last may open the main screen.
        SplashScreen left = Robolectric.buildActivity(SplashScreen.class).setup().pause().get();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().pause().resume().get();
        // 2900 ms plus the next 100 ms make exactly 3000 ms. Nothing may start before that, and
        // exactly one start must follow.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(FlugwetterWelsActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A null second read shows the main screen was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        // left was paused and never resumed, so its timer must not finish it.
        assertFalse(left.isFinishing());
    }

    @Test
    public void splashOfflineShowsTheHintAndOkClosesTheApp() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the splash shows a dialog titled Hinweis.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hinweis", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the whole three seconds shows that the offline path never starts the main screen,
        // even after the splash delay.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainScreenHasFiveTabsThatSelectTheirPageAndReportIt() throws Exception {
        ActivityController<FlugwetterWelsActivity> screen = Robolectric.buildActivity(FlugwetterWelsActivity.class).setup();
        Start.settle();
        FlugwetterWelsActivity activity = screen.get();
        // The indicator's first child holds one text view per tab. Each title gets a trailing |,
        // so five tabs give five bars.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            titles.append(((TextView) tabs.getChildAt(tab)).getText()).append('|');
        }
        assertEquals("Live Webcam|Wetterradar|Wetter|METAR/TAF|News|", titles.toString());

        // Clicking the fourth tab must select page 3, mark that tab selected and make METAR/TAF
        // the last entry of i.a().hits.
        tabs.getChildAt(3).performClick();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());
        assertEquals("METAR/TAF", i.a().hits.get(i.a().hits.size() - 1));

        // The screen must also have an action bar, an AdView as the last child of mainLayout, and
        // a scheduled alarm.
        assertNotNull(activity.getSupportActionBar());
        ViewGroup mainLayout = (ViewGroup) activity.findViewById(R.id.mainLayout);
        assertTrue(mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof AdView);
        assertNotNull(shadowOf((AlarmManager) activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        SensorManager sensors = (SensorManager) activity.getSystemService(SensorManager.class);
        // Exactly one sensor listener while the screen lives and none after destroy, so the
        // activity removes what it registered.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        screen.destroy();
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void settingsItemOpensThePreferences() throws Exception {
        FlugwetterWelsActivity activity = mainScreen();
        // The menu is read from the toolbar, and its refresh title is checked before settings is
        // triggered.
        Menu menu = ((Toolbar) activity.findViewById(R.id.detail_view_toolbar)).getMenu();
        assertEquals("Aktualisieren", menu.findItem(R.id.menu_refresh).getTitle());
        menu.performIdentifierAction(R.id.menu_settings, 0);
        assertEquals(PreferencesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Uses contains rather than the last entry, so later entries do not fail the test.
        assertTrue(i.a().hits.contains("TabbedWeatherActivity/Action Bar/Preferences Clicked"));
    }

    @Test
    public void refreshLoadsThePageOnScreenFromItsSourceAgain() throws Exception {
        FlugwetterWelsActivity activity = mainScreen();
        // The stub METAR gives 5 °C on the first load.
        assertTrue(shown(activity.findViewById(R.id.single_weather_info)).contains("5 °C"));
        // M03 is minus 3 °C in METAR notation, so -3 °C can only appear once this file is read
        // again.
        serve("metar.txt", "METAR LOWL 151250Z 09010MPS 9999 FEW030 M03/M07 Q1022");
        ((PagerFragmentItem) page(activity, 0)).loadData();
        // After loadData the page still shows 5 °C, so reloading the page does not read the
        // changed file; only the menu refresh below does.
        Start.settle();
        assertTrue(shown(activity.findViewById(R.id.single_weather_info)).contains("5 °C"));

        ((Toolbar) activity.findViewById(R.id.detail_view_toolbar)).getMenu().performIdentifierAction(R.id.menu_refresh, 0);
        Start.settle();
        assertTrue(shown(activity.findViewById(R.id.single_weather_info)).contains("-3 °C"));
        assertTrue(i.a().hits.contains("TabbedWeatherActivity/Action Bar/Refresh Clicked"));
    }
}
