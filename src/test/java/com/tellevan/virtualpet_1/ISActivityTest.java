package com.tellevan.virtualpet_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tellevan.ISAds;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ISActivityTest
{
	/** Launches ISActivity the way the launcher does, from the manifest's MAIN/LAUNCHER entry. */
	static ISActivity launch()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(ISActivity.class, launchIntent).setup().get();
	}

	@Test
	public void launchShowsUnityWithHiddenPlusOneAndSetsUpAds()
	{
		ISActivity activity = launch();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.mUnityPlayer, content.getChildAt(0));
		assertEquals(View.VISIBLE, activity.mUnityPlayer.getVisibility());
		assertNotNull(activity._mPlusOneMediumButton);
		assertEquals(View.INVISIBLE, activity._mPlusOneMediumButton.getVisibility());
		assertSame(activity, ISAds._mainActivity);
		assertNotNull(ISAds._adMobInterstitial);
		assertNotNull(ISAds._fbInterstitial);
	}
}
