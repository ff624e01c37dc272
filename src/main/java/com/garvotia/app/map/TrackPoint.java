/*
 * Holds one GPX track point as a plain Serializable value. Latitude and longitude have getters and
 * setters, while elevation can only be set and shows up in nothing but toString.
 */
package com.garvotia.app.map;

import java.io.Serializable;

/**
 * One point of a GPX track (trkpt): latitude and longitude in degrees, elevation in metres.
 */
public class TrackPoint implements Serializable {

    private double latitude;
    private double longitude;
    private double elevation;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    /**
     * Prints "[lat, lon, elev m]", so latitude 27.7, longitude 85.3 and elevation 1400 give
     * "[27.7, 85.3, 1400.0 m]".
     */
    @Override
    public String toString() {
        return "[" + latitude + ", " + longitude + ", " + elevation + " m]";
    }
}
