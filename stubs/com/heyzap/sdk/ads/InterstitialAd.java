// Stand-in for Heyzap's interstitial: keeps the status listener.
package com.heyzap.sdk.ads;

public class InterstitialAd
{
	public static HeyzapAds.OnStatusListener statusListener = null;

	public static void setOnStatusListener(HeyzapAds.OnStatusListener aStatusListener)
	{
		statusListener = aStatusListener;
	}
}
