// Stand-in for AdMob's interstitial: it never loads an ad by itself; it keeps its unit id and
// its listener, so that a test can play the ad network's part.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	private String adUnitId = null;
	private AdListener adListener = null;

	public InterstitialAd(Context context){}

	public void setAdUnitId(String aAdUnitId)
	{
		adUnitId = aAdUnitId;
	}

	public String getAdUnitId()
	{
		return adUnitId;
	}

	public void loadAd(AdRequest adRequest){}

	public void setAdListener(AdListener aAdListener)
	{
		adListener = aAdListener;
	}

	public AdListener getAdListener()
	{
		return adListener;
	}
}
