/*
 * Stand-in for Google Play services' fused location provider (com.google.android.gms:play-services-location),
 * which does not run here. It hands on to Android's LocationManager: a high-accuracy request listens
 * to the GPS provider, any other to the network provider. Under Robolectric a run feeds positions
 * through the LocationManager's shadow (simulateLocation).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private final Map<GoogleApiClient, Map<LocationListener, android.location.LocationListener>> listeners = new HashMap<>();

    protected FusedLocationProviderApi() {
    }

    /** The last position the GPS provider knew, or null when it has none. */
    public Location getLastLocation(GoogleApiClient client) {
        return locationManager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    /** Starts updates for the listener; a listener already registered gets the new request instead. */
    public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                    final LocationListener listener) {
        LocationManager manager = locationManager(client);
        removeLocationUpdates(client, listener);

        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY ?
                LocationManager.GPS_PROVIDER :
                LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(),
                forward, Looper.getMainLooper());

        Map<LocationListener, android.location.LocationListener> ofClient = listeners.get(client);
        if (ofClient == null) {
            ofClient = new HashMap<>();
            listeners.put(client, ofClient);
        }
        ofClient.put(listener, forward);
    }

    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        LocationManager manager = locationManager(client);
        Map<LocationListener, android.location.LocationListener> ofClient = listeners.get(client);
        if (ofClient == null) {
            return;
        }
        android.location.LocationListener forward = ofClient.remove(listener);
        if (forward != null) {
            manager.removeUpdates(forward);
        }
        if (ofClient.isEmpty()) {
            listeners.remove(client);
        }
    }

    /** A disconnecting client stops all the updates it asked for. */
    synchronized void removeAll(GoogleApiClient client) {
        Map<LocationListener, android.location.LocationListener> ofClient = listeners.remove(client);
        if (ofClient == null) {
            return;
        }
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (android.location.LocationListener forward : ofClient.values()) {
            manager.removeUpdates(forward);
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
