/*
 * Wraps an attraction search hit and fills an AttractionsData from it. The id, name, place id and
 * description come from the hit itself. Location, picture and both altitudes come from the
 * attraction's own table row, which initData looks up by id.
 */
package com.garvotia.app.pojo.fts.retrieval;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.AttractionsData;

public class AttractionsResult extends BasePlaceResult {
    AttractionsData attractionsData;

    public AttractionsResult(Cursor cursor, SQLiteDatabase database) {
        super(cursor);
        // Must be created before initData, which only writes into it.
        attractionsData = new AttractionsData();
        initData(database);
    }

    @Override
    public void initData(SQLiteDatabase database) {
        DatabaseParams.Select params = new DatabaseParams.Select();
        params.table = Constants.TABLE_ATTRACTIONS;
        params.columns = Constants.COLUMNS_ATTRACTIONS;
        params.selection = Constants.ATTRACTIONS_ID + " =?";
        params.selectionArgs = new String[] {String.valueOf(getId())};
        Cursor cursor = DatabaseUtils.select(database, params);
        // With no matching row, attractionsData keeps only its default values, without even the id
        // and name from the hit.
        if (cursor.moveToFirst()) {
            attractionsData.setId(getId());
            attractionsData.setName(getName());
            attractionsData.setPlaceId(getParentId());
            attractionsData.setDescription(getDescription());
            attractionsData.setLocation(cursor.getString(cursor.getColumnIndex(Constants.ATTRACTIONS_LOCATION)));
            attractionsData.setPicture(cursor.getString(cursor.getColumnIndex(Constants.ATTRACTIONS_PICTURE)));
            attractionsData.setAltitudeMt(cursor.getString(cursor.getColumnIndex(Constants.ATTRACTIONS_ALT_MT)));
            attractionsData.setAltitudeFt(cursor.getString(cursor.getColumnIndex(Constants.ATTRACTIONS_ALT_FT)));
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
    }

    public AttractionsData getAttractionsData() {
        return attractionsData;
    }
}
