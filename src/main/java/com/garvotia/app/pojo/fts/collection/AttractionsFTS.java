/*
 * Builds a record for an attraction from one cursor row. init copies the id, name and description,
 * then looks up the owning place's name from the row's place id. The constructor hands the cursor,
 * a fixed label and 0 to BaseFTSData.
 */
package com.garvotia.app.pojo.fts.collection;

import android.database.Cursor;

import com.garvotia.app.database.Constants;
import com.garvotia.app.pojo.fts.helper.BaseFTSData;
import com.garvotia.app.utils.Utilities;

public class AttractionsFTS extends BaseFTSData {

    String description;


    public AttractionsFTS(Cursor curRecords) {
        super(curRecords, "ATTRACTIONS", 0);
    }

    @Override
    public void init(Cursor curRecords) {
        // fetch attractions from database
        this.itemId = curRecords.getLong(curRecords.getColumnIndex(Constants.ATTRACTIONS_ID));
        this.name = curRecords.getString(curRecords.getColumnIndex(Constants.ATTRACTIONS_NAME));
        this.description = curRecords.getString(curRecords.getColumnIndex(Constants.ATTRACTIONS_DESCRIPTION));

        // get parent id and name
        // parent is a place
        parentId = curRecords.getLong(curRecords.getColumnIndex(Constants.ATTRACTIONS_PLACE_ID));
        // The place id is turned into text before the lookup, for example 42 becomes "42", because
        // the name lookup takes a string id.
        parentName = Utilities.getPlaceNameForId(String.valueOf(this.parentId));
    }

    @Override
    public String type() {
        return "attraction | attractions";
    }

    public String getDescription() {
        return description;
    }
}
