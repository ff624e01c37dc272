package com.garvotia.app.pojo;

import org.mapsforge.core.model.LatLong;

/**
 * A danger zone (a row of the avalanche table) that the user has entered, with the user's
 * position at that moment. AvalancheAlert hands it to its callback.
 */
public class Avalanche {

    private final String name;
    private final String type;
    private final LatLong userLatLng;

    public Avalanche(String name, String type, LatLong userLatLng) {
        this.name = name;
        this.type = type;
        this.userLatLng = userLatLng;
    }

    /**
     * @return The zone's title
     */
    public String getName() {
        return name;
    }

    /**
     * @return The zone's kind, for example "avalanche" or "rockfall"
     */
    public String getType() {
        return type;
    }

    /**
     * @return Where the user was when the zone was detected
     */
    public LatLong getUserLatLng() {
        return userLatLng;
    }
}
