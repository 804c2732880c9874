/*
 * Hosts a Unity player inside a Google Play Games base activity and forwards lifecycle, focus,
 * configuration and multiple-key events to it and to ISAds. It implements IGooglePlayServices so
 * game code can show leaderboards and achievements, submit scores, unlock achievements and show or
 * hide a +1 button. When a leaderboard or achievement screen is asked for before sign-in, the
 * request is stored in the _googlePlay fields and sign-in is started; onSignInSucceeded then opens
 * the pending screen and clears its flag, while onSignInFailed drops all pending requests. The +1
 * button is built in onCreate from a layout resource and re-initialized with the store URL on
 * resume and whenever it is shown or hidden.
 */
package com.tellevan.virtualpet_1;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.tellevan.IGooglePlayServices;
import com.tellevan.ISAds;
import com.tellevan.ISLanguage;
import com.tellevan.googleplayservices.RequestCodes;
import com.tellevan.googleplayservices.Utils;
import com.unity3d.player.UnityPlayer;

public class ISActivity extends BaseGameActivity implements IGooglePlayServices
{
	/**
	 * Created in onCreate; the lifecycle and input callbacks below all forward to it.
	 */
	protected UnityPlayer mUnityPlayer;

	// Google+ 
	private final static int PLUS_ONE_REQUEST_CODE = 0;
	/**
	 * Set in SetGooglePlusOne; the show and hide methods use it without a null check, so they rely
	 * on onCreate having run.
	 */
	public PlusOneButton _mPlusOneMediumButton = null;
	
	// Internal state
	public boolean _googlePlayConnected = false;
	/**
	 * Pending requests made while signed out; onSignInSucceeded consumes them, giving a
	 * leaderboard priority over achievements, and onSignInFailed clears them.
	 */
	public boolean _googlePlayLeaderboardRequested = false;
	/**
	 * An empty string means all leaderboards rather than a single one.
	 */
	public String _googlePlayLeaderboardRequestedId = "";
	public boolean _googlePlayAchievementsRequested = false;
	/**
	 * Read by SetGooglePlusOne to decide whether the button starts hidden.
	 */
	public boolean _googlePlayPlusOneVisible = false;
	// Location of the +1 button
	private int _gpBtnMarginLeft = 10;
	private int _gpBtnMarginTop = 10;

	/**
	 * Static so isAppRunning can be queried without an instance; true from onCreate until
	 * onDestroy.
	 */
	private static boolean _isAppRunning = false;
	/**
	 * Store page URL for the +1 button; UpdateGooglePlusOne skips initialization until
	 * SetGooglePlusOne has built it.
	 */
	private static String URL = "";
	
	// ************************************************************************
	// * Activity Events
	// ************************************************************************
	
	// Setup activity layout
	@Override 
	protected void onCreate (Bundle savedInstanceState)
	{
        // Make sure the Google Play Game Services Library is available.
		Utils.checkAvaiability(this);

		// Games, Plus and AppState clients are requested only when the availability check passed;
		// otherwise setRequestedClients is not called at all.
		if (Utils.canUseServices())
			setRequestedClients(BaseGameActivity.CLIENT_GAMES | BaseGameActivity.CLIENT_PLUS | BaseGameActivity.CLIENT_APPSTATE);
		
        // Must come before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Leaves surface handling to the window's views and sets a 16-bit RGB_565 pixel format.
		getWindow().takeSurface(null);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// Full screen unless the Unity settings set hide_status_bar to false; a missing key counts
		// as true.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// A missing gles_mode defaults to 1, and 32-bit colour is turned off, so init receives
		// (glesMode, false).
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);

		View playerView = mUnityPlayer.getView();
		setContentView(playerView);
		playerView.requestFocus();
		
		// Set once the Unity view is installed, before ads and the +1 button are created.
		_isAppRunning = true;
		
		// On Create ads
		ISAds.OnCreate(this, mUnityPlayer);

        // language detection
        ISLanguage.Initialize(this);
		
