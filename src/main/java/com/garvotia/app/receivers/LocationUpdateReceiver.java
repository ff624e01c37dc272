/*
 * Logs every broadcast it receives and checks it against the location update action, which then
 * does nothing further.
 */
package com.garvotia.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvotia.app.utils.Logger;

public class LocationUpdateReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Logger.e("UPDATE RECEIVER call to on receive()");
		// The action must equal this key exactly, case included.
		String location_update_key = "location.update";
		
		if (intent.getAction().equals(location_update_key))
		{
			// Location updates are not handled here
		}
		
		
	}
	
}
