package com.tellevan.gameNotifications;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

/**
 * Picks the pet's next reminder; ISService counts the repeats.
 */
public class GameNotificationsManager
{
	// String resources of the reminders, posted in this order
	private static final String[] GAME_NOTIFICATIONS = {"notbored", "notfun", "nothambre", "notsleep"};
	private static final String GAME_NOTIFICATION_ICON = "ic_stat_notify_msg";
	
	// The reminder at the repeat count, going round the list; its id is its position from 1
	public static GameNotification GetNextGameNotification(Context context)
	{
		int currentRepeat = PreferenceManager.getDefaultSharedPreferences(context).getInt("game_notifications_current_repeats", 0);
		int index = currentRepeat % GAME_NOTIFICATIONS.length;
		
		Resources resources = context.getResources();
		String title = resources.getString(resources.getIdentifier("app_name", "string", context.getPackageName()));
		String message = resources.getString(resources.getIdentifier(GAME_NOTIFICATIONS[index], "string", context.getPackageName()));
		return new GameNotification(index + 1, title, message, GAME_NOTIFICATION_ICON);
	}
}
