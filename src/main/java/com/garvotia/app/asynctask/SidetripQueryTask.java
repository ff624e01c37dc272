/*
 * Lists the side trips attached to one place. obtainParams keeps the first PlaceData given, and
 * runDbOperation queries the side-trips table by that place's id. It builds a SidetripData from
 * each row together with the open database.
 */
package com.garvotia.app.asynctask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.pojo.SidetripData;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries side trips for a place
 */
public class SidetripQueryTask extends DatabaseLoadTask<PlaceData, Void, List<SidetripData>> {

    private static final String TAG = "SidetripQueryTask";
    private PlaceData placeData;

    public SidetripQueryTask(TaskCallback<List<SidetripData>> callback) {
        super(callback);
    }

    @Override
    public void obtainParams(PlaceData... placeDatas) {
        // Any further PlaceData arguments are ignored.
        placeData = placeDatas[0];
    }

    @Override
    public List<SidetripData> runDbOperation(SQLiteDatabase sqLiteDatabase) {
        // Without a place the query is skipped, and an empty list comes back instead of null.
        if (placeData != null) {
            List<SidetripData> sidetripDataList = new ArrayList<>();
            DatabaseParams.Select select = new DatabaseParams.Select();
            select.table = Constants.TABLE_SIDETRIPS;
            select.columns = Constants.COLUMNS_SIDETRIPS;
            select.selection = Constants.SIDETRIP_PLACE_ID + " =?";
            // The numeric id is turned into text for the selection argument, e.g. id 12 becomes
            // "12".
            select.selectionArgs = new String[]{String.valueOf(placeData.getId())};
            Cursor cursor = DatabaseUtils.select(sqLiteDatabase, select);
            try {
                // Each row is logged by its mountain column before it is converted; an empty
                // cursor gives an empty list.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    Logger.e(TAG, "mountain: " + cursor.getString(cursor.getColumnIndex(Constants.SIDETRIP_MOUNTAIN)));
                    sidetripDataList.add(new SidetripData(cursor, sqLiteDatabase));
                }
            } finally {
                cursor.close();
            }

            return sidetripDataList;
        }
        return new ArrayList<>();
    }
}
