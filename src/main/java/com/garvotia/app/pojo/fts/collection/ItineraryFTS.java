/*
 * Builds a record for an itinerary from one cursor row, copying the id, name, description, grade
 * and season. It has no parent, so parentId and parentName are never set here, and toString shows
 * only the id and name.
 */
package com.garvotia.app.pojo.fts.collection;

import android.database.Cursor;

import com.garvotia.app.database.Constants;
import com.garvotia.app.pojo.fts.helper.BaseFTSData;

public class ItineraryFTS extends BaseFTSData {

    // members
    String description;
    String grade;
    String season;



    public ItineraryFTS(Cursor curRecords) {
        super(curRecords);
    }

    @Override
    public void init(Cursor curRecords) {
        // All five columns must be present in the cursor, since getColumnIndex gives -1 for an
        // absent column.
        this.itemId = curRecords.getLong(curRecords.getColumnIndex(Constants.ITINERARY_ID));
        this.name = curRecords.getString(curRecords.getColumnIndex(Constants.ITINERARY_NAME));
        this.description = curRecords.getString(curRecords.getColumnIndex(Constants.ITINERARY_DESCRIPTION));
        this.grade = curRecords.getString(curRecords.getColumnIndex(Constants.ITINERARY_GRADE));
        this.season = curRecords.getString(curRecords.getColumnIndex(Constants.ITINERARY_SEASON));
    }

    @Override
    public String type() {
        return "itinerary | itineraries";
    }


    public String getDescription() {
        return description;
    }

    /**
     * Grade and season are kept as the raw strings stored in the row, with no parsing.
     */
    public String getGrade() {
        return grade;
    }

    public String getSeason() {
        return season;
    }


    @Override
    public String toString() {
        return " --- FTS ITINERARY --- item id: "+itemId+" name: "+name;
    }

}
