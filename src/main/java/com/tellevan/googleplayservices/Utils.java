/*
 * Checks through GooglePlayServicesUtil whether Google Play services are available and caches the
 * outcome in static state, so canUseServices returns false until checkAvaiability has run and
 * succeeded.
 */
package com.tellevan.googleplayservices;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class Utils
{
	private static boolean useServices = false;
	public static int rcode = 13; 
	
	public static boolean checkAvaiability(Context ctx) 
	{
		// rcode keeps the raw ConnectionResult code; any value other than SUCCESS turns services
		// off.
		rcode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);
		if (rcode != ConnectionResult.SUCCESS)
		{
			useServices = false;
			Log.d("GPG","NO ESTA EL SERVICIO!");
		}
		else
			useServices = true;
		return useServices;
    }
	
	public static boolean canUseServices()
	{
		return useServices;
	}
}
