// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer): the engine is not
// rebuilt here. It shows one solid colour where Unity would draw the game and keeps whether it is
// paused.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public boolean paused = false;
	private final Bundle settings = new Bundle();

	public UnityPlayer(Context context)
	{
		super(context);
		setBackgroundColor(Color.rgb(40, 110, 90));
	}

	/** The engine's settings; empty, so the callers' defaults apply. */
	public Bundle getSettings()
	{
		return settings;
	}

	public void init(int glesMode, boolean trueColor8888){}

	public View getView()
	{
		return this;
	}

	public void quit(){}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		paused = false;
	}

	public void configurationChanged(Configuration newConfig){}

	public void windowFocusChanged(boolean hasFocus){}
}
