/*
 * Stand-in for Google Play services' Api token (com.google.android.gms:play-services-base), which
 * does not run here. An API added to a GoogleApiClient checks on connect that what it hands on to
 * is on the device, and lets go of its work when the client disconnects.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    /** Null when the API can serve the client, else why it cannot. */
    protected ConnectionResult onConnect(GoogleApiClient client) {
        return null;
    }

    protected void onDisconnect(GoogleApiClient client) {
    }

    @Override
    public String toString() {
        return name;
    }
}
