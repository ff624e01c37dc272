/*
 * Plain Gson data holder that pairs a place id with a placecard id and a location string, mapping
 * snake_case JSON keys onto camelCase fields.
 */
package com.garvotia.app.api.servicedata.placecard.relation.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceCardRelation {

    /**
     * Both ids stay raw strings; nothing here checks that they exist or match, and a key missing
     * from the JSON leaves its field null.
     */
    @Expose
    @SerializedName("place_id")
    private String placeId;

    @Expose
    @SerializedName("placecard_id")
    private String placecardId;

    @Expose
    private String location;

    /**
     *
     * @return The placeId
     */
    public String getPlaceId() {
        return placeId;
    }

    /**
     *
     * @param placeId The place_id
     */
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     *
     * @return The placecardId
     */
    public String getPlacecardId() {
        return placecardId;
    }

    /**
     *
     * @param placecardId The placecard_id
     */
    public void setPlacecardId(String placecardId) {
        this.placecardId = placecardId;
    }

    /**
     *
     * @return The location
     */
    public String getLocation() {
        return location;
    }

    /**
     *
     * @param location The location
     */
    public void setLocation(String location) {
        this.location = location;
    }

}
