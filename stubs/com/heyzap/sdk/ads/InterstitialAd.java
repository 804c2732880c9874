// Stand-in for Heyzap's interstitial: it keeps the status listener, so that a test can play the
// ad network's part.
package com.heyzap.sdk.ads;

public class InterstitialAd
{
	public static HeyzapAds.OnStatusListener statusListener = null;

	public static void setOnStatusListener(HeyzapAds.OnStatusListener aStatusListener)
	{
		statusListener = aStatusListener;
	}
}
