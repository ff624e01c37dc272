package com.garvotia.app.api.servicedata.itinerary.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one itinerary. place_ids lists the places in walking order;
 * tracks_and_waypoints names the GPX track file in the region's files folder.
 */
public class Itinerary {

    @Expose
    private String id;

    @Expose
    private String name;

    @Expose
    private String description;

    @Expose
    private String duration;

    @Expose
    private String season;

    @Expose
    private String grade;

    @Expose
    @SerializedName("tracks_and_waypoints")
    private List<String> tracksAndWaypoints = new ArrayList<>();

    @Expose
    @SerializedName("place_ids")
    private List<String> placeIds = new ArrayList<>();

    @Expose
    @SerializedName("waypoints_kml_file")
    private List<String> waypointsKmlFile = new ArrayList<>();

    @Expose
    @SerializedName("place_change_waypoints_file")
    private String placeChangeWaypointsFile;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return The duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * @return The season
     */
    public String getSeason() {
        return season;
    }

    /**
     * @return The grade
     */
    public String getGrade() {
        return grade;
    }

    /**
     * @return The tracks_and_waypoints, empty (never null) when the JSON has none
     */
    public List<String> getTracksAndWaypoints() {
        if (tracksAndWaypoints == null) {
            tracksAndWaypoints = new ArrayList<>();
        }
        return tracksAndWaypoints;
    }

    /**
     * @return The place_ids, empty (never null) when the JSON has none
     */
    public List<String> getPlaceIds() {
        if (placeIds == null) {
            placeIds = new ArrayList<>();
        }
        return placeIds;
    }

    /**
     * @return The waypoints_kml_file, empty (never null) when the JSON has none
     */
    public List<String> getWaypointsKmlFile() {
        if (waypointsKmlFile == null) {
            waypointsKmlFile = new ArrayList<>();
        }
        return waypointsKmlFile;
    }

    /**
     * @return The place_change_waypoints_file
     */
    public String getPlaceChangeWaypointsFile() {
        return placeChangeWaypointsFile;
    }
}
