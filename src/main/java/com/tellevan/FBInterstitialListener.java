/*
 * Listener for a Facebook interstitial held in an ISAds.FBInterstitial. It keeps that wrapper's
 * _available flag in step: true on load and false once displayed. Dismissal reports to ISAds and,
 * outside the exit case, starts sign-in and reloads the same ad.
 */
package com.tellevan;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FBInterstitialListener implements InterstitialAdListener
{
	final ISAds.FBInterstitial interstitial;
	
	FBInterstitialListener(final ISAds.FBInterstitial aInterstitial)
	{
		interstitial = aInterstitial;
	}
	
	@Override public void onAdClicked(Ad ad){}
	
	@Override public void onAdLoaded(Ad ad) 
	{
		interstitial._available = true;
		ISAds.BxLog("FB - interstitial available");
	}
	
	/**
	 * Errors are ignored, so _available keeps its previous value after a failed load.
	 */
	@Override public void onError(Ad ad, AdError error){}
	
	@Override public void onInterstitialDismissed(Ad ad) 
	{
		ISAds.OnInterstitialHide();
		// When this was the exit ad (_adShowingOnExit is 1), neither sign-in nor a reload follows.
		if(ISAds._adShowingOnExit != 1)
		{
			ISAds.GooglePlayServicesLogin();
			interstitial._interstitial.loadAd();
		}
		
		ISAds.BxLog("FB - interstitial dismissed");
	}
	
	@Override public void onInterstitialDisplayed(Ad ad) 
	{
		interstitial._available = false;
		ISAds.OnInterstitialSuccesfullyShowed();
		ISAds.BxLog("FB - interstitial showed");
	}
}
