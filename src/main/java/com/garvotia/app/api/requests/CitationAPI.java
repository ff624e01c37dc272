/*
 * Retrofit 1 service that asynchronously GETs /{namespace}/list/image_citation, putting namespace
 * into the path and sending timestamp and hash as query parameters.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListCitation;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CitationAPI {
    /**
     * Returns nothing; the parsed ListCitation or the error arrives later through the callback.
     */
    @GET("/{namespace}/list/image_citation")
    void getCitations(@Path("namespace") String namespace,
                      @Query("timestamp") String timestamp,
                      @Query("hash") String hash,
                      Callback<ListCitation> callback);
}
