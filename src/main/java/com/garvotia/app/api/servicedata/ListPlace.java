package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.place.helpers.Place;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of the places route: a status string plus the "data" array.
 */
public class ListPlace implements ApiInterface {

    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<Place> places = new ArrayList<>();

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The places, empty (never null) when the response has no data
     */
    public List<Place> getPlaces() {
        if (places == null) {
            places = new ArrayList<>();
        }
        return places;
    }

    @Override
    public RequestResult.API type() {
        return RequestResult.API.PLACES;
    }
}
