/*
 * Retrofit 1 service that asynchronously GETs /{namespace}/list/checklist_items, putting namespace
 * into the path and sending timestamp and hash as query parameters.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListChecklist;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ChecklistAPI {
    /**
     * Returns nothing; the parsed ListChecklist or the error arrives later through the callback.
     */
    @GET("/{namespace}/list/checklist_items")
    void getChecklists(@Path("namespace") String namespace,
                       @Query("timestamp") String timestamp,
                       @Query("hash") String hash,
                       Callback<ListChecklist> callback);
}
