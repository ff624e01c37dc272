/*
 * Retrofit 1 service that asynchronously GETs /{namespace}/list/itinerary, putting namespace into
 * the path and sending timestamp and hash as query parameters.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListItinerary;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ItineraryAPI {
    /**
     * Returns nothing; the parsed ListItinerary or the error arrives later through the callback.
     */
    @GET("/{namespace}/list/itinerary")
    void getItineraries(@Path("namespace") String namespace,
                        @Query("timestamp") String timestamp,
                        @Query("hash") String hash,
                        Callback<ListItinerary> callback);
}
