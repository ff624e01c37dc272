/*
 * Gson-mapped response body for the stay_eat_review listing, holding the JSON status string and
 * the data array of StayEatReview entries, and tagged through ApiInterface as LODGE_REVIEWS.
 */
package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.stayeat.reviews.helper.StayEatReview;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

public class ListStayEatReview implements ApiInterface {

    @Expose
    private String status;
    /**
     * Filled from the JSON key data; the initializer keeps the list empty, not null, when that key
     * is absent.
     */
    @SerializedName("data")
    @Expose
    private List<StayEatReview> stayEatReview = new ArrayList<StayEatReview>();

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The stayEatReview
     */
    public List<StayEatReview> getStayEatReview() {
        // Returns the stored list itself, so changes the caller makes show up here.
        return stayEatReview;
    }

    /**
     * @param stayEatReview The data
     */
    public void setStayEatReview(List<StayEatReview> stayEatReview) {
        this.stayEatReview = stayEatReview;
    }

    @Override
    public RequestResult.API type() {
        return RequestResult.API.LODGE_REVIEWS;
    }
}
