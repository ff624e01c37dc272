/*
 * Builds a record for a trail from one cursor row, copying the id, title and description. No
 * parent is resolved, so parentId and parentName are left as BaseFTSData sets them.
 */
package com.garvotia.app.pojo.fts.collection;

import android.database.Cursor;

import com.garvotia.app.database.Constants;
import com.garvotia.app.pojo.fts.helper.BaseFTSData;

public class TrailFTS extends BaseFTSData {

    // member
    String description;

    public TrailFTS(Cursor curRecords) {
        super(curRecords, "TRAIL", 0);
    }

    @Override
    public void init(Cursor curRecords) {
        this.itemId = curRecords.getLong(curRecords.getColumnIndex(Constants.TRAIL_ID));
        this.name = curRecords.getString(curRecords.getColumnIndex(Constants.TRAIL_TITLE));
        this.description = curRecords.getString(curRecords.getColumnIndex(Constants.TRAIL_DESCRIPTION));
    }

    @Override
    public String type() {
        return "trail | trails";
    }

    public String getDescription() {
        return description;
    }

}
