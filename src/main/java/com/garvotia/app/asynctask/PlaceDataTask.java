/*
 * Loads compact place rows for a list of place ids and marks each one with whether any side trip
 * points to it. obtainParams stores the id list, which must be set before runDbOperation walks it.
 * For each id the method runs one query on the places table and one on the side-trips table, so n
 * ids cost 2n queries. Results come back in the same order as the ids.
 */
package com.garvotia.app.asynctask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class PlaceDataTask extends DatabaseLoadTask<List<String>, Void, List<PlaceData>> {

    /**
     * Ids as strings, used directly as the selection argument for both tables.
     */
    private List<String> placeIdList;

    public PlaceDataTask(TaskCallback<List<PlaceData>> callback) {
        super(callback);
    }

    @Override
    public void obtainParams(List<String>... list) {
        super.obtainParams(list);
        // Only the first list passed in is used; any further lists are ignored.
        placeIdList = list[0];
    }

    @Override
    public List<PlaceData> runDbOperation(SQLiteDatabase sqLiteDatabase) {
        List<PlaceData> placeDataList = new ArrayList<>();
        for (int i = 0; i < placeIdList.size(); i++) {
            DatabaseParams.Select select = new DatabaseParams.Select();
            select.table = Constants.TABLE_PLACES;
            select.columns = Constants.COLUMNS_PLACES_COMPACT;
            select.selection = Constants.PLACE_ID + " =?";
            select.selectionArgs = new String[]{placeIdList.get(i)};
            Cursor cursor = DatabaseUtils.select(sqLiteDatabase, select);

            // Created before the lookup, so an id with no place row still yields an entry,
            // carrying only the side-trip flag and default fields.
            PlaceData placeData = new PlaceData();
            try {
                if (cursor.moveToFirst()) {
                    placeData.setId(cursor.getLong(cursor.getColumnIndex(Constants.PLACE_ID)));
                    placeData.setName(cursor.getString(cursor.getColumnIndex(Constants.PLACE_NAME)));
                    placeData.setAltitudeInFeet(cursor.getString(cursor.getColumnIndex(Constants.PLACE_ALT_FT)));
                    placeData.setAltitudeInMeters(cursor.getString(cursor.getColumnIndex(Constants.PLACE_ALT_MT)));
                    placeData.setLocation(cursor.getString(cursor.getColumnIndex(Constants.PLACE_LOCATION)));
                    placeData.setShortDescription(cursor.getString(cursor.getColumnIndex(Constants.PLACE_SHORT_DESCRIPTION)));
                    placeData.setPictureName(cursor.getString(cursor.getColumnIndex(Constants.PLACE_PICTURE)));
                    // Index is the id's position in the input list, e.g. the third id gets 2; it
                    // is set only when the place row exists.
                    placeData.setIndex(i);
                }
            } finally {
                cursor.close();
            }

            // set side trip property
            DatabaseParams.Select sideTripSelect = new DatabaseParams.Select();
            sideTripSelect.table = Constants.TABLE_SIDETRIPS;
            sideTripSelect.columns = Constants.COLUMNS_SIDETRIPS;
            sideTripSelect.selection = Constants.SIDETRIP_PLACE_ID + " =?";
            sideTripSelect.selectionArgs = new String[]{placeIdList.get(i)};
            Cursor sideCursor = DatabaseUtils.select(sqLiteDatabase, sideTripSelect);
            try {
                // Any matching row, however many, sets the flag; the rows themselves are not read.
                if (sideCursor.moveToFirst())
                    placeData.setHasSideTrip(true);
                else placeData.setHasSideTrip(false);
            } finally {
                sideCursor.close();
            }

            placeDataList.add(placeData);
        }

        return placeDataList;
    }
}
