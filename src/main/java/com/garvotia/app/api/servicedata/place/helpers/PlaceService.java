package com.garvotia.app.api.servicedata.place.helpers;

import com.google.gson.annotations.Expose;

/**
 * Gson model for one service of a place (a bank, check point, eatery, medical service, post
 * office or safe water station), as nested in the places list. The owning place id is not part of
 * the JSON; the loaders take it from the enclosing place. Location is WKT, "POINT (lon lat)".
 */
public class PlaceService {

    @Expose
    private String name;

    @Expose
    private String location;

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The location
     */
    public String getLocation() {
        return location;
    }
}
