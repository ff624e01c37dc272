/*
 * Carries one attraction row as plain strings for a map marker. Callers set each column, but only
 * the name, location, place id and place name can be read back, so the id, altitudes, description
 * and picture are set without any getter here.
 */
package com.garvotia.app.utils.map.pojo;

/**
 * An attraction shown as a map marker. Location is WKT text, e.g. "POINT (85.3 27.7)".
 */
public class Attraction {

    private String id;
    private String name;
    /**
     * The feet and metre altitudes are separate strings; neither is converted from the other here.
     */
    private String altitudeFt;
    private String altitudeMt;
    private String description;
    /**
     * WKT puts x before y, so the class comment's example reads as longitude 85.3, latitude 27.7;
     * the text is stored here without being parsed.
     */
    private String location;
    private String picture;
    private String placeId;
    private String placeName;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAltitudeFt(String altitudeFt) {
        this.altitudeFt = altitudeFt;
    }

    public void setAltitudeMt(String altitudeMt) {
        this.altitudeMt = altitudeMt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
