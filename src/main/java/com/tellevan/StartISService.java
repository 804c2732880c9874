/*
 * Broadcast receiver, the alarm target set by ISBootReceiver, that starts ISService for each
 * broadcast it receives.
 */
package com.tellevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartISService extends BroadcastReceiver 
{
    @Override
    public void onReceive(Context context, Intent intent)
	{   
        Intent i = new Intent(context, ISService.class);
        context.startService(i);
    }
}
