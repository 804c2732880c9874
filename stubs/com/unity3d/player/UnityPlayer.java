// Stand-in for the Unity engine's player: a view of one colour that keeps whether it is paused.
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
