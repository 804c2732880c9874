// Stand-in for AdMob's interstitial: loads no ad; keeps its unit id and listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	public String adUnitId = null;
	public AdListener adListener = null;

	public InterstitialAd(Context context){}

	public void setAdUnitId(String aAdUnitId)
	{
		adUnitId = aAdUnitId;
	}

	public void loadAd(AdRequest adRequest){}

	public void setAdListener(AdListener aAdListener)
	{
		adListener = aAdListener;
	}
}
