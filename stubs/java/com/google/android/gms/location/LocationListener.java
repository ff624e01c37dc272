/*
 * Stand-in for Google Play services' fused location listener (com.google.android.gms:play-services-location),
 * which does not run here. It hears the positions that Android's LocationManager reports.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
