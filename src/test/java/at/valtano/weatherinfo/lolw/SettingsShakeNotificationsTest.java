/*
 * Drives the settings screen, the shake detector and the alarm-started notification service under
 * Robolectric, checking shared preferences, scheduled alarms, started intents and posted
 * notifications. store and stored write and read default shared preferences by resource key, alarm
 * peeks at the next scheduled alarm, and shake feeds accelerometer events to a listener. The shake
 * checks run on wall-clock time, so Thread.sleep splits event bursts into separate detection
 * windows.
 */
package at.valtano.weatherinfo.lolw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import at.valtano.weatherinfo.AppTestBase;
import at.valtano.weatherinfo.lolw.manifest.ManifestActivity;
import at.valtano.weatherinfo.lolw.notification.NotificationService;
import at.valtano.weatherinfo.lolw.sensors.Axis;
import at.valtano.weatherinfo.lolw.sensors.ShakeDetector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

public class SettingsShakeNotificationsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private void store(int key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(key), value).commit();
    }

    private boolean stored(int key) {
        // A missing key reads true, so assertFalse proves a false was written, while assertTrue
        // only proves that no false was written.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(key), true);
    }

    private ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    private void shake(SensorEventListener listener, float... xs) {
        SensorManager sensors = (SensorManager) app.getSystemService(SensorManager.class);
        for (float x : xs) {
            // Only x varies, with y fixed at 9.8 and z at 0, so any direction change lies on the X
            // axis; each value becomes one event from the default accelerometer.
            listener.onSensorChanged(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    new float[]{x, 9.8f, 0}).build());
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    public void wrongPasswordHidesTheManifestOptionsAndClearsThemWhileThePeriodReschedules() {
        store(R.string.pref_manifest_key, true);
        store(R.string.pref_manifestupdate_key, true);
        // The secret category stays empty after setup even though both manifest flags were stored
        // true beforehand.
        PreferenceActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        PreferenceCategory secret = (PreferenceCategory) settings.findPreference(app.getString(R.string.pref_secret_key));
        assertEquals(0, secret.getPreferenceCount());
        assertTrue(stored(R.string.pref_newsupdate_key));

        ((PreferencesActivity) settings).onPreferenceChange(settings.findPreference(app.getString(R.string.pref_password_key)), "geheim");
        assertFalse(stored(R.string.pref_manifest_key));
        assertFalse(stored(R.string.pref_manifestupdate_key));
        assertEquals(0, secret.getPreferenceCount());

        ((PreferencesActivity) settings).onPreferenceChange(settings.findPreference(app.getString(R.string.pref_updateperiod_key)), "3600000");
        assertEquals(3600000, alarm().interval);
    }

    @Test
    public void shakeOpensTheManifestPageOnlyWithTheManifestPreference() throws Exception {
        FlugwetterWelsActivity activity = mainScreen();
        // The first registered sensor listener is taken as the main screen's shake detector.
        SensorEventListener detector = shadowOf((SensorManager) app.getSystemService(SensorManager.class)).getListeners().get(0);
        // The steps between values are 15, 16, 15.5 and 15, each above 14, yet nothing starts
        // while the manifest preference is unset.
        shake(detector, 0, 15, -1, 14.5f, -0.5f);
        assertNull(shadowOf(activity).getNextStartedActivity());

        store(R.string.pref_manifest_key, true);
        // The pause puts the next burst outside the 460 ms window of the first burst.
        Thread.sleep(500);
        shake(detector, 15, -1, 14.5f, -0.5f);
        Intent manifest = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManifestActivity.class.getName(), manifest.getComponent().getClassName());

        ActivityController<ManifestActivity> page = Robolectric.buildActivity(ManifestActivity.class, manifest).setup();
        WebView webView = (WebView) page.get().findViewById(R.id.wvManifest);
        assertEquals("http://manifest.example/manifest/loadpreview/view.xhtml", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Pausing already finishes the page, so it does not outlive leaving the screen.
        page.pause();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void shakeNeedsFourDirectionChangesAboveFourteenOnOneAxisWithin460Ms() throws Exception {
        List<Axis> shakes = new ArrayList<Axis>();
        ShakeDetector detector = new ShakeDetector();
        // shakes records the axis of each reported shake, in order.
        detector.setListener(shakes::add);
        // Three direction changes, then changes of exactly 14: no shake.
        shake(detector, 0, 15, 0, 15);
        shake(detector, 1, 15, 1, 15, 1);
        assertEquals(0, shakes.size());
        // The first peak after 460 ms only closes the window; four changes spread over 500 ms: no shake.
        Thread.sleep(500);
        shake(detector, 16, 1, 16);
        Thread.sleep(500);
        shake(detector, 1, 16);
        assertEquals(0, shakes.size());
        // These three changes join the one counted after the second pause, making four within 460
        // ms and so one shake on X.
        shake(detector, 1, 16, 1);
        assertEquals(1, shakes.size());
        assertEquals(Axis.X, shakes.get(0));
    }

    @Test
    public void alarmRunsTheServiceThatPostsTheNewestNewsItemAndTheRunningLoadOnce() throws Exception {
        // The newer item comes first in the feed and is the only one expected in a notification.
        serve("news.xml", "<rss><channel><item><description>Zweite Nachricht</description><pubDate>Mon, 14 Dec 2026 09:30:00 +0100</pubDate></item>"
                + "<item><description>Erste Nachricht</description><pubDate>Fri, 11 Dec 2026 09:30:00 +0100</pubDate></item></channel></rss>");
        // Idling the main looper lets the boot receiver schedule the alarm before it is read;
        // 14400000 ms is four hours.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(14400000, alarm().interval);
        // With manifest updates on, the service also has to post the running-load notification.
        store(R.string.pref_manifestupdate_key, true);
        NotificationManager notifications = (NotificationManager) app.getSystemService(NotificationManager.class);
        List<String> posted = new ArrayList<String>();
        // The alarm runs twice, yet the expected list holds each notification once, so the second
        // run must post nothing new.
        for (int run = 0; run < 2; run++) {
            alarm().operation.send();
            ShadowLooper.idleMainLooper();
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
            // handleIntent runs the service's work on the test thread with the started intent, so
            // its notifications exist when the loop reads them.
            Robolectric.buildIntentService(NotificationService.class, service).create().handleIntent();
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                // The newsdata extra of the tap intent tells a news notification from a manifest
                // one.
                posted.add(shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText()
                        + " -> " + shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("newsdata"));
            }
            // Cancelling keeps the first run's notifications out of the second run's entries.
            notifications.cancelAll();
        }
        assertEquals("[News Flash: Zweite Nachricht -> news, Sprungbetrieb: Sprungbetrieb wurde gestartet -> manifest]",
                posted.toString());
    }
}
