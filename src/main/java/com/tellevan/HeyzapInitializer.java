/*
 * Starts the Heyzap SDK with ISAds._heyzapId on the main activity, marks ISAds._heyzapInitialized
 * and registers an interstitial status listener. The listener sets ISAds._heyzapOnExit to 1 when
 * an ad becomes available and no exit ad is showing, and clears it on click or hide. Show and hide
 * are forwarded to ISAds.
 */
package com.tellevan;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

class HeyzapInitializer implements Runnable
{
	HeyzapInitializer(){}
	
	@Override
	public void run()
	{
		HeyzapAds.start(ISAds._heyzapId, ISAds._mainActivity);
		// The flag is set before the listener is registered, right after start returns.
		ISAds._heyzapInitialized=true;
		InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
			
			@Override
			public void onShow(String tag) 
			{
				ISAds.OnInterstitialSuccesfullyShowed();
			}
			
			@Override
			public void onFailedToShow(String tag) 
			{
			}
			
			@Override
			public void onFailedToFetch(String tag) 
			{
			}
			
			@Override
			public void onClick(String tag) 
			{
				ISAds._heyzapOnExit=0;
			}
			
			@Override
			public void onAvailable(String tag) 
			{
				if(ISAds._adShowingOnExit==0)
					ISAds._heyzapOnExit=1;
			}
			
			@Override
			public void onAudioStarted() 
			{
			}
			
			@Override
			public void onAudioFinished() 
			{
			}

			@Override
			public void onHide(String tag) {
				ISAds._heyzapOnExit=0;
				ISAds.OnInterstitialHide();
				// Sign-in is requested only after the ad is hidden.
				ISAds.GooglePlayServicesLogin();
			}
		});
	}
}
