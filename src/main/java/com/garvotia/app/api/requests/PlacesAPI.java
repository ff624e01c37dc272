/*
 * Retrofit 1 service that asynchronously GETs /{namespace}/list/places, putting namespace into the
 * path and sending timestamp and hash as query parameters.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListPlace;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PlacesAPI {
    /**
     * Returns nothing; the parsed ListPlace or the error arrives later through the callback.
     */
    @GET("/{namespace}/list/places")
    void getPlaces(@Path("namespace") String namespace,
                   @Query("timestamp") String timestamp,
                   @Query("hash") String hash,
                   Callback<ListPlace> callback);
}
