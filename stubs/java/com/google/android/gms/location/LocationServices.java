/*
 * Stand-in for Google Play services' LocationServices (com.google.android.gms:play-services-location),
 * which does not run here. API connects when Android's LocationManager has a GPS provider;
 * FusedLocationApi hands requests on to the LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static final Api API = new Api("LocationServices.API") {
        @Override
        protected ConnectionResult onConnect(GoogleApiClient client) {
            LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            if (manager == null || !manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                return new ConnectionResult(ConnectionResult.SERVICE_MISSING);
            }
            return null;
        }

        @Override
        protected void onDisconnect(GoogleApiClient client) {
            FusedLocationApi.removeAll(client);
        }
    };
}
