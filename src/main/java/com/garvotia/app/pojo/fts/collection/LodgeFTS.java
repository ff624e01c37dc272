/*
 * Builds a record for a lodge from one cursor row. init copies the id and name, then resolves the
 * parent place's name from the row's place id. It adds no fields beyond those it inherits.
 */
package com.garvotia.app.pojo.fts.collection;

import android.database.Cursor;

import com.garvotia.app.database.Constants;
import com.garvotia.app.pojo.fts.helper.BaseFTSData;
import com.garvotia.app.utils.Utilities;

public class LodgeFTS extends BaseFTSData {


    public LodgeFTS(Cursor curRecords) {
        super(curRecords, "LODGE", 0);
    }

    @Override
    public void init(Cursor curRecords) {
        this.itemId = curRecords.getLong(curRecords.getColumnIndex(Constants.STAYEAT_ID));
        this.name = curRecords.getString(curRecords.getColumnIndex(Constants.STAYEAT_NAME));

        // place parent id and name
        this.parentId = curRecords.getLong(curRecords.getColumnIndex(Constants.STAYEAT_PLACE_ID));
        this.parentName = Utilities.getPlaceNameForId(String.valueOf(this.parentId));
    }

    @Override
    public String type() {
        return "lodge | stay eat | lodges";
    }
}
