package com.garvotia.app.pojo;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * One labelled point of a mountain finder panorama. The coordinate is the point's position in the
 * panorama's pixels, stored as "x,y".
 */
public class MountainMetadata implements Serializable {

    String pointName;
    String coordinate;
    String placecard;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setPlacecard(String placecard) {
        this.placecard = placecard;
    }

    /**
     * The coordinate as a point of the source image, e.g. "120.5, 340" gives (120.5, 340). A
     * missing or malformed coordinate gives null.
     */
    public PointF getCoordinates() {
        if (coordinate == null) {
            return null;
        }
        String[] parts = coordinate.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new PointF(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "point: " + pointName + "; coordinate: " + coordinate + "; placecard: " + placecard;
    }
}
