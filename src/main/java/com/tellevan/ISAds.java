/*
 * Static hub that wires the game's activity to its ad networks and to a delayed Play Games
 * sign-in. OnCreate must run first: it stores the activity, casts the activity to
 * IGooglePlayServices, reads the ad ids from the default shared preferences, creates the AdMob
 * banner and sets it up, queues the AdMob interstitial and Heyzap set-up on the UI thread, starts
 * loading the Facebook interstitial, and then schedules the sign-in. Later calls forward lifecycle
 * events to the ad objects or pause and resume Unity around a full-screen ad. Calling them before
 * OnCreate throws NullPointerException, because the fields they use are still null.
 */
package com.tellevan;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;

/**
 * Hub of the ad networks and the Play Games sign-in timer. The flags are read by the game.
 */
public class ISAds
{
	private static final String TAG = "BxAds";
	private static final long GOOGLE_LOGIN_DELAY_MS = 1000;
	
	public static Activity _mainActivity = null;
	public static IGooglePlayServices _mainActivityGoogleServices = null;
	public static UnityPlayer _unityPlayer = null;
	
	public static AdView _adMobView = null;
	public static InterstitialAd _adMobInterstitial = null;
	/**
	 * An int flag, 0 or 1, so the game can read it as a plain number.
	 */
	public static int _isAdMobInterstitialAvailable = 0;
	public static int _admobOnExit = 0;
	
	public static String _heyzapId = "";
	public static boolean _heyzapInitialized = false;
	public static int _heyzapOnExit = 0;
	
	public static FBInterstitial _fbInterstitial = null;
	
	public static int _adShowingOnExit = 0;
	
	public static class FBInterstitial
	{
		public com.facebook.ads.InterstitialAd _interstitial = null;
		public boolean _available = false;
	}
	
	/**
	 * Reads from the default preferences of _mainActivity, so it needs OnCreate to have set that
	 * field; it returns aDefault when the key is absent.
	 */
	public static String getBXvalues(String aKey, String aDefault)
	{
		return PreferenceManager.getDefaultSharedPreferences(_mainActivity).getString(aKey, aDefault);
	}
	
	public static void OnCreate(final Activity aActivity, final UnityPlayer aUnityPlayer)
	{
		_mainActivity = aActivity;
		// Throws ClassCastException unless the activity implements IGooglePlayServices; the
		// sign-in works through this reference.
		_mainActivityGoogleServices = (IGooglePlayServices) aActivity;
		_unityPlayer = aUnityPlayer;
		
		// A missing id comes back as the empty string; it is not checked here.
		String admobBannerId = getBXvalues("admobBannerId", "");
		String admobInterstitialId = getBXvalues("admobInterstitialId", "");
		_heyzapId = getBXvalues("heyzapId", "");
		String fbInterstitialId = getBXvalues("fbInterstitialId", "");
		
		// The banner is built on the calling thread so that OnPause, OnResume and OnDestroy have
		// an object to call, while its set-up runs on the UI thread.
		_adMobView = new AdView(aActivity);
		// runOnUiThread runs at once when called from the UI thread; otherwise it posts the work
		// to the UI thread's queue.
		aActivity.runOnUiThread(new AdMobBannerLoader(_adMobView, admobBannerId, RelativeLayout.ALIGN_PARENT_BOTTOM));
		aActivity.runOnUiThread(new AdMobInterstitialLoader(admobInterstitialId));
		aActivity.runOnUiThread(new HeyzapInitializer());
		
		_fbInterstitial = new FBInterstitial();
		_fbInterstitial._interstitial = new com.facebook.ads.InterstitialAd(aActivity, fbInterstitialId);
		// The listener is set before loadAd so that no load callback is missed.
		_fbInterstitial._interstitial.setAdListener(new FBInterstitialListener(_fbInterstitial));
		_fbInterstitial._interstitial.loadAd();
		
		// Runs last, so the sign-in is scheduled only after every ad has been started.
		GooglePlayServicesLogin();
	}
	
	public static void OnPause()
	{
		_adMobView.pause();
	}
	
	public static void OnResume()
	{
		_adMobView.resume();
	}
	
	public static void OnDestroy()
	{
		_adMobView.destroy();
		_fbInterstitial._interstitial.destroy();
	}
	
	// The interstitial covers the game: Unity pauses until it is hidden
	public static void OnInterstitialSuccesfullyShowed()
	{
		_unityPlayer.pause();
	}
	
	public static void OnInterstitialHide()
	{
		_unityPlayer.resume();
	}
	
	public static void GooglePlayServicesLogin()
	{
		// Each call makes a new Timer with its own thread, and the task runs on that thread after
		// GOOGLE_LOGIN_DELAY_MS (1000 ms), not on the UI thread.
		Timer timerGoogleLogin = new Timer();
		timerGoogleLogin.schedule(new GooglePlayLoginTimerTask(timerGoogleLogin), GOOGLE_LOGIN_DELAY_MS);
	}
	
	public static void BxLog(String aMessage)
	{
		Log.i(TAG, aMessage);
	}
	
	public static String GetPackageName()
	{
		return _mainActivity.getPackageName();
	}
}
