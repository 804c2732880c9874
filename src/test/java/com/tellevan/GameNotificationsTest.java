/*
 * Robolectric tests of the pet reminders. gameSettings writes the preferences the service and the
 * boot receiver read, runService fakes the app shown in front and runs ISService once, and posted
 * fetches a notification by its id. The tests check the boot alarm, the order in which reminders
 * are posted and the repeat count, and the cases where nothing is posted.
 */
package com.tellevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tellevan.virtualpet_1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameNotificationsTest
{
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

	void gameSettings(int aActive, int aCurrentRepeats)
	{
		// The maximum is always 3 and the interval 3600 s; commit writes at once, so the next
		// receiver or service sees the values.
		preferences.edit().putInt("game_notifications_active", aActive).putInt("game_notifications_max_repeats", 3)
			.putInt("game_notifications_current_repeats", aCurrentRepeats).putInt("game_notifications_repeat_time", 3600).commit();
	}

	void runService(String aPackageInFront)
	{
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(aPackageInFront, aPackageInFront + ".Main");
		// An empty name means no running task at all; any other name gives one task whose top
		// activity is in that package.
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(aPackageInFront.isEmpty() ? Collections.emptyList() : Collections.singletonList(task));
		// create then startCommand(0, 1) runs onCreate and onStartCommand synchronously on the
		// test thread.
		Robolectric.buildService(ISService.class, new Intent(app, ISService.class)).create().startCommand(0, 1);
	}

	Notification posted(int aId)
	{
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(aId);
	}

	@Test
	public void bootArmsTheRepeatingAlarmThatStartsTheService() throws Exception
	{
		// 3 repeats already done out of a maximum of 3, so the boot broadcast must arm no alarm.
		gameSettings(1, 3);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());

		// With 1 of 3 done, the alarm repeats every 3600 s × 1000 = 3,600,000 ms and targets
		// StartISService.
		gameSettings(1, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(3600 * 1000L, alarm.getIntervalMs());
		assertEquals(StartISService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Firing the alarm's pending intent runs StartISService, which in turn must start
		// ISService.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ISService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void servicePostsTheRemindersInTurnAndCountsThem()
	{
		// Count 0 gives index 0 % 4 = 0, so "notbored" is posted with id 1 and the count becomes
		// 1.
		gameSettings(1, 0);
		runService("com.other.app");
		Notification first = posted(1);
		assertEquals(app.getString(R.string.app_name), first.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.notbored), first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.ic_stat_notify_msg, first.getSmallIcon().getResId());
		assertEquals(1, preferences.getInt("game_notifications_current_repeats", 0));

		// Count 1 gives index 1, so "notfun" is posted with id 2; an empty task list does not stop
		// the reminder.
		runService(""); // no task
		assertEquals(app.getString(R.string.notfun), posted(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(2, preferences.getInt("game_notifications_current_repeats", 0));
	}

	@Test
	public void servicePostsNothingWhenInactiveInFrontOrDone()
	{
		// Inactive, then the app itself in front, then 3 of 3 done: none of them posts, and the
		// count stays at the 3 written last.
		gameSettings(0, 0);
		runService("com.other.app");
		gameSettings(1, 0);
		runService(app.getPackageName());
		gameSettings(1, 3);
		runService("com.other.app");

		assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
		assertEquals(3, preferences.getInt("game_notifications_current_repeats", 0));
	}
}
