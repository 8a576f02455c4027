package at.valtano.weatherinfo.lolw.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import at.valtano.weatherinfo.lolw.R;

/**
 * The <i>NotificationAlarmScheduler</i> class handles all scheduling tasks for the periodic updates.
 * It is triggered in the {@link NotificationBootAlarmReceiver} onReceive event.
 */
public final class NotificationAlarmScheduler
{

    /**
     * Schedules the repeating alarm that triggers the {@link NotificationAlarmReceiver}. It works
     * similar to a heart-beat for all notification based updates.
     * 
     * @param context
     *            The application context
     */
    public static void scheduleRepeatingAlarm(final Context context)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_CANCEL_CURRENT cancels any earlier intent for this receiver, so only the newest
        // schedule fires.
        PendingIntent alarmIntent = PendingIntent
                .getBroadcast(context, 0, new Intent(context, NotificationAlarmReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The period is stored as a string of milliseconds. The default 14400000 is 4 hours. A
        // non-numeric value makes parseInt throw.
        String updatePeriod = sharedPref.getString(context.getString(R.string.pref_updateperiod_key), "14400000");

        // The first run comes 30 s from now. Elapsed realtime wakes the device and ignores
        // wall-clock changes.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 30000,
                Integer.parseInt(updatePeriod), alarmIntent);
    }
}
