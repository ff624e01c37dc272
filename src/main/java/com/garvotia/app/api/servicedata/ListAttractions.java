package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.attraction.helper.Attraction;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of the attractions route: a status string plus the "data" array.
 */
public class ListAttractions implements ApiInterface {

    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<Attraction> attraction = new ArrayList<>();

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The attraction, empty (never null) when the response has no data
     */
    public List<Attraction> getAttraction() {
        if (attraction == null) {
            attraction = new ArrayList<>();
        }
        return attraction;
    }

    @Override
    public RequestResult.API type() {
        return RequestResult.API.ATTRACTIONS;
    }
}
