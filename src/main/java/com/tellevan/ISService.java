/*
 * Service that posts local game notifications when the app is not in the foreground. Each start
 * command checks that "game_notifications_active" is 1 and that the stored repeat count is below
 * its maximum. It then sends the next GameNotification, increments the count and stops itself
 * without asking to be restarted. SendNotification builds the notification, falling back to
 * default icons and opening either the app or a URL when tapped.
 */
package com.tellevan;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.tellevan.gameNotifications.GameNotification;
import com.tellevan.gameNotifications.GameNotificationsManager;

import java.util.List;

public class ISService extends Service 
{
	Thread _thisThread = null;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is used only through startService.
		return null;
	}
	
	@Override
	public void onCreate()
	{
	}
	
	@Override
	public void onDestroy()
	{
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if(!isAppRunning())
		{
			if(PreferenceManager.getDefaultSharedPreferences(this).getInt("game_notifications_active",0) == 1)
			SendGameNotification(intent);
		}
		// Stopping with the start intent ends the service after one pass, and START_NOT_STICKY
		// keeps the system from recreating it after a kill.
		stopService(intent);
		return START_NOT_STICKY;
	}
	
	boolean SendGameNotification(Intent intent)
	{
		try
		{
			GameNotification gameNotification = GameNotificationsManager.GetNextGameNotification(this);
			int gameNotificationsMaxRepeats = PreferenceManager.getDefaultSharedPreferences(this).getInt("game_notifications_max_repeats",0);
			int gameNotificationsCurrentRepeat = PreferenceManager.getDefaultSharedPreferences(this).getInt("game_notifications_current_repeats",0);
			// Each sent notification raises the count by one, so a maximum of 3 allows three
			// notifications and none after.
			if(gameNotification!=null && gameNotificationsCurrentRepeat<gameNotificationsMaxRepeats)
			{
				SendNotification(gameNotification.get_gameNotificationMessage(), gameNotification.get_gameNotificationTitle(), gameNotification.get_gameNotificationMessage(),gameNotification.get_gameNotificationIconName(), "", false, gameNotification.get_gameNotificationId() );
				gameNotificationsCurrentRepeat++;
				
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();    	
				editor.putInt("game_notifications_current_repeats", gameNotificationsCurrentRepeat);
				editor.commit();
			}
			// True whenever no exception occurs, including when nothing was sent.
			return true;
		} catch(Exception e) 
		{
			return false;
		}
	}
	
	public void SendNotification(String barMessage, String title, String message, String iconName, String url, boolean showWhenClear, int notificationId)
	{
		// Empty, null or "-" names select the default status icon.
		if (iconName==null || iconName.isEmpty() || iconName.equals("-"))
			iconName = "ic_stat_notify_msg";
		
		int icon = 0;
		try
		{
			icon = getResources().getIdentifier(iconName, "drawable", getPackageName());
			// getIdentifier returns 0 for an unknown name; throwing sends that case to the catch,
			// which uses "app_icon".
			if (icon == 0)
				throw new Resources.NotFoundException(iconName);
		} catch (Exception e)
		{
			icon = getResources().getIdentifier("app_icon", "drawable", getPackageName());
		}
		
		long when = System.currentTimeMillis();
		Intent notificationIntent;
		// Without a URL, a tap relaunches this app through its launcher intent.
		if (url==null || url.isEmpty())
			notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		else
			notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		
		// Request code 0 and no flags, so each notification reuses a matching existing
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
		.setSmallIcon(icon)
		.setContentTitle(title)
		.setContentText(message)
		.setTicker(barMessage)
		.setWhen(when)
		.setNumber(notificationId)
		.setAutoCancel(true)
		.setOnlyAlertOnce(true)
		.setContentIntent(contentIntent);
		
		// When set, clearing the notification fires the same intent as tapping it.
		if (showWhenClear)
			mBuilder.setDeleteIntent(contentIntent);

		// sound, vibration and lights plus flag 16
		mBuilder.setDefaults(23);
		// Posting the same id replaces the earlier notification.
		mNotificationManager.notify(notificationId, mBuilder.build());
	}
	
	private boolean isAppRunning()
	{
		ActivityManager activityManager = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
	    // Only the first entry is read, the most recent task.
	    List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
	    // The app counts as running only when its package owns the top activity of the most recent
	    // task; an empty list means not running.
	    return (!tasks.isEmpty() && tasks.get(0).topActivity.getPackageName().equalsIgnoreCase(this.getPackageName()));
	}
}
