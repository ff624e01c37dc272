/*
 * Retrofit 1 service that asynchronously GETs /{namespace}/list/placecard, putting namespace into
 * the path and sending timestamp and hash as query parameters.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListPlaceCard;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PlacecardAPI {
    /**
     * Returns nothing; the parsed ListPlaceCard or the error arrives later through the callback.
     */
    @GET("/{namespace}/list/placecard")
    void getPlaceCards(@Path("namespace") String namespace,
                       @Query("timestamp") String timestamp,
                       @Query("hash") String hash,
                       Callback<ListPlaceCard> callback);
}
