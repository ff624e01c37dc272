/*
 * Builds a record for a guidebook directly from one cursor row, with no parent lookup, because
 * guidebooks are the parents other records resolve to. It uses the single-argument BaseFTSData
 * constructor, and toString reports the guidebook type.
 */
package com.garvotia.app.pojo.fts.collection;

import android.database.Cursor;

import com.garvotia.app.database.Constants;
import com.garvotia.app.pojo.fts.helper.BaseFTSData;

public class GuidebookFTS extends BaseFTSData {

    // members
    String description;
    String guidebookType;

    public GuidebookFTS(Cursor curRecords) {
        super(curRecords);
    }

    @Override
    public void init(Cursor curRecords) {
        this.itemId = curRecords.getLong(curRecords.getColumnIndex(Constants.GUIDE_ID));
        this.name = curRecords.getString(curRecords.getColumnIndex(Constants.GUIDE_TITLE));
        this.guidebookType = curRecords.getString(curRecords.getColumnIndex(Constants.GUIDE_TYPE));
        this.description = curRecords.getString(curRecords.getColumnIndex(Constants.GUIDE_PAGE_TEXT));
    }

    @Override
    public String type() {
        // Alternative words for this kind of record, separated by " | ", with the safety-book
        // spellings listed alongside the guidebook ones.
        return "guidebook | guide book | guide books | safetybook | safety book | safety books | safety";
    }


    public String getGuidebookType() {
        return guidebookType;
    }

    public String getDescription() {
        return description;
    }


    @Override
    public String toString() {
        return " --- FTS GUIDEBOOK --- item id: "+itemId+" name: "+name+" type: "+guidebookType;
    }

}
