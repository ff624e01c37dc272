/*
 * Retrofit 1 service that asynchronously GETs /{namespace}/list/stay_eat, putting namespace into
 * the path and sending timestamp and hash as query parameters.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListStayEat;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface StayeatAPI {
    /**
     * Returns nothing; the parsed ListStayEat or the error arrives later through the callback.
     */
    @GET("/{namespace}/list/stay_eat")
    void getStayeatLists(@Path("namespace") String namespace,
                         @Query("timestamp") String timestamp,
                         @Query("hash") String hash,
                         Callback<ListStayEat> callback);
}
