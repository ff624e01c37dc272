/*
 * Gson-mapped response body for the guidebook safety listing, holding the JSON status string and
 * the data array of GuideBookSafety entries, and tagged through ApiInterface as GUIDEBOOK_SAFETY.
 */
package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.guidebook.safety.helper.GuideBookSafety;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

public class ListGuidebookSafety implements ApiInterface {
    @Expose
    private String status;
    /**
     * Bound to the JSON key data; because of the empty-list initializer, a response without that
     * key leaves an empty list instead of null.
     */
    @SerializedName("data")
    @Expose
    private List<GuideBookSafety> guideBookSafety = new ArrayList<>();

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
     * @return The guideBookSafety
     */
    public List<GuideBookSafety> getGuideBookSafety() {
        // Returns the stored list itself, so changes the caller makes show up here.
        return guideBookSafety;
    }

    /**
     * @param guideBookSafety The data
     */
    public void setGuideBookSafety(List<GuideBookSafety> guideBookSafety) {
        this.guideBookSafety = guideBookSafety;
    }

    @Override
    public RequestResult.API type() {
        return RequestResult.API.GUIDEBOOK_SAFETY;
    }
}
