// Stand-in for AdMob's banner view: it never loads an ad by itself; it keeps its unit id, its
// listener and whether it is paused or destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public boolean paused = false;
	public boolean destroyed = false;
	private String adUnitId = null;
	private AdListener adListener = null;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String aAdUnitId)
	{
		adUnitId = aAdUnitId;
	}

	public String getAdUnitId()
	{
		return adUnitId;
	}

	public void setAdSize(AdSize adSize){}

	public void loadAd(AdRequest adRequest){}

	public void setAdListener(AdListener aAdListener)
	{
		adListener = aAdListener;
	}

	public AdListener getAdListener()
	{
		return adListener;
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
