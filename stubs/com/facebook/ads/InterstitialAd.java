// Stand-in for Facebook's interstitial: loads no ad; counts loads, keeps its id and listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad
{
	public final String placementId;
	public int loadRequests = 0;
	public boolean destroyed = false;
	public InterstitialAdListener adListener = null;

	public InterstitialAd(Context context, String aPlacementId)
	{
		placementId = aPlacementId;
	}

	public void setAdListener(InterstitialAdListener aAdListener)
	{
		adListener = aAdListener;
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
