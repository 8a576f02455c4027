/*
 * Shows the settings screen with a protected section. The manifest and manifest-update preferences
 * stay in it only while the MD5 hex of the password matches a string resource. The activity
 * listens to changes of the password and the update period. A password change re-runs the check,
 * adding or removing both entries and clearing both flags on a mismatch. An update-period change
 * reschedules the repeating notification alarm.
 */
package at.valtano.weatherinfo.lolw;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import at.valtano.weatherinfo.lolw.notification.NotificationAlarmReceiver;

import com.google.a.a.a.i;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PreferencesActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	private Preference manifestPref;
	private Preference passwordPref;
	private Preference manifestUpdatePref;
	private Preference updatePeriodPref;

	private PreferenceCategory secretCategory;

	/**
	 * Builds lowercase hex with two characters per byte, high nibble first; e.g. byte 0x3A gives
	 * "3a", so a 16-byte digest gives 32 characters. It returns null if MD5 is unavailable, and
	 * getBytes uses the platform default charset.
	 */
	private static String md5(String passwd) {
		String digestString = null;
		try {
			MessageDigest messageDigest = java.security.MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(passwd.getBytes());
			byte[] digestBytes = messageDigest.digest();
			StringBuilder buf = new StringBuilder(digestBytes.length * 2);
			for (int i = 0, len = digestBytes.length; i < len; i++) {
				// Masking before the shift keeps sign extension out. Byte -1 (0xFF) gives 0xF0 >>
				// 4 = 15, i.e. 'f', not a negative digit.
				buf.append(Character.forDigit((digestBytes[i] & 0xf0) >> 4, 16));
				buf.append(Character.forDigit(digestBytes[i] & 0x0f, 16));
			}
			digestString = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return digestString;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preferences);

		secretCategory = (PreferenceCategory) findPreference(getString(R.string.pref_secret_key));

		passwordPref = findPreference(getString(R.string.pref_password_key));
		manifestPref = findPreference(getString(R.string.pref_manifest_key));
		manifestUpdatePref = findPreference(getString(R.string.pref_manifestupdate_key));
		updatePeriodPref = findPreference(getString(R.string.pref_updateperiod_key));

		updatePeriodPref.setOnPreferenceChangeListener(this);
		passwordPref.setOnPreferenceChangeListener(this);

		// Wenn das Passwort nicht korrekt ist, den Geheimen Bereich ausblenden
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Falls back to an empty string when no password was ever saved.
		String key = prefs.getString(getString(R.string.pref_password_key), "");

		// Runs on every creation, so the entries are hidden again whenever the stored password
		// does not match.
		if (!md5(key).equals(getString(R.string.pref_password_val))) {
			secretCategory.removePreference(manifestPref);
			secretCategory.removePreference(manifestUpdatePref);
		}

	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		if (preference.equals(passwordPref)) {

			if (preference.getKey().equals(getString(R.string.pref_password_key))) {
				// newValue is the value about to be saved. The method returns true either way, so
				// a wrong password is still stored.
				if (md5((String) newValue).equals(getString(R.string.pref_password_val))) {
					i.a().a(PreferenceActivity.class.getSimpleName(), "Geschützter Bereich", "Passwort korrekt", 0);
					i.a().b();
					secretCategory.addPreference(manifestPref);
					secretCategory.addPreference(manifestUpdatePref);
				} else {
					i.a().a(PreferenceActivity.class.getSimpleName(), "Geschützter Bereich", "Passwort inkorrekt", 0);
					i.a().b();
					secretCategory.removePreference(manifestPref);
					secretCategory.removePreference(manifestUpdatePref);

					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					// Both flags are cleared so a shake no longer opens the manifest view. commit
					// writes synchronously.
					prefs.edit().putBoolean(getString(R.string.pref_manifest_key), false)
							.putBoolean(getString(R.string.pref_manifestupdate_key), false).commit();
				}
			}

		} else if (preference.equals(updatePeriodPref)) {

			// Update PeriodAlarm setzen
			int millis = Integer.parseInt((String) newValue);

			Context context = getApplicationContext();
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, NotificationAlarmReceiver.class);
			// The same receiver Intent with request code 0 matches the existing alarm's
			// PendingIntent. FLAG_CANCEL_CURRENT cancels it, so the new period replaces the old
			// alarm rather than adding a second one.
			PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			// The first firing comes 1000 * 30 = 30000 ms from now on the elapsed-realtime clock,
			// which wakes the device. Later firings repeat every millis, and the inexact variant
			// lets the system batch them.
			alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
					+ 1000 * 30, millis, alarmIntent);

			i.a().a(PreferenceActivity.class.getSimpleName(), "Update Period", (String) newValue, 0);
			i.a().b();
		}
		return true;
	}
}
