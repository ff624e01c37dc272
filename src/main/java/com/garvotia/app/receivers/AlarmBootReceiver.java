/*
 * Re-schedules the review alarm after the device boots, using a ReviewAlarmReceiver instance whose
 * setAlarm enables this receiver again and whose cancelAlarm disables it, so it only runs while an
 * alarm is set.
 */
package com.garvotia.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class AlarmBootReceiver extends BroadcastReceiver
{
	//TAG for logging
	private static final String TAG = "AlarmBootReceiver";
	//Creating the review alarm receiver instance
	ReviewAlarmReceiver alarm = new ReviewAlarmReceiver();
	@Override
	public void onReceive(Context context, Intent intent)
	{
		/** Boot Complete */
		Toast.makeText(context, "Boot Complete.", Toast.LENGTH_LONG).show();
		
		// Any non-null action shows the second toast, but only BOOT_COMPLETED reaches setAlarm.
		if (intent.getAction() != null)
		{
			Toast.makeText(context, "Starting Alarm", Toast.LENGTH_LONG).show();
			// Only BOOT_COMPLETED is handled
			if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
			{
				Log.e(TAG, "onReceive: " );
				alarm.setAlarm(context);
			}
		}
	}
}
