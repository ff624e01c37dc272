package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.itinerary.helper.Itinerary;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of the itinerary route: a status string plus the "data" array.
 */
public class ListItinerary implements ApiInterface {

    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<Itinerary> itineraries = new ArrayList<>();

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The itineraries, empty (never null) when the response has no data
     */
    public List<Itinerary> getItineraries() {
        if (itineraries == null) {
            itineraries = new ArrayList<>();
        }
        return itineraries;
    }

    @Override
    public RequestResult.API type() {
        return RequestResult.API.ITINERARY;
    }
}
