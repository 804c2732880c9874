/*
 * Creates an AdMob interstitial, stores it in ISAds._adMobInterstitial, requests an ad, and turns
 * listener events into ISAds state and callbacks. A successful load marks it available and, unless
 * an exit ad is showing, flags AdMob for exit. Closing notifies ISAds, clears that flag and
 * triggers Google Play sign-in.
 */
package com.tellevan;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class AdMobInterstitialLoader implements Runnable
{
	private final String interstitialId;
	
	AdMobInterstitialLoader(final String aInterstitialId)
	{
		interstitialId = aInterstitialId;
	}
	
	@Override
	public void run()
	{		
		// Each run replaces the shared instance, so only the newest interstitial is reachable
		// through ISAds.
		ISAds._adMobInterstitial = new InterstitialAd(ISAds._mainActivity);
		ISAds._adMobInterstitial.setAdUnitId(interstitialId);
		AdRequest adRequest = new AdRequest.Builder().build();
		ISAds._adMobInterstitial.loadAd(adRequest);

		ISAds._adMobInterstitial.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() 
			{
				ISAds._isAdMobInterstitialAvailable= 1; 
				// AdMob is claimed for exit only while _adShowingOnExit is 0.
				if(ISAds._adShowingOnExit==0)
					ISAds._admobOnExit = 1;
			}
				
			@Override
			public void onAdClosed() 
			{
				ISAds.OnInterstitialHide();
				ISAds._admobOnExit = 0;
				ISAds.GooglePlayServicesLogin();
			}
				
			@Override 
			public void onAdFailedToLoad(int errorCode) 
			{
				Log.i("ADMOB", " INTESTITIAL - " +  "onAdFailedToLoad - errorCode = " + 
						Integer.toString(errorCode) + 
						"\nList: " + Integer.toString(AdRequest.ERROR_CODE_INTERNAL_ERROR) + 
						"-" + Integer.toString(AdRequest.ERROR_CODE_INVALID_REQUEST) +
						 "-" + Integer.toString(AdRequest.ERROR_CODE_NETWORK_ERROR) + 
						 "-" +	Integer.toString(AdRequest.ERROR_CODE_NO_FILL));
			}
				
			@Override 
			public void onAdOpened() 
			{
				// Opening the ad is what ISAds treats as a successful show.
				ISAds.OnInterstitialSuccesfullyShowed();
			}
				
			@Override
			public void onAdLeftApplication(){}
		});
	}
}
