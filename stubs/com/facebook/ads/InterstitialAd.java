// Stand-in for Facebook Audience Network's interstitial: it never loads an ad by itself; it
// counts the loads asked for and keeps its placement id and its listener, so that a test can play
// the ad network's part.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad
{
	public final String placementId;
	public int loadRequests = 0;
	public boolean destroyed = false;
	private InterstitialAdListener adListener = null;

	public InterstitialAd(Context context, String aPlacementId)
	{
		placementId = aPlacementId;
	}

	public void setAdListener(InterstitialAdListener aAdListener)
	{
		adListener = aAdListener;
	}

	public InterstitialAdListener getAdListener()
	{
		return adListener;
	}

	public void loadAd()
	{
		loadRequests++;
	}

	public void destroy()
	{
		destroyed = true;
	}
}
