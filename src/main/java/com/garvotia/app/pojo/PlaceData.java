/*
 * Holds one place as plain fields with a getter and setter each. Its Serializable form lets a
 * single place or a list of places be passed whole. Altitudes and location are kept as the text
 * given. index records the place's position in the loaded list, and toString gives a multi-line
 * summary for printing.
 */
package com.garvotia.app.pojo;

import java.io.Serializable;

/**
 * One place as listed and opened from the places screens. It is Serializable so it can be passed
 * whole under "key-place-data" and inside "item_list".
 */
public class PlaceData implements Serializable {

    /**
     * Stays 0 until set.
     */
    long id;
    String name;
    /**
     * Both altitudes are text set separately, with no conversion between feet and metres.
     */
    String altitudeInFeet;
    String altitudeInMeters;
    String location;
    String shortDescription;
    String pictureName;
    /**
     * Position of the place in the list it was loaded for (0 for the first place).
     */
    int index;
    /**
     * False until set.
     */
    boolean hasSideTrip;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAltitudeInFeet() {
        return altitudeInFeet;
    }

    public void setAltitudeInFeet(String altitudeInFeet) {
        this.altitudeInFeet = altitudeInFeet;
    }

    public String getAltitudeInMeters() {
        return altitudeInMeters;
    }

    public void setAltitudeInMeters(String altitudeInMeters) {
        this.altitudeInMeters = altitudeInMeters;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The getter is named hasSideTrip rather than isHasSideTrip, so tools that find bean
     * properties by get/is names will not see it.
     */
    public boolean hasSideTrip() {
        return hasSideTrip;
    }

    public void setHasSideTrip(boolean hasSideTrip) {
        this.hasSideTrip = hasSideTrip;
    }

    /**
     * Builds a block framed by star lines, one "label: value" line per field. It leaves out
     * shortDescription and pictureName. Through %s a null prints as "null", so id 5 with no name
     * gives "id: 5" then "name: null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("**********************************\n");
        builder.append(String.format("id: %s\n", getId()));
        builder.append(String.format("name: %s\n", getName()));
        builder.append(String.format("index: %s\n", getIndex()));
        builder.append(String.format("altitude (m): %s\n", getAltitudeInMeters()));
        builder.append(String.format("altitude (ft): %s\n", getAltitudeInFeet()));
        builder.append(String.format("location: %s\n", getLocation()));
        builder.append(String.format("has side trip: %s\n", hasSideTrip()));
        builder.append("**********************************\n");
        return builder.toString();
    }
}
