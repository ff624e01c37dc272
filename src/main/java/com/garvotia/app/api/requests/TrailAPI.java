package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListTrail;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Asynchronous GET; the parsed ListTrail or the error arrives through callback.
 */
public interface TrailAPI {
    @GET("/{namespace}/list/trail")
    void getTrails(@Path("namespace") String namespace,
                   @Query("timestamp") String timestamp,
                   @Query("hash") String hash,
                   Callback<ListTrail> callback);
}
