package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.trail.helper.Trail;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of the trail route: a status string plus the "data" array.
 */
public class ListTrail implements ApiInterface {

    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<Trail> trail = new ArrayList<>();

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The trail, empty (never null) when the response has no data
     */
    public List<Trail> getTrail() {
        if (trail == null) {
            trail = new ArrayList<>();
        }
        return trail;
    }

    @Override
    public RequestResult.API type() {
        return RequestResult.API.TRAILS;
    }
}
