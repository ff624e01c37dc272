package com.garvotia.app.map;

import java.io.Serializable;

/**
 * One place on an itinerary's map: a place row, or a KML Placemark. Latitude and longitude are in
 * degrees.
 */
public class PlaceMark implements Serializable {

    private String id;
    private String title;
    private String description;
    /**
     * Altitude text as stored, in metres.
     */
    private String elevation;
    private double latitude;
    private double longitude;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElevation(String elevation) {
        this.elevation = elevation;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Takes the position from KML coordinates text "lon,lat[,alt]": "85.3,27.7,0" gives longitude
     * 85.3 and latitude 27.7. Text that does not parse leaves the position as it was.
     */
    public void setCoordinates(String coordinates) {
        String[] parts = coordinates.trim().split(",");
        if (parts.length >= 2) {
            try {
                double lon = Double.parseDouble(parts[0].trim());
                double lat = Double.parseDouble(parts[1].trim());
                this.longitude = lon;
                this.latitude = lat;
            } catch (NumberFormatException e) {
                // not a position
            }
        }
    }

    @Override
    public String toString() {
        return "[" + id + ": " + title + " (" + latitude + ", " + longitude + "), " + elevation + " m]";
    }
}
