/*
 * Robolectric tests that play each ad network's role by calling the listeners that ISAds
 * registered. They check the shared availability and exit flags, that Unity pauses while an ad
 * covers it, that the sign-in timer runs again when an ad closes, and where the banner is placed
 * and how it follows the activity's lifecycle.
 */
package com.tellevan;

import static com.tellevan.virtualpet_1.ISActivityTest.addGoogleAccount;
import static com.tellevan.virtualpet_1.ISActivityTest.installPlayServices;
import static com.tellevan.virtualpet_1.ISActivityTest.launch;
import static com.tellevan.virtualpet_1.ISActivityTest.runSignInTimer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.tellevan.virtualpet_1.ISActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ISAdsTest
{
	@Before
	public void storeIdsAndInstallPlayServices()
	{
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
			.putString("admobBannerId", "banner-1").putString("admobInterstitialId", "interstitial-1")
			.putString("heyzapId", "heyzap-1").putString("fbInterstitialId", "fb-1").commit();
		installPlayServices();
		// The static flags are reset so that each test starts from 0.
		ISAds._adShowingOnExit = 0;
		ISAds._admobOnExit = 0;
		ISAds._heyzapOnExit = 0;
		ISAds._isAdMobInterstitialAvailable = 0;
	}

	@Test
	public void adMobInterstitial() throws InterruptedException
	{
		ISActivity activity = launch().get();
		assertEquals("interstitial-1", ISAds._adMobInterstitial.adUnitId);
		AdListener network = ISAds._adMobInterstitial.adListener;

		// While an ad shows on exit, a load marks the AdMob interstitial available but leaves
		// _admobOnExit at 0; once that flag is back at 0, a load sets it to 1.
		ISAds._adShowingOnExit = 1;
		network.onAdLoaded();
		assertEquals(1, ISAds._isAdMobInterstitialAvailable);
		assertEquals(0, ISAds._admobOnExit);
		ISAds._adShowingOnExit = 0;
		network.onAdLoaded();
		assertEquals(1, ISAds._admobOnExit);

		network.onAdOpened();
		assertTrue(ISAds._unityPlayer.paused);
		// The account is added before the close, so the sign-in that the close restarts can
		// succeed.
		addGoogleAccount();
		network.onAdClosed();
		assertFalse(ISAds._unityPlayer.paused);
		assertEquals(0, ISAds._admobOnExit);
		// 5000 ms leaves ample room for the timer's 1000 ms delay.
		assertTrue(runSignInTimer(5000));
		assertTrue(activity.isGoogleServicesSignedIn());
	}

	@Test
	public void facebookInterstitial() throws InterruptedException
	{
		ISActivity activity = launch().get();
		com.facebook.ads.InterstitialAd ad = ISAds._fbInterstitial._interstitial;
		InterstitialAdListener network = ad.adListener;
		assertEquals("fb-1", ad.placementId);
		assertEquals(1, ad.loadRequests);

		// A load marks the Facebook ad available; showing it clears that mark and pauses Unity.
		network.onAdLoaded(ad);
		assertTrue(ISAds._fbInterstitial._available);
		network.onInterstitialDisplayed(ad);
		assertFalse(ISAds._fbInterstitial._available);
		assertTrue(ISAds._unityPlayer.paused);

		// Shown on exit: no reload and no sign-in
		addGoogleAccount();
		ISAds._adShowingOnExit = 1;
		network.onInterstitialDismissed(ad);
		assertFalse(ISAds._unityPlayer.paused);
		assertEquals(1, ad.loadRequests);
		// A 1500 ms wait is longer than the 1000 ms delay, so false means that no timer was
		// started.
		assertFalse(runSignInTimer(1500));

		ISAds._adShowingOnExit = 0;
		network.onInterstitialDismissed(ad);
		// A dismissal while no ad is shown on exit requests a new ad, taking the count from 1 to
		// 2.
		assertEquals(2, ad.loadRequests);
		assertTrue(runSignInTimer(5000));
		assertTrue(activity.isGoogleServicesSignedIn());
	}

	@Test
	public void heyzapInterstitial() throws InterruptedException
	{
		ISActivity activity = launch().get();
		assertEquals("heyzap-1", HeyzapAds.publisherId);
		HeyzapAds.OnStatusListener network = InterstitialAd.statusListener;

		// onAvailable for the "exit" tag sets _heyzapOnExit to 1; a click clears it again.
		network.onAvailable("exit");
		assertEquals(1, ISAds._heyzapOnExit);
		network.onClick("exit");
		assertEquals(0, ISAds._heyzapOnExit);

		network.onAvailable("exit");
		network.onShow("exit");
		assertTrue(ISAds._unityPlayer.paused);
		addGoogleAccount();
		network.onHide("exit");
		assertEquals(0, ISAds._heyzapOnExit);
		assertFalse(ISAds._unityPlayer.paused);
		assertTrue(runSignInTimer(5000));
		assertTrue(activity.isGoogleServicesSignedIn());
	}

	@Test
	public void bannerSitsHiddenAtTheBottomAndFollowsTheActivity() throws InterruptedException
	{
		ActivityController<ISActivity> controller = launch();
		View banner = ISAds._adMobView;

		assertEquals("banner-1", ISAds._adMobView.adUnitId);
		assertEquals(View.GONE, banner.getVisibility());
		// The banner sits inside a layout that was added to the content view, hence the parent of
		// its parent.
		assertSame(controller.get().findViewById(android.R.id.content), banner.getParent().getParent());
		RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, place.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

		controller.pause();
		assertTrue(ISAds._adMobView.paused);
		controller.resume();
		assertFalse(ISAds._adMobView.paused);
		// destroy is reached through pause and stop, the order the lifecycle requires.
		controller.pause().stop().destroy();
		assertTrue(ISAds._adMobView.destroyed);
		assertTrue(ISAds._fbInterstitial._interstitial.destroyed);
	}

	@Test
	public void signInRunsAfterLaunch() throws InterruptedException
	{
		// The account exists before launch, so the sign-in scheduled by OnCreate succeeds.
		addGoogleAccount();
		ISActivity activity = launch().get();

		assertSame(activity, ISAds._mainActivityGoogleServices);
		assertTrue(activity.isGoogleServicesSignedIn());
	}
}
