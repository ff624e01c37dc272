/*
 * Turns an itinerary's comma-separated place id string into PlaceData objects, one per id in
 * string order. Each is marked with whether any side trip references that place. Runs as a
 * DatabaseLoadTask with two queries per id, one on TABLE_PLACES and one on TABLE_SIDETRIPS.
 */
package com.garvotia.app.asynctask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.ItineraryData;
import com.garvotia.app.pojo.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class ItineraryDetailTask extends DatabaseLoadTask<Void, Void, List<PlaceData>> {

    private ItineraryData data;

    /**
     * Constructor
     *
     * @param data     Itinerary data that contains place-id's that belong to this itinerary
     * @param callback Callback
     */
    public ItineraryDetailTask(ItineraryData data, TaskCallback<List<PlaceData>> callback) {
        super(callback);
        this.data = data;
    }

    @Override
    public List<PlaceData> runDbOperation(SQLiteDatabase db) {
        List<PlaceData> list = new ArrayList<>();
        // A null itinerary yields an empty list rather than an error.
        if (data != null) {
            // Splits on bare commas with no trimming: "12,5,9" gives lookups for "12", "5" and
            // "9", while "12, 5" looks up " 5" literally. An empty string gives one lookup for "".
            String[] places = data.getPlaceId().split(",");
            for (int i = 0; i < places.length; i++) {
                DatabaseParams.Select params = new DatabaseParams.Select();
                params.table = Constants.TABLE_PLACES;
                params.columns = Constants.COLUMNS_PLACES_COMPACT;
                params.selection = Constants.PLACE_ID + " =?";
                params.selectionArgs = new String[]{places[i]};

                Cursor cursor = DatabaseUtils.select(db, params);
                // Created before the lookup and added to the list even when no place row matches;
                // it then keeps its default fields and has no index set.
                PlaceData place = new PlaceData();
                try {
                    if (cursor.moveToFirst()) {
                        place.setId(cursor.getInt(cursor.getColumnIndex(Constants.PLACE_ID)));
                        place.setName(cursor.getString(cursor.getColumnIndex(Constants.PLACE_NAME)));
                        place.setAltitudeInFeet(cursor.getString(cursor.getColumnIndex(Constants.PLACE_ALT_FT)));
                        place.setAltitudeInMeters(cursor.getString(cursor.getColumnIndex(Constants.PLACE_ALT_MT)));
                        place.setLocation(cursor.getString(cursor.getColumnIndex(Constants.PLACE_LOCATION)));
                        place.setShortDescription(cursor.getString(cursor.getColumnIndex(Constants.PLACE_SHORT_DESCRIPTION)));
                        place.setPictureName(cursor.getString(cursor.getColumnIndex(Constants.PLACE_PICTURE)));
                        // The index is the id's position in the split string, so for "12,5,9"
                        // place 9 gets index 2.
                        place.setIndex(i);
                    }
                } finally {
                    cursor.close();
                }

                // Only existence matters here: the side trip columns fetched are never read, and
                // the first row, if any, sets hasSideTrip.
                DatabaseParams.Select params1 = new DatabaseParams.Select();
                params1.table = Constants.TABLE_SIDETRIPS;
                params1.columns = Constants.COLUMNS_SIDETRIPS;
                params1.selection = Constants.SIDETRIP_PLACE_ID + " =?";
                params1.selectionArgs = new String[]{places[i]};

                Cursor cursor1 = DatabaseUtils.select(db, params1);
                try {
                    boolean hasSideTrip = false;
                    if (cursor1.moveToFirst()) {
                        hasSideTrip = true;
                        place.setHasSideTrip(true);
                    }
                    // Sets false explicitly instead of relying on PlaceData's default.
                    if (!hasSideTrip)
                        place.setHasSideTrip(false);
                } finally {
                    cursor1.close();
                }

                list.add(place);
            }
        }
        return list;
    }
}
