// Stand-in for AdMob's ad listener, which a test calls in the ad network's place.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded(){}
	public void onAdClosed(){}
	public void onAdFailedToLoad(int errorCode){}
	public void onAdOpened(){}
	public void onAdLeftApplication(){}
}
