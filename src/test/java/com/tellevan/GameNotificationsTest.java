package com.tellevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tellevan.virtualpet_1.R;

import org.junit.Before;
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
	Application app;
	AlarmManager alarms;
	NotificationManager notifications;

	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
		alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Writes the game's notification settings, as the game does. */
	void gameSettings(int aActive, int aMaxRepeats, int aCurrentRepeats)
	{
		PreferenceManager.getDefaultSharedPreferences(app).edit()
			.putInt("game_notifications_active", aActive).putInt("game_notifications_max_repeats", aMaxRepeats)
			.putInt("game_notifications_current_repeats", aCurrentRepeats).putInt("game_notifications_repeat_time", 3600).commit();
	}

	void inFront(String aPackageName)
	{
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(aPackageName, aPackageName + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	void runService()
	{
		Robolectric.buildService(ISService.class, new Intent(app, ISService.class)).create().startCommand(0, 1);
	}

	@Test
	public void bootArmsTheRepeatingAlarmThatStartsTheService() throws Exception
	{
		gameSettings(1, 3, 3);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(alarms).getNextScheduledAlarm());

		gameSettings(1, 3, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(3600 * 1000L, alarm.getIntervalMs());
		PendingIntent operation = alarm.operation;
		assertEquals(StartISService.class.getName(), shadowOf(operation).getSavedIntent().getComponent().getClassName());

		operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ISService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void servicePostsTheRemindersInTurnAndCountsThem()
	{
		gameSettings(1, 3, 0);
		inFront("com.other.app");

		runService();
		Notification first = shadowOf(notifications).getNotification(1);
		assertEquals(app.getString(R.string.app_name), first.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.notbored), first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.ic_stat_notify_msg, first.getSmallIcon().getResId());
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("game_notifications_current_repeats", 0));

		runService();
		Notification second = shadowOf(notifications).getNotification(2);
		assertEquals(app.getString(R.string.notfun), second.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("game_notifications_current_repeats", 0));
	}

	@Test
	public void servicePostsNothingWhenInactiveInFrontOrDone()
	{
		gameSettings(0, 3, 0);
		inFront("com.other.app");
		runService();

		gameSettings(1, 3, 0);
		inFront(app.getPackageName());
		runService();

		gameSettings(1, 3, 3);
		inFront("com.other.app");
		runService();

		assertEquals(0, shadowOf(notifications).size());
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("game_notifications_current_repeats", 0));
	}
}
