/*
 * Holds one attraction as a Serializable bean. Its fields are public, so callers may use them
 * directly or through the accessors. The two altitudes and the location have setters but no
 * getters here. They are kept as the text given, and nothing parses or converts them.
 */
package com.garvotia.app.pojo;

import java.io.Serializable;

/**
 * One attraction of a place. It is Serializable so a list of them can be passed under
 * "attr_content".
 */
public class AttractionsData implements Serializable {

    /**
     * Both ids stay 0 until set; placeId is the id of the place the attraction belongs to.
     */
    public long id;
    public long placeId;
    public String name;
    public String description;
    /**
     * The feet and metre values are set separately and never derived from each other, so they
     * agree only if the caller keeps them so.
     */
    public String altitudeFt;
    public String altitudeMt;
    /**
     * WKT text as stored, e.g. "POINT (85.3 27.7)".
     */
    public String location;
    public String picture;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAltitudeFt(String altitudeFt) {
        this.altitudeFt = altitudeFt;
    }

    public void setAltitudeMt(String altitudeMt) {
        this.altitudeMt = altitudeMt;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
