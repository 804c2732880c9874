/*
 * Timer task that posts Google Play sign-in to the UI thread and then cancels its own Timer, so a
 * scheduled timer triggers at most one sign-in.
 */
package com.tellevan;

import java.util.Timer;
import java.util.TimerTask;

class GooglePlayLoginTimerTask extends TimerTask
{
	private final Timer timerGoogleLogin;
	
	GooglePlayLoginTimerTask(final Timer aTimerGoogleLogin)
	{

		timerGoogleLogin = aTimerGoogleLogin;
	}
	
	public void run()
	{
	    try
	    {
	        ISAds._mainActivity.runOnUiThread(new Runnable() 
	        {
                public void run() 
                {
                	ISAds._mainActivityGoogleServices.googleServicesSignIn();
                }
	        });
	        // The timer is cancelled on both paths, so a failure to post also stops any further
	        // runs.
	        timerGoogleLogin.cancel();
	    }
	    catch (Exception e) 
	    {   	  
	    	timerGoogleLogin.cancel();
	    }
	}
}
