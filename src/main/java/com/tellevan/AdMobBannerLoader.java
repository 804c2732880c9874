/*
 * Builds a smart-size AdMob banner, wraps it in a new RelativeLayout laid over the main activity's
 * content, and starts loading it. The listener only logs load results. All work happens in run,
 * which reads the activity from ISAds._mainActivity, so the class can be handed to whatever
 * executes a Runnable.
 */
package com.tellevan;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class AdMobBannerLoader implements Runnable
{
	private final AdView admobView;
	private final String admobBannerId;
	/**
	 * Passed unchanged to RelativeLayout.LayoutParams.addRule, so it must be a rule constant such
	 * as ALIGN_PARENT_BOTTOM, which places the banner inside the wrapper.
	 */
	private final int bannerPosition;
	
	AdMobBannerLoader(final AdView aAdMobView, final String aAdMobBannerId, final int aBannerPosition)
	{
		admobView = 	aAdMobView;
		admobBannerId = aAdMobBannerId;
		bannerPosition = aBannerPosition;
	}

	@Override
	public void run() 
	{
		admobView.setAdUnitId(admobBannerId);
		admobView.setAdSize(AdSize.SMART_BANNER);
				
		RelativeLayout rl = new RelativeLayout(ISAds._mainActivity);
		RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
 
		lay.addRule(bannerPosition);
		rl.addView(admobView, lay);	

		// The same wrap-content params size the wrapper in the activity, so it takes only the
		// banner's space rather than covering the screen.
		ISAds._mainActivity.addContentView(rl, lay);
						
		AdRequest adRequest = new AdRequest.Builder().build();
		admobView.loadAd(adRequest);	
		// The banner loads while hidden (GONE), and this class never makes it visible again.
		admobView.setVisibility(View.GONE);
		admobView.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() 
			{
				Log.i("ADMOB", "onAdLoaded ");
			}
			
			@Override
			public void onAdClosed() 
			{
			}
			
			@Override 
			public void onAdFailedToLoad(int errorCode) 
			{
				// The SDK's error constants are appended so the logged code can be matched against
				// them.
				Log.i("ADMOB", "onAdFailedToLoad - errorCode = " + 
						Integer.toString(errorCode)+"\nList: "
						+Integer.toString(AdRequest.ERROR_CODE_INTERNAL_ERROR) + 
						"-"+Integer.toString(AdRequest.ERROR_CODE_INVALID_REQUEST) +
						"-"+Integer.toString(AdRequest.ERROR_CODE_NETWORK_ERROR)+ "-"
						+Integer.toString(AdRequest.ERROR_CODE_NO_FILL));
			}
				
			@Override 
			public void onAdOpened(){}
							
			@Override
			public void onAdLeftApplication(){}
			});
	}
}
