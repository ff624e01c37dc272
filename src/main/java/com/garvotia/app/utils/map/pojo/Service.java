package com.garvotia.app.utils.map.pojo;

/**
 * A service (bank, safe water, check point, medical service or eatery) shown as a map marker.
 * Location is WKT text, e.g. "POINT (85.3 27.7)".
 */
public class Service {

    /**
     * The service table a row comes from.
     */
    public enum Type {
        BANK, SAFE_WATER, CHECK_POINT, MEDICAL_SERVICES, EATERY
    }

    private Type type;
    private String id;
    private String placeId;
    private String name;
    private String placeName;
    private String location;

    public void setType(Type type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
