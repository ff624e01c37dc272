package com.garvotia.app.api.servicedata.trail.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the trail from place_a to place_b; estimated_time is in days.
 */
public class Trail {

    @Expose
    private String id;

    @Expose
    @SerializedName("place_a")
    private String placeA;

    @Expose
    @SerializedName("place_b")
    private String placeB;

    @Expose
    private String title;

    @Expose
    private String description;

    @Expose
    @SerializedName("estimated_time")
    private String estimatedTime;

    @Expose
    @SerializedName("way_points")
    private String wayPoints;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The place_a
     */
    public String getPlaceA() {
        return placeA;
    }

    /**
     * @return The place_b
     */
    public String getPlaceB() {
        return placeB;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return The estimated_time
     */
    public String getEstimatedTime() {
        return estimatedTime;
    }

    /**
     * @return The way_points
     */
    public String getWayPoints() {
        return wayPoints;
    }
}
