// Stand-in for the Heyzap ads SDK: loads no ad; start keeps the publisher id.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds
{
	public static String publisherId = null;

	public static void start(String aPublisherId, Activity activity)
	{
		publisherId = aPublisherId;
	}

	public interface OnStatusListener
	{
		void onShow(String tag);
		void onClick(String tag);
		void onHide(String tag);
		void onFailedToShow(String tag);
		void onAvailable(String tag);
		void onFailedToFetch(String tag);
		void onAudioStarted();
		void onAudioFinished();
	}
}