        // Enable Google Plus ONE
		SetGooglePlusOne();
	}
	
	// Quit Unity
	@Override protected void onDestroy ()
	{
		super.onDestroy();
		// Ads are torn down and the running flag cleared before Unity quits.
		ISAds.OnDestroy();
		_isAppRunning = false;
		mUnityPlayer.quit();
	}
	
	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		ISAds.OnPause();
	}
	
	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		// The +1 button is re-initialized with the store URL on every resume, before Unity
		// resumes.
		UpdateGooglePlusOne();
		mUnityPlayer.resume();
		ISAds.OnResume();
	}
	
	// Resume Unity after returning from a started activity
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult (requestCode, resultCode, data);
		// Unity is also resumed here, since this runs when returning from the leaderboard and
		// achievement screens started below.
		mUnityPlayer.resume();
	}
	
	// Pass configuration change to Unity
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Pass focus changes to Unity
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Pass multiple-key events directly to Unity.
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events go straight to Unity; all others take the normal dispatch
		// path.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		return super.dispatchKeyEvent(event);
	}
	
	public static boolean isAppRunning()
	{
		return _isAppRunning;
	}
	
	// ************************************************************************
	// * Google Play Services
	// ************************************************************************
	
	// Callbacks (called from BaseGameActivity)
	@Override
	public void onSignInFailed()
	{
		// A failed sign-in drops every pending request, so no screen opens at a later successful
		// sign-in.
		_googlePlayConnected = false;
		_googlePlayLeaderboardRequested = false;
		_googlePlayLeaderboardRequestedId = "";
		_googlePlayAchievementsRequested = false;
	}

	@Override
	public void onSignInSucceeded()
	{
		_googlePlayConnected = true;
		
		// If a leaderboard and achievements were both pending, only the leaderboard screen opens
		// and the achievements flag stays set for the next successful sign-in.
		if (_googlePlayLeaderboardRequested)
		{
			// An empty id, as stored by googleServicesShowLeaderboards, opens the all-leaderboards
			// list instead of one board.
			if (!"".equals(_googlePlayLeaderboardRequestedId))
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), _googlePlayLeaderboardRequestedId), RequestCodes.REQUEST_LEADERBOARDS);
			else
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RequestCodes.REQUEST_ALL_LEADERBOARDS);

			// Cleared after launching so a later sign-in does not reopen the screen.
			_googlePlayLeaderboardRequested = false;
			_googlePlayLeaderboardRequestedId = "";
		}
		else if (_googlePlayAchievementsRequested)
		{
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), RequestCodes.REQUEST_ACHIEVEMENTS);
			_googlePlayAchievementsRequested = false;
		}
	}
	
	void SetGooglePlusOne()
	{
		// Store-listing URL built from the package name reported by ISAds; the +1 button is
		// initialized with it.
		URL = "https://market.android.com/details?id=" + ISAds.GetPackageName();

		RelativeLayout rl=new RelativeLayout(this);
	    // One params object, anchored top-right, serves both for the inflated view inside the
	    // wrapper and for the wrapper placed over the Unity view.
	    RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    lay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    // Margins arrive as strings from ISAds.getBXvalues, with the field value passed as the
	    // second argument; with no override, "10" parses to 10, while a non-numeric value makes
	    // Integer.parseInt throw NumberFormatException.
	    lay.leftMargin = Integer.parseInt(ISAds.getBXvalues("gpBtnMarginLeft", Integer.toString(_gpBtnMarginLeft)));
	    lay.topMargin = Integer.parseInt(ISAds.getBXvalues("gpBtnMarginTop", Integer.toString(_gpBtnMarginTop)));
	    
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Layout and button are looked up by name through getIdentifier, which returns 0 when no
	    // such resource exists.
	    int baseLayoutId = getResources().getIdentifier("fragment_main", "layout", this.getPackageName());
	    View baseLayout = inflater.inflate(baseLayoutId, null);
	    rl.addView(baseLayout,lay);
	    // addContentView layers the wrapper on top of the Unity view set by setContentView instead
	    // of replacing it.
	    this.addContentView(rl, lay);
	    
	    int plusOneButtonId = getResources().getIdentifier("plus_one_medium_button", "id", this.getPackageName());
	    _mPlusOneMediumButton = findViewById(plusOneButtonId);
	    
	    // Initialized first, then hidden unless googleServicesShowPlusOne already set the visible
	    // flag.
	    UpdateGooglePlusOne();
	    if (!_googlePlayPlusOneVisible)
	    	_mPlusOneMediumButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Called from onResume and the show and hide methods; it does nothing until SetGooglePlusOne
	 * has built the URL and found the button.
	 */
	void UpdateGooglePlusOne()
	{
	    // Re-initialize the +1 button with the app's store URL.
	    if (URL != "" && _mPlusOneMediumButton != null)
	    	_mPlusOneMediumButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
	}
	
    // ************************************************************************
	// * IGooglePlayServices
	// ************************************************************************

	@Override
	public void googleServicesShowLeaderboard(String leaderboardId)
	{
		// When signed out, the id is remembered for onSignInSucceeded and sign-in starts only if
		// services are available; otherwise the request stays pending.
		if (isGoogleServicesSignedIn())
		{
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboardId), RequestCodes.REQUEST_LEADERBOARDS);
		}
		else
		{
			_googlePlayLeaderboardRequested = true;
			_googlePlayLeaderboardRequestedId = leaderboardId;
			
			// Only sign in if Google Play services are available
			if (Utils.canUseServices())
				beginUserInitiatedSignIn();
		}
	}

	@Override
	public void googleServicesShowLeaderboards()
	{
		if (isGoogleServicesSignedIn())
		{
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RequestCodes.REQUEST_ALL_LEADERBOARDS);
		}
		else
		{
			_googlePlayLeaderboardRequested = true;
			// The empty id marks an all-leaderboards request for onSignInSucceeded.
			_googlePlayLeaderboardRequestedId = "";
			googleServicesSignIn();
		}
	}

	@Override
	public void googleServicesSubmitScore(String leaderboardId, long score)
	{
		// Scores are dropped, not queued, while signed out; the unlock and increment calls below
		// behave the same way.
		if (isGoogleServicesSignedIn())
		{
			Games.Leaderboards.submitScore(getApiClient(),
					leaderboardId,
					score);
		}
	}

	@Override
	public void googleServicesShowAchievements()
	{
		if (isGoogleServicesSignedIn())
		{
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), RequestCodes.REQUEST_ACHIEVEMENTS);
		}
		else
		{
			_googlePlayAchievementsRequested = true;
			googleServicesSignIn();
		}
	}

	@Override
	public void googleServicesUnlockAchievement(String achievementId)
	{
		if (isGoogleServicesSignedIn())
		{
			Games.Achievements.unlock(getApiClient(), achievementId);
		}
	}

	@Override
	public void googleServicesUnlockIncrementalAchievement(String achievementId, int incrementalValue)
	{
		if (isGoogleServicesSignedIn())
		{
			Games.Achievements.increment(getApiClient(), achievementId, incrementalValue);
		}
	}

	@Override
	public void googleServicesShowPlusOne()
	{
		UpdateGooglePlusOne();
		_googlePlayPlusOneVisible = true;
		// Needs the button found in SetGooglePlusOne, or this call fails.
		_mPlusOneMediumButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void googleServicesHidePlusOne()
	{
		UpdateGooglePlusOne();
		_googlePlayPlusOneVisible = false;
		_mPlusOneMediumButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void googleServicesSignIn()
	{
		// Only sign in if Google Play services are available
		if (Utils.canUseServices())
			beginUserInitiatedSignIn();	
	}

	@Override
	public boolean isGoogleServicesSignedIn()
	{
		// Reports BaseGameActivity's sign-in state; every Games call in this class checks it
		// first.
		return isSignedIn();
	}	
}
