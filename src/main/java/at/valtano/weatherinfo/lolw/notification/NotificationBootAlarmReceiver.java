package at.valtano.weatherinfo.lolw.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The <i>NotificationBootAlarmReceiver</i> is triggered during the boot process of the device. It
 * handles the scheduling of the recurring notification updates.
 */
public class NotificationBootAlarmReceiver extends BroadcastReceiver
{

    /**
     * Method that is triggered during the boot process and handles the scheduling of the recurring
     * notification updates.
     * 
     * @param context
     *            The application context
     * @param intent
     *            The received intent
     */
    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        // Handles the scheduling of the recurring notification updates.
        NotificationAlarmScheduler.scheduleRepeatingAlarm(context);
    }
}
