/*
 * Retrofit 1 service that asynchronously GETs the guidebook safety listing under the given
 * namespace, sending timestamp and hash as query parameters.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListGuidebookSafety;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GuidebookSafetyAPI {
    /**
     * The path segment is guidebook_saftey, exactly as written here; the parsed
     * ListGuidebookSafety or the error reaches the callback.
     */
    @GET("/{namespace}/list/guidebook_saftey")
    void getGuidebookSafety(@Path("namespace") String namespace,
                            @Query("timestamp") String timestamp,
                            @Query("hash") String hash,
                            Callback<ListGuidebookSafety> callback);
}
