package com.garvotia.app.receivers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.garvotia.app.R;
import com.garvotia.app.services.PullReviewService;

/**
 * Alarm target that hands each tick to PullReviewService while holding a wake lock.
 */
public class ReviewAlarmReceiver extends WakefulBroadcastReceiver
{
	AlarmManager reviewAlarm;
	// Setting the pending intent
	PendingIntent reviewAlarmIntent;
	@Override
	public void onReceive(Context context, Intent intent)
	{
		//Set the intent for alarm Receiver
		Intent serviceIntent = new Intent(context, PullReviewService.class);
		// Forwards the received intent itself, retargeted to PullReviewService. The wake lock is
		// held until completeWakefulIntent is called for it.
		startWakefulService(context, (intent.setComponent(new ComponentName(context.getPackageName(),
				PullReviewService.class.getName()))));
		setResultCode(Activity.RESULT_OK);
	}
	/**
	 * Setting the Alarm for 10 minutes
	 */
	public void setAlarm(Context context)
	{
		/**
		 * Repeating alarm
		 */
		// Initializing the alarmManager
		reviewAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		//setting the intent
		Intent reviewAlarmMainIntent = new Intent(context, ReviewAlarmReceiver.class);
		reviewAlarmIntent = PendingIntent.getBroadcast(context, 0, reviewAlarmMainIntent, 0);
		//setting the interval
		long interval = 600000;
		// 600000 ms is 10 minutes, starting now on the wall clock.
		reviewAlarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, reviewAlarmIntent);
		// Interval in minutes from resources
		int min = 0;
		// A value of 10 gives 10 * 60 * 1000 = 600000 ms. The product is int arithmetic, so values
		// above 35791 overflow.
		min = (context.getResources().getInteger(R.integer.update_interval_in_test_min));
		// cancel the current reviewAlarm
		cancelAlarm(context);
		// The first run is one interval from now, on the elapsed clock, which keeps counting
		// through sleep.
		reviewAlarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (min *
						60 * 1000), (min * 60 * 1000),
				reviewAlarmIntent);
		//Enable bootreceiever for creating the alarm again on boot
		ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
		PackageManager pm = context.getPackageManager();
		//Enabling the bootreceiver
		pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager
				.DONT_KILL_APP);
	}
	public void cancelAlarm(Context context)
	{
		// Null until setAlarm has run on this instance.
		if (reviewAlarm != null)
		{
			//cancel the alarm
			reviewAlarm.cancel(reviewAlarmIntent);
		}
		//Disable the broadcast receiver
		ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
		PackageManager pm = context.getPackageManager();
		//Disable the bootreceiver
		pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager
				.DONT_KILL_APP);
	}
}
