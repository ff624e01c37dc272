/*
 * Stand-in for Google Play services' availability check (com.google.android.gms:play-services-base),
 * which does not run here. The services this app uses are the device's location provider, so they
 * count as available when Android's LocationManager has a GPS provider.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.location.LocationManager;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            return ConnectionResult.SERVICE_MISSING;
        }
        return ConnectionResult.SUCCESS;
    }

    /**
     * An update or enabling the services is something the user can do; missing or invalid
     * services (here: no GPS provider on the device) are not.
     */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ||
                errorCode == ConnectionResult.SERVICE_DISABLED;
    }
}
