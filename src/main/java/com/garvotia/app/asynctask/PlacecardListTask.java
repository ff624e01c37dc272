/*
 * Builds a DataPlacecard for each placecard id that exists in the database, keeping the order of
 * the ids. The ids arrive through obtainParams and each one costs a separate query. Ids with no
 * row are skipped, so the result can be shorter than the input.
 */
package com.garvotia.app.asynctask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.DataPlacecard;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PlacecardListTask extends DatabaseLoadTask<List<String>, Void, List<DataPlacecard>> {

    private static final String TAG = "PlacecardListTask";
    private List<String> idList;

    public PlacecardListTask(TaskCallback<List<DataPlacecard>> callback) {
        super(callback);
    }

    @Override
    public void obtainParams(List<String>... list) {
        // Only the first list passed is kept; further lists are ignored.
        idList = list[0];
    }

    @Override
    public List<DataPlacecard> runDbOperation(SQLiteDatabase database) {
        List<DataPlacecard> dataPlacecardList = new ArrayList<>();
        for (String id : idList) {
            DatabaseParams.Select select = new DatabaseParams.Select();
            select.table = Constants.TABLE_PLACECARD;
            select.columns = Constants.COLUMNS_PLACECARD;
            select.selection = Constants.PLACECARD_ID + " =?";
            select.selectionArgs = new String[]{id};
            Cursor cursor = DatabaseUtils.select(database, select);
            Logger.e(TAG, ">>> cursor count: " + cursor.getCount());
            // Only the first matching row becomes a DataPlacecard; the row count is logged
            // beforehand.
            if (cursor.moveToFirst()) {
                DataPlacecard dataPlacecard = new DataPlacecard(cursor);
                dataPlacecardList.add(dataPlacecard);
            }
            cursor.close();
        }
        return dataPlacecardList;
    }
}
