/*
 * Builds a record for a side trip from one cursor row. init copies the id, name and description,
 * then resolves the parent place's name from the row's place id.
 */
package com.garvotia.app.pojo.fts.collection;

import android.database.Cursor;

import com.garvotia.app.database.Constants;
import com.garvotia.app.pojo.fts.helper.BaseFTSData;
import com.garvotia.app.utils.Utilities;

public class SidetripFTS extends BaseFTSData {

    // data
    String description;


    public SidetripFTS(Cursor curRecords) {
        super(curRecords, "SIDETRIP", 0);
    }

    @Override
    public void init(Cursor curRecords) {
        this.itemId = curRecords.getLong(curRecords.getColumnIndex(Constants.SIDETRIP_ID));
        this.name = curRecords.getString(curRecords.getColumnIndex(Constants.SIDETRIP_NAME));
        this.description = curRecords.getString(curRecords.getColumnIndex(Constants.SIDETRIP_DESCRIPTION));

        // parent place
        this.parentId = curRecords.getLong(curRecords.getColumnIndex(Constants.SIDETRIP_PLACE_ID));
        this.parentName = Utilities.getPlaceNameForId(String.valueOf(parentId));
    }

    @Override
    public String type() {
        // Alternative spellings for this kind of record, separated by " | ", including the
        // hyphenated form.
        return "sidetrip | side trip | side trips | side-trip";
    }


    public String getDescription() {
        return description;
    }
}
