/*
 * Gson-mapped response body for the placecard listing, holding the JSON status string and the data
 * array of PlaceCard entries, and tagged through ApiInterface as CARDS.
 */
package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.placecard.helper.PlaceCard;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

public class ListPlaceCard implements ApiInterface {

    @Expose
    private String status;
    /**
     * Filled from the JSON key data; the initializer keeps the list empty, not null, when that key
     * is absent.
     */
    @SerializedName("data")
    @Expose
    private List<PlaceCard> placeCards = new ArrayList<PlaceCard>();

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
     * @return The placeCards
     */
    public List<PlaceCard> getPlaceCards() {
        return placeCards;
    }

    /**
     * @param placeCards The data
     */
    public void setPlaceCards(List<PlaceCard> placeCards) {
        this.placeCards = placeCards;
    }

    /**
     * The CARDS tag names this response kind to code that handles results through ApiInterface.
     */
    @Override
    public RequestResult.API type() {
        return RequestResult.API.CARDS;
    }
}
