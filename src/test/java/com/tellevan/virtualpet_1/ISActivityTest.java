/*
 * Robolectric tests of ISActivity, plus static helpers that the other test classes share:
 * installing Play services, adding a Google account, launching from the manifest and waiting for
 * the sign-in timer. The tests cover the views built at launch, the Play Games screens and
 * progress with and without sign-in, the +1 button, and how Unity pauses and resumes with the
 * activity.
 */
package com.tellevan.virtualpet_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.tellevan.ISAds;
import com.tellevan.googleplayservices.RequestCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ISActivityTest
{
	public static void installPlayServices()
	{
		// With this package present, the stubbed availability check returns SUCCESS.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.google.android.gms");
	}

	public static void addGoogleAccount()
	{
		// An account of type "com.google", which the sign-in in these tests needs.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("pet@example.com", "com.google"));
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Waits up to aTimeout ms for ISAds' sign-in timer to post to the UI thread, and runs it
	public static boolean runSignInTimer(long aTimeout) throws InterruptedException
	{
		long deadline = System.currentTimeMillis() + aTimeout;
		// The timer posts from its own thread, so the main looper stays idle until it does;
		// polling every 20 ms means a 1000 ms delay takes about 50 passes before the loop ends.
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline)
			Thread.sleep(20);
		boolean posted = !shadowOf(Looper.getMainLooper()).isIdle();
		// Runs the posted work on the test thread; the result tells only whether something was
		// posted.
		idle();
		return posted;
	}

	// From the manifest's launcher entry, as the launcher does
	public static ActivityController<ISActivity> launch() throws InterruptedException
	{
		Context context = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry, and the assertion checks that it
		// names ISActivity.
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(ISActivity.class.getName(), launchIntent.getComponent().getClassName());
		// setup drives the activity through create, start, post-create, resume and becoming
		// visible.
		ActivityController<ISActivity> controller = Robolectric.buildActivity(ISActivity.class, launchIntent).setup();
		// Waits out the sign-in timer scheduled by OnCreate; whether it posted is ignored here.
		runSignInTimer(5000);
		return controller;
	}

	static IntentForResult nextScreen(Activity activity)
	{
		// Takes the next started activity from the queue, or null when none is left.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void launchShowsUnityWithHiddenPlusOneAndSetsUpAds() throws InterruptedException
	{
		ISActivity activity = launch().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The Unity player is the content's first child and the banner's layout its second.
		assertSame(activity.mUnityPlayer, content.getChildAt(0));
		assertEquals(View.INVISIBLE, activity._mPlusOneMediumButton.getVisibility());
		assertSame(activity, ISAds._mainActivity);
		assertSame(ISAds._adMobView, ((ViewGroup) content.getChildAt(1)).getChildAt(0));
		assertTrue(ISAds._heyzapInitialized);
	}

	static void sendProgress(ISActivity activity)
	{
		activity.googleServicesSubmitScore("best_pets", 120);
		activity.googleServicesUnlockAchievement("first_meal");
		activity.googleServicesUnlockIncrementalAchievement("hundred_meals", 3);
	}

	@Test
	public void playGamesScreensAndProgress() throws InterruptedException
	{
		installPlayServices();
		ISActivity activity = launch().get();
		GoogleApiClient client = activity.getApiClient();
		// With Play services present, the three client flags are OR-ed together; without them, 0
		// is requested.
		assertEquals(BaseGameActivity.CLIENT_GAMES | BaseGameActivity.CLIENT_PLUS | BaseGameActivity.CLIENT_APPSTATE, client.requestedClients);

		sendProgress(activity);
		activity.googleServicesShowLeaderboard("best_pets");
		activity.googleServicesShowAchievements();
		idle();
		// With no account nothing opens, both requests are cleared, and no progress reaches the
		// client.
		assertNull(nextScreen(activity));
		assertFalse(activity._googlePlayLeaderboardRequested || activity._googlePlayAchievementsRequested);
		assertTrue(client.scores.isEmpty() && client.unlockedAchievements.isEmpty() && client.achievementSteps.isEmpty());

		// Both asked before the sign-in ends: the leaderboard wins, the achievements stay asked
		addGoogleAccount();
		activity.googleServicesShowAchievements();
		activity.googleServicesShowLeaderboard("best_pets");
		idle();
		IntentForResult screen = nextScreen(activity);
		assertEquals(RequestCodes.REQUEST_LEADERBOARDS, screen.requestCode);
		assertEquals("best_pets", screen.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		// Only the one leaderboard screen was started.
		assertNull(nextScreen(activity));
		assertTrue(activity._googlePlayAchievementsRequested);

		// Signed in: each screen opens at once and progress reaches the service
		activity.googleServicesShowLeaderboard("best_pets");
		assertEquals(RequestCodes.REQUEST_LEADERBOARDS, nextScreen(activity).requestCode);
		activity.googleServicesShowLeaderboards();
		assertEquals(RequestCodes.REQUEST_ALL_LEADERBOARDS, nextScreen(activity).requestCode);
		activity.googleServicesShowAchievements();
		assertEquals(RequestCodes.REQUEST_ACHIEVEMENTS, nextScreen(activity).requestCode);
		sendProgress(activity);
		assertEquals(Long.valueOf(120), client.scores.get("best_pets"));
		assertTrue(client.unlockedAchievements.contains("first_meal"));
		assertEquals(Integer.valueOf(3), client.achievementSteps.get("hundred_meals"));

		// Even with the client marked disconnected, the request still ends with the screen opening
		// once the main looper has run.
		client.connected = false;
		activity.googleServicesShowLeaderboards();
		idle();
		assertEquals(RequestCodes.REQUEST_ALL_LEADERBOARDS, nextScreen(activity).requestCode);
	}

	@Test
	public void withoutPlayServicesNoClientsAndNoSignIn() throws InterruptedException
	{
		addGoogleAccount();
		ISActivity activity = launch().get();

		assertEquals(0, activity.getApiClient().requestedClients);
		activity.googleServicesShowLeaderboard("best_pets");
		idle();
		assertFalse(activity.isGoogleServicesSignedIn());
		assertNull(nextScreen(activity));
	}

	@Test
	public void plusOneButtonShowsHidesAndTakesStoredMargins() throws InterruptedException
	{
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("gpBtnMarginLeft", "25").putString("gpBtnMarginTop", "40").commit();
		ISActivity activity = launch().get();

		RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) activity._mPlusOneMediumButton.getLayoutParams();
		// The margins are stored as the strings "25" and "40" and reach the layout as ints.
		assertEquals(25, place.leftMargin);
		assertEquals(40, place.topMargin);
		activity.googleServicesShowPlusOne();
		assertEquals(View.VISIBLE, activity._mPlusOneMediumButton.getVisibility());
		// The button's url is the store page built from the package name.
		assertEquals("https://market.android.com/details?id=com.tellevan.virtualpet_1", activity._mPlusOneMediumButton.url);
		activity.googleServicesHidePlusOne();
		assertEquals(View.INVISIBLE, activity._mPlusOneMediumButton.getVisibility());
	}

	@Test
	public void unityPausesAndResumesWithTheActivity() throws InterruptedException
	{
		installPlayServices();
		addGoogleAccount();
		ActivityController<ISActivity> controller = launch();
		ISActivity activity = controller.get();

		controller.pause();
		assertTrue(activity.mUnityPlayer.paused);
		controller.resume();
		assertFalse(activity.mUnityPlayer.paused);

		// Back from the achievements screen that it started
		activity.googleServicesShowAchievements();
		IntentForResult screen = nextScreen(activity);
		controller.pause();
		// A result from the screen that the activity started leaves Unity running, even though the
		// activity was just paused.
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
		assertFalse(activity.mUnityPlayer.paused);
	}
}
