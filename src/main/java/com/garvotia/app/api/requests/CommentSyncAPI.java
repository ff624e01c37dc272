/*
 * Retrofit 1 service that POSTs a CommentData body, serialized by the configured converter, to
 * /{namespace}/create/stay-eat-review.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.pojo.CommentData;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface CommentSyncAPI {
    /**
     * With a Response return type and no Callback, the call runs synchronously on the calling
     * thread.
     */
    @POST("/{namespace}/create/stay-eat-review")
    Response syncComment(@Path("namespace") String namespace,
                         @Body CommentData data);
}
