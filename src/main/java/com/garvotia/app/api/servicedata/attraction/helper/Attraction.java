package com.garvotia.app.api.servicedata.attraction.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one attraction near a place (attractions list).
 */
public class Attraction {

    @Expose
    private String id;

    @Expose
    @SerializedName("place_id")
    private String placeId;

    @Expose
    private String name;

    @Expose
    @SerializedName("altitude_ft")
    private String altitudeFt;

    @Expose
    @SerializedName("altitude_meter")
    private String altitudeMeter;

    @Expose
    private String description;

    @Expose
    private String location;

    @Expose
    private List<String> picture = new ArrayList<>();

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The place_id
     */
    public String getPlaceId() {
        return placeId;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The altitude_ft
     */
    public String getAltitudeFt() {
        return altitudeFt;
    }

    /**
     * @return The altitude_meter
     */
    public String getAltitudeMeter() {
        return altitudeMeter;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return The location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @return The picture, empty (never null) when the JSON has none
     */
    public List<String> getPicture() {
        if (picture == null) {
            picture = new ArrayList<>();
        }
        return picture;
    }
}
