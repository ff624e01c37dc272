/*
 * Plain serializable record for one trail: an id, two endpoint place strings, a name, a
 * description, an integer duration and way points kept as a single string, exposed through getters
 * and setters with no validation.
 */
package com.garvotia.app.pojo;

import java.io.Serializable;

public class TrailData implements Serializable {

    private long id;
    /**
     * Endpoints are stored as strings, not ids, and nothing here checks them against each other.
     */
    private String trailPlaceA, trailPlaceB;
    private String trailName;
    private String trailDescription;
    private int trailDuration;
    /**
     * Way points are held as one unparsed string; this class does not split or validate it.
     */
    private String trailWayPoints;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTrailPlaceA() {
        return trailPlaceA;
    }

    public void setTrailPlaceA(String trailPlaceA) {
        this.trailPlaceA = trailPlaceA;
    }

    public String getTrailPlaceB() {
        return trailPlaceB;
    }

    public void setTrailPlaceB(String trailPlaceB) {
        this.trailPlaceB = trailPlaceB;
    }

    public String getTrailName() {
        return trailName;
    }

    public void setTrailName(String trailName) {
        this.trailName = trailName;
    }

    public String getTrailDescription() {
        return trailDescription;
    }

    public void setTrailDescription(String trailDescription) {
        this.trailDescription = trailDescription;
    }

    public int getTrailDuration() {
        return trailDuration;
    }

    public void setTrailDuration(int trailDuration) {
        this.trailDuration = trailDuration;
    }

    public String getTrailWayPoints() {
        return trailWayPoints;
    }

    public void setTrailWayPoints(String trailWayPoints) {
        this.trailWayPoints = trailWayPoints;
    }

    @Override
    public String toString() {
        // Builds a multiline log dump; null fields print as "null" through string concatenation,
        // and the way points line has no trailing newline.
        String out = "";

        out += " --- TRAIL --- \n";
        out += "name: " + getTrailName() + " \n";
        out += "trail a: " + getTrailPlaceA() + " \n";
        out += "trail b: " + getTrailPlaceB() + " \n";
        out += "trail description: " + getTrailDescription() + " \n";
        out += "trail duration: " + getTrailDuration() + " \n";
        out += "trail way points: " + getTrailWayPoints();


        return out;
    }
}
