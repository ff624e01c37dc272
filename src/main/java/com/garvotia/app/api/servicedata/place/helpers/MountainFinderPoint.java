package com.garvotia.app.api.servicedata.place.helpers;

import com.google.gson.annotations.Expose;

/**
 * One labelled point on a mountain finder panorama. Position is the pixel "x,y" on the
 * panorama image, and placecard the id of the place card the label opens.
 */
public class MountainFinderPoint {

    @Expose
    private String name;

    @Expose
    private String position;

    @Expose
    private String placecard;

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The position
     */
    public String getPosition() {
        return position;
    }

    /**
     * @return The placecard
     */
    public String getPlacecard() {
        return placecard;
    }
}
