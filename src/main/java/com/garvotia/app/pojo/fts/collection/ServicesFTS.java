/*
 * Builds a record for a service from one cursor row. init copies the id and name, then resolves
 * the parent place's name through a lookup on the row's place id, passed as a string such as "3".
 * It keeps no extra fields.
 */
package com.garvotia.app.pojo.fts.collection;

import android.database.Cursor;

import com.garvotia.app.database.Constants;
import com.garvotia.app.pojo.fts.helper.BaseFTSData;
import com.garvotia.app.utils.Utilities;

public class ServicesFTS extends BaseFTSData {

    public ServicesFTS(Cursor curRecords) {
        super(curRecords, "SERVICES", 0);
    }

    @Override
    public void init(Cursor curRecords) {
        this.itemId = curRecords.getLong(curRecords.getColumnIndex(Constants.COMMONS_ID));
        this.name = curRecords.getString(curRecords.getColumnIndex(Constants.COMMONS_NAME));

        // parent place id and name
        this.parentId = curRecords.getLong(curRecords.getColumnIndex(Constants.COMMONS_PLACE_ID));
        this.parentName = Utilities.getPlaceNameForId(String.valueOf(this.parentId));
    }

    @Override
    public String type() {
        return "services | service";
    }
}
