/*
 * Builds a record for a dropdown entry whose parent guidebook id sits in the same cursor row.
 * Because of that, init resolves the parent without a separate query. The guidebook lookup gives
 * both a name and a type, stored as parentName and guidebookType. toString appends that type to
 * the base text.
 */
package com.garvotia.app.pojo.fts.collection;

import android.database.Cursor;

import com.garvotia.app.database.Constants;
import com.garvotia.app.pojo.fts.helper.BaseFTSData;
import com.garvotia.app.utils.Utilities;

public class DropdownFTS extends BaseFTSData {

    // members
    String description;
    String guidebookType;


    public DropdownFTS(Cursor curRecords) {
        super(curRecords, "DROPDOWN", 1);
    }

    @Override
    public void init(Cursor curRecords) {
        this.name = curRecords.getString(curRecords.getColumnIndex("title"));
        this.description = curRecords.getString(curRecords.getColumnIndex("description"));
        this.itemId = curRecords.getLong(curRecords.getColumnIndex(Constants.GS_ID));

        // parent
        this.parentId = curRecords.getLong(curRecords.getColumnIndex(Constants.GS_GUIDE_ID));
        // Index 0 holds the guidebook name and index 1 its type; a parent id of 5 is passed to the
        // lookup as "5".
        String tempGudebookNameType[] = Utilities.getGuidebookInfoForId(String.valueOf(this.parentId));
        this.parentName = tempGudebookNameType[0];
        this.guidebookType = tempGudebookNameType[1];
    }

    @Override
    public String type() {
        return "dropdown | drop downs | drop down";
    }

    public String getDescription() {
        return description;
    }

    public String getGuidebookType() {
        return guidebookType;
    }

    @Override
    public String toString() {
        return super.toString()
                + " guidebook type: "+guidebookType;
    }
}
