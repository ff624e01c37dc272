/*
 * Builds a record for a place from one cursor row. It copies the id and name plus three text
 * forms: the full about text, its summary and a short description. A place has no parent lookup,
 * and toString shows only the id and name.
 */
package com.garvotia.app.pojo.fts.collection;

import android.database.Cursor;

import com.garvotia.app.database.Constants;
import com.garvotia.app.pojo.fts.helper.BaseFTSData;

public class PlaceFTS extends BaseFTSData {

    // properties
    String description;
    String summary;
    String shortDescription;

    public PlaceFTS(Cursor curRecords) {
        super(curRecords);
    }

    @Override
    public void init(Cursor curRecords) {
        this.itemId = curRecords.getLong(curRecords.getColumnIndex(Constants.PLACE_ID));
        this.name = curRecords.getString(curRecords.getColumnIndex(Constants.PLACE_NAME));
        // The about column becomes description, the about summary becomes summary and the short
        // description column becomes shortDescription; the getters return them under those names.
        this.description = curRecords.getString(curRecords.getColumnIndex(Constants.PLACE_ABOUT));
        this.summary = curRecords.getString(curRecords.getColumnIndex(Constants.PLACE_ABOUT_SUMMARY));
        this.shortDescription = curRecords.getString(curRecords.getColumnIndex(Constants.PLACE_SHORT_DESCRIPTION));
    }

    @Override
    public String type() {
        return "place | places";
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    @Override
    public String toString() {
        return " --- FTS PLACE --- item id: "+itemId+" name: "+name;
    }

}
