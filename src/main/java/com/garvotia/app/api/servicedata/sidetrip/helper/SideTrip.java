package com.garvotia.app.api.servicedata.sidetrip.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.place.helpers.MountainFinderPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one side trip from a place; its mountain finder works like a place's.
 */
public class SideTrip {

    @Expose
    private String id;

    @Expose
    @SerializedName("place_id")
    private String placeId;

    @Expose
    private String name;

    @Expose
    private String duration;

    @Expose
    private String description;

    @Expose
    private List<String> picture = new ArrayList<>();

    @Expose
    @SerializedName("mountain_finder")
    private List<String> mountainFinder = new ArrayList<>();

    @Expose
    @SerializedName("mountain_finder_points")
    private List<MountainFinderPoint> mountainFinderPoints = new ArrayList<>();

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
     * @return The duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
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

    /**
     * @return The mountain_finder, empty (never null) when the JSON has none
     */
    public List<String> getMountainFinder() {
        if (mountainFinder == null) {
            mountainFinder = new ArrayList<>();
        }
        return mountainFinder;
    }

    /**
     * @return The mountain_finder_points, empty (never null) when the JSON has none
     */
    public List<MountainFinderPoint> getMountainFinderPoints() {
        if (mountainFinderPoints == null) {
            mountainFinderPoints = new ArrayList<>();
        }
        return mountainFinderPoints;
    }
}
