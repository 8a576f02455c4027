/*
 * Receives the alarm broadcast and starts NotificationService once for each broadcast.
 */
package at.valtano.weatherinfo.lolw.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the repeating alarm; starts the {@link NotificationService}, which checks for news.
 */
public class NotificationAlarmReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        // Builds a new explicit intent, so extras of the received intent do not reach the service.
        context.startService(new Intent(context, NotificationService.class));
    }
}
