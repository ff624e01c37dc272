/*
 * Retrofit 1 service that asynchronously GETs /{namespace}/list/sidetrip, putting namespace into
 * the path and sending timestamp and hash as query parameters.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListSideTrip;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface SidetripAPI {
    /**
     * Returns nothing; the parsed ListSideTrip or the error arrives later through the callback.
     */
    @GET("/{namespace}/list/sidetrip")
    void getSideTrips(@Path("namespace") String namespace,
                      @Query("timestamp") String timestamp,
                      @Query("hash") String hash,
                      Callback<ListSideTrip> callback);
}
