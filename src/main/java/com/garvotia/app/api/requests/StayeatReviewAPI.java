/*
 * Retrofit 1 service with two overloads of one asynchronous GET on
 * /{namespace}/list/stay_eat_review, both delivering a parsed ListStayEatReview to the callback.
 */
package com.garvotia.app.api.requests;

import com.garvotia.app.api.servicedata.ListStayEatReview;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface StayeatReviewAPI {
    /**
     * This overload adds a created query parameter alongside timestamp and hash.
     */
    @GET("/{namespace}/list/stay_eat_review")
    void getStayeatReviewLists(@Path("namespace") String namespace,
                               @Query("timestamp") String timestamp,
                               @Query("hash") String hash,
                               @Query("created") String created,
                               Callback<ListStayEatReview> callback);

    /**
     * Same endpoint without the created parameter, so only timestamp and hash are sent; Java picks
     * the overload by argument count.
     */
    @GET("/{namespace}/list/stay_eat_review")
    void getStayeatReviewLists(@Path("namespace") String namespace,
                               @Query("timestamp") String timestamp,
                               @Query("hash") String hash,
                               Callback<ListStayEatReview> callback);
}
