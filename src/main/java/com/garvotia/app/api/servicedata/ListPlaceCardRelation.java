/*
 * Gson-mapped response body for the place-to-placecard links, holding the JSON status string and
 * the data array of PlaceCardRelation entries, and tagged through ApiInterface as CARDS_RELATION.
 */
package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.placecard.relation.helper.PlaceCardRelation;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

public class ListPlaceCardRelation implements ApiInterface {
    @Expose
    private String status;
    /**
     * Filled from the JSON key data; the initializer keeps the list empty, not null, when that key
     * is absent.
     */
    @Expose
    @SerializedName("data")
    private List<PlaceCardRelation> placeCardRelation = new ArrayList<>();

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
     * @return The placeCardRelation
     */
    public List<PlaceCardRelation> getPlaceCardRelation() {
        return placeCardRelation;
    }

    /**
     * @param placeCardRelation The data
     */
    public void setPlaceCardRelation(List<PlaceCardRelation> placeCardRelation) {
        this.placeCardRelation = placeCardRelation;
    }

    @Override
    public RequestResult.API type() {
        return RequestResult.API.CARDS_RELATION;
    }
}
