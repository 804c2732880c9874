/*
 * Handles install referrer broadcasts. Each one is forwarded to Google Analytics'
 * CampaignTrackingReceiver, then default shared preferences get a one-time "appNext" choice and
 * the referrer string. A static flag drops broadcasts that arrive while one is in progress, and
 * any exception clears the flag.
 */
package com.tellevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class ISInstallReceiver extends BroadcastReceiver 
{
	/**
	 * Static, so it is shared across receiver instances in the process; it is reset on both the
	 * normal and the exception path.
	 */
	private static boolean currentlyReceiving = false;
	
	@Override
    public void onReceive(Context context, Intent intent)
    {
    	try
    	{
	    	if(!currentlyReceiving)
	    	{
		    	currentlyReceiving = true;
		    	
		    	CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();		        
		    	receiver.onReceive(context, intent);
		    	
		    	int appNextInitialized = PreferenceManager.getDefaultSharedPreferences(context).getInt("appNext",0);
		    	
		    	// The choice is made only while the value is 0; once 1 or -1 is stored it never
		    	// changes.
		    	if(appNextInitialized == 0)
		    	{
			    	// millis % 100 is 0 to 99, so the six values 0 to 5 give 1, roughly 6% of
			    	// installs. For example, a time ending in 03 stores 1 and one ending in 42
			    	// stores -1.
			    	if(System.currentTimeMillis()%100 <= 5)
			    	{
			    		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();    	
						editor.putInt("appNext", 1);
						editor.commit();
			    	}
			    	else
			    	{
			    		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();    	
						editor.putInt("appNext", -1);
						editor.commit();
			    	}
		    	}
		    	
		        // If the intent carries no extras, getExtras returns null; the exception path then
		        // clears the flag without saving a referrer.
		        String referrerString = intent.getExtras().getString("referrer");
		        if (referrerString != null)
		        {
		        	//guardamos el referrer en sharedPrefs
		        	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();    	
					editor.putString("referrer", referrerString);
					editor.commit();
		        }
		        else 
		        {
		        	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();    	
					// A broadcast without a referrer still overwrites the pref, using "ERROR!" as
					// a marker.
					editor.putString("referrer", "ERROR!");
					editor.commit();
		        }
		        Log.v("BxAds", "BxAds - saved referrer is: " + referrerString);
		        
		        currentlyReceiving = false;
	    	}
    	} catch(Exception e)
    	{
    		currentlyReceiving = false;
    	}
    }
}
