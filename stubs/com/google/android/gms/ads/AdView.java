// Stand-in for AdMob's banner: loads no ad; keeps its unit id, listener and pause or destroy.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public boolean paused = false;
	public boolean destroyed = false;
	public String adUnitId = null;
	public AdListener adListener = null;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String aAdUnitId)
	{
		adUnitId = aAdUnitId;
	}

	public void setAdSize(AdSize adSize){}

	public void loadAd(AdRequest adRequest){}

	public void setAdListener(AdListener aAdListener)
	{
		adListener = aAdListener;
	}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		paused = false;
	}

	public void destroy()
	{
		destroyed = true;
	}
}
