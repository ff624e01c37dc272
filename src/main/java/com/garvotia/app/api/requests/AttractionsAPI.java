/*
 * Retrofit 1 service that asynchronously GETs /{namespace}/list/attractions, putting namespace
 * into the path and sending timestamp and hash as query parameters.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListAttractions;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AttractionsAPI {
    /**
     * Returns nothing; the parsed ListAttractions or the error arrives later through the callback.
     */
    @GET("/{namespace}/list/attractions")
    void getAttractions(@Path("namespace") String namespace,
                        @Query("timestamp") String timestamp,
                        @Query("hash") String hash,
                        Callback<ListAttractions> callback);
}
