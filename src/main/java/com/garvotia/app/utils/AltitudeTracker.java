/*
 * Checks, once per construction, whether the given location's altitude is DAILY_CLIMB_LIMIT or
 * more above a base altitude saved in Preferences less than a day earlier. The constructor loads
 * the saved base altitude and timestamp, then init decides whether to store a new base, replace a
 * stale one, or compare against it. A base is only stored from a reading above 3000, so lower
 * readings never start a comparison. Callers read the outcome through hasExceededClimbLimit(),
 * whose flag is only ever set to true.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.location.Location;

import com.garvotia.app.preferences.Preferences;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AltitudeTracker implements Serializable {
    private static final String TAG = "AltitudeTracker";

    private Preferences preference;
    private Location location;
    private double baseAltitude;
    /**
     * Epoch milliseconds of the saved base reading, compared against Location.getTime(); zero
     * together with a zero base altitude means nothing is saved.
     */
    private long baseTrackingTime;

    /**
     * Public and not final, so a change applies to every tracker that runs init afterwards.
     */
    public static long DAILY_CLIMB_LIMIT = 500;
    boolean hasExceededClimbLimit = false;


    public AltitudeTracker(Context context, Location location) {
        preference = new Preferences(context);
        this.location = location;

        baseAltitude = preference.getBaseAltitude();
        baseTrackingTime = preference.getBaseAltitudeTimestamp();

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm", Locale.getDefault());

        Logger.e(TAG, "base time data: " + dateFormat.format(new Date(baseTrackingTime)));
        Logger.e(TAG, "location time data: " + dateFormat.format(new Date(location.getTime())));

        init(location);
    }

    public void init(Location location) {
        // Zero for both means no base is stored yet; a reading above 3000 becomes the base, and no
        // comparison is made on this call.
        if(baseAltitude==0 && baseTrackingTime==0) {
            if(location.getAltitude()>3000) {
                preference.setBaseAltitude(location.getAltitude());
                preference.setBaseAltitudeTimestamp(location.getTime());
            }
            return;
        } else if(baseAltitude>3000) {
            Logger.e(TAG, "calculating altitude differences");

            Date trackingDate = new Date(baseTrackingTime);
            // Moves the fix time back one day (86,400,000 ms, which fits in an int), so a base
            // more than 24 hours older than the fix is stale; a fix at 09:00 gives a cutoff of
            // 09:00 the day before, and a base from 08:00 that day is replaced.
            Date currentDate = new Date(location.getTime() - 24*60*60*1000);

            if(trackingDate.before(currentDate)) {
                Logger.e(TAG, "altitude data is stale, refresh data");
                preference.setBaseAltitude(location.getAltitude());
                preference.setBaseAltitudeTimestamp(location.getTime());

            } else {
                Logger.e(TAG, "altitude data is intact");

                // The cast truncates toward zero, so a base of 3200.0 and a current 3700.9 give
                // 500, which meets the limit of 500; a descent gives a negative value and never
                // sets the flag.
                int climbDiff = (int)(location.getAltitude() - preference.getBaseAltitude());
                Logger.e(TAG, "altitude climb: " + climbDiff);

                if(climbDiff>=DAILY_CLIMB_LIMIT) {
                    hasExceededClimbLimit = true;
                }
            }
        } else if(location.getAltitude()>3000) {
            preference.setBaseAltitude(location.getAltitude());
            preference.setBaseAltitudeTimestamp(location.getTime());
        }
    }

    public boolean hasExceededClimbLimit() {
        return hasExceededClimbLimit;
    }

}
