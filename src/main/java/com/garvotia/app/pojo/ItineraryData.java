/*
 * Holds one itinerary row read from a database cursor, plus two selection flags that the database
 * does not supply. The cursor constructor reads whichever row the cursor is on and neither moves
 * nor closes it, so the caller controls iteration and closing. The empty constructor leaves every
 * field at its default for the setters to fill. Identity is the numeric id: equals and hashCode
 * use only the id, and a String holding the id also counts as equal.
 */
package com.garvotia.app.pojo;

import android.database.Cursor;

import com.garvotia.app.database.Constants;

import java.io.Serializable;

public class ItineraryData implements Serializable {

    public static final String KEY_DATA = "key-itinerary-data";

    /**
     * Itinerary id from the ITINERARY_ID column, and the only value that equals and hashCode look
     * at.
     */
    long id;
    /**
     * Kept as text, exactly as read from the itinerary place-id column.
     */
    String placeId;
    String name;
    String duration;
    String difficulty;
    String season;
    String description;
    String changePoint;
    /**
     * Every new object starts unselected and with a selection choice available; neither flag is
     * read from the cursor.
     */
    boolean isSelection = false;
    boolean hasSelectionChoice = true;

    public ItineraryData() {

    }

    public ItineraryData(Cursor cursor) {

        String waypointPlaceId = cursor.getString(cursor.getColumnIndex(Constants.ITINERARY_PLACE_ID));
        long itineraryId = cursor.getLong(cursor.getColumnIndex(Constants.ITINERARY_ID));
        String itineraryName = cursor.getString(cursor.getColumnIndex(Constants.ITINERARY_NAME));
        String itineraryDuration = cursor.getString(cursor.getColumnIndex(Constants.ITINERARY_DURATION));
        // Difficulty is filled from the ITINERARY_GRADE column, and the change point from the
        // waypoints place change-point column.
        String itineraryDifficulty = cursor.getString(cursor.getColumnIndex(Constants.ITINERARY_GRADE));
        String itinerarySeason = cursor.getString(cursor.getColumnIndex(Constants.ITINERARY_SEASON));
        String itineraryDescription = cursor.getString(cursor.getColumnIndex(Constants.ITINERARY_DESCRIPTION));
        String itineraryChangePoint = cursor.getString(cursor.getColumnIndex(Constants.ITINERARY_WAYPOINTS_PLACE_CHANGE_POINT));

        setPlaceId(waypointPlaceId);
        setId(itineraryId);
        setName(itineraryName);
        setDuration(itineraryDuration);
        setDifficulty(itineraryDifficulty);
        setSeason(itinerarySeason);
        setDescription(itineraryDescription);
        setChangePoint(itineraryChangePoint);

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChangePoint() {
        return changePoint;
    }

    public void setChangePoint(String changePoint) {
        this.changePoint = changePoint;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setIsSelection(boolean value) {
        isSelection = value;
    }

    public boolean isSelection() {
        return isSelection;
    }

    /**
     * Prints each cursor-filled field on its own line between rules; the two selection flags are
     * left out.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("**********************************\n");
        builder.append(String.format("id: %s\n", getId()));
        builder.append(String.format("place id: %s\n", getPlaceId()));
        builder.append(String.format("name: %s\n", getName()));
        builder.append(String.format("duration: %s\n", getDuration()));
        builder.append(String.format("difficulty: %s\n", getDifficulty()));
        builder.append(String.format("season: %s\n", getSeason()));
        builder.append(String.format("description: %s\n", getDescription()));
        builder.append(String.format("change point: %s\n", getChangePoint()));
        builder.append("**********************************\n");
        return builder.toString();
    }

    public boolean isHasSelectionChoice() {
        return hasSelectionChoice;
    }

    public void setHasSelectionChoice(boolean hasSelectionChoice) {
        this.hasSelectionChoice = hasSelectionChoice;
    }

    /**
     * Matches another itinerary with the same id, or a String equal to the decimal id ignoring
     * case, so "42" matches id 42. A null or any other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual;
        if (obj instanceof ItineraryData) {
            isEqual = (((ItineraryData) obj).getId() == getId());
        } else if(obj instanceof String){
            isEqual = ((String)obj).equalsIgnoreCase(String.valueOf(getId()));
        } else {
            isEqual = false;
        }
        return isEqual;
    }

    /**
     * Folds the 64-bit id into an int (id 42 gives 42), so itineraries with equal ids share a
     * hash.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
