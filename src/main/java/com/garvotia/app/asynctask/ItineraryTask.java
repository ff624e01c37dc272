/*
 * Reads every row of TABLE_ITINERARY, with no selection, into ItineraryData objects in cursor
 * order. Runs as a DatabaseLoadTask whose result goes to the callback.
 */
package com.garvotia.app.asynctask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.ItineraryData;

import java.util.ArrayList;
import java.util.List;

public class ItineraryTask extends DatabaseLoadTask<Void, Void, List<ItineraryData>> {

    public ItineraryTask(TaskCallback<List<ItineraryData>> callback) {
        super(callback);
    }

    @Override
    public List<ItineraryData> runDbOperation(SQLiteDatabase db) {
        List<ItineraryData> list = new ArrayList<>();
        DatabaseParams.Select params = new DatabaseParams.Select();
        params.table = Constants.TABLE_ITINERARY;
        params.columns = Constants.COLUMNS_ITINERARY;

        Cursor cursor = DatabaseUtils.select(db, params);
        try {
            // Each ItineraryData reads the row the cursor is on. For an empty table isAfterLast
            // holds at once, and the finally block closes the cursor even if a constructor throws.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(new ItineraryData(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
