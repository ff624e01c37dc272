/*
 * Callback contract that hands its implementer a message string together with a list of
 * StayEatReview records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.stayeat.reviews.helper.StayEatReview;

import java.util.List;

public interface OnStayeatReviewRecieve {
    void onStayeatReviewReceived(String message, List<StayEatReview> data);
}
