/*
 * Retrofit 1 service that asynchronously GETs the place-to-placecard links from
 * /{namespace}/list/place_placecard, sending timestamp and hash as query parameters.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListPlaceCardRelation;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PlacecardRelationAPI {
    /**
     * Returns nothing; the parsed ListPlaceCardRelation or the error arrives later through the
     * callback.
     */
    @GET("/{namespace}/list/place_placecard")
    void getPlacecardRelations(@Path("namespace") String namespace,
                               @Query("timestamp") String timestamp,
                               @Query("hash") String hash,
                               Callback<ListPlaceCardRelation> callback);
}
