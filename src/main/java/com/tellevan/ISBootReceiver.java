/*
 * Broadcast receiver that schedules the game-notification alarm. When a notification is pending
 * and the stored repeat count is below its maximum, it sets an inexact repeating RTC_WAKEUP alarm
 * that broadcasts to StartISService. The alarm fires first about 20 seconds later and then every
 * game_notifications_repeat_time seconds.
 */
package com.tellevan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.tellevan.gameNotifications.GameNotification;
import com.tellevan.gameNotifications.GameNotificationsManager;

import java.util.Calendar;

public class ISBootReceiver extends BroadcastReceiver
{
    public void onReceive(Context context, Intent intent)
    {
		GameNotification gameNotification = GameNotificationsManager.GetNextGameNotification(context);
		int gameNotificationsMaxRepeats = PreferenceManager.getDefaultSharedPreferences(context).getInt("game_notifications_max_repeats",0);
		int gameNotificationsCurrentRepeat = PreferenceManager.getDefaultSharedPreferences(context).getInt("game_notifications_current_repeats", 0);
        // Missing preferences read as 0, so with no stored maximum no alarm is ever set.
        if(gameNotification!=null && gameNotificationsCurrentRepeat<gameNotificationsMaxRepeats)
    	{
			int gameNotificationsRepeatTime = PreferenceManager.getDefaultSharedPreferences(context).getInt("game_notifications_repeat_time",0);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        Intent i = new Intent(context, StartISService.class);
	        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending broadcast for
	        // this intent, so the new alarm supersedes the old one.
	        PendingIntent pending = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
	        Calendar cal = Calendar.getInstance();
	        cal.add(Calendar.SECOND, 20);
	        // The interval is stored in seconds and converted here, e.g. 3600 gives 3600000 ms, an
	        // hourly repeat.
	        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), gameNotificationsRepeatTime*1000,pending);
    	}
    }
}
