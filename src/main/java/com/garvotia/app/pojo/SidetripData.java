/*
 * Builds one side-trip item from the current row of a cursor the caller has already positioned,
 * copying its columns into public fields. When the row names a mountain, the constructor runs a
 * second query on the mountain-finder table through the same database and attaches the points it
 * finds. The item reports a fixed type through BaseItem and carries an expanded flag that only
 * setIsExpanded changes.
 */
package com.garvotia.app.pojo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.database.core.DatabaseParams.Select;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;

import static com.garvotia.app.database.Constants.*;

public class SidetripData implements BaseItem {

    public static final String KEY_DATA = "key-sidetrip";

    public long id;
    public long placeId;
    public String name;
    public String description;
    public String pictureName;
    public String mountainName;
    public MountainFinderData mountainFinder;
    public String duration;
    public boolean isExpanded = false;

    /**
     * Reads only the row the cursor is on and neither moves nor closes it; the cursor must include
     * every SIDETRIP column read here.
     */
    public SidetripData(Cursor cursor, SQLiteDatabase database) {
        this.id = cursor.getLong(cursor.getColumnIndex(SIDETRIP_ID));
        this.placeId = cursor.getLong(cursor.getColumnIndex(SIDETRIP_PLACE_ID));
        this.name = cursor.getString(cursor.getColumnIndex(SIDETRIP_NAME));
        this.description = cursor.getString(cursor.getColumnIndex(SIDETRIP_DESCRIPTION));
        this.pictureName = cursor.getString(cursor.getColumnIndex(SIDETRIP_PICTURE));
        this.mountainName = cursor.getString(cursor.getColumnIndex(SIDETRIP_MOUNTAIN));
        this.duration = cursor.getString(cursor.getColumnIndex(SIDETRIP_DURATION));
        Logger.e("MountainFinderDebug", "mountain name: " + mountainName);
        // Both null and empty names skip the lookup, so mountainFinder stays null for side trips
        // without a mountain.
        if (mountainName != null && !mountainName.isEmpty()) {
            Logger.e("MountainFinderDebug", "*** CALL TO QUERY METHOD");
            queryMountainData(database);
        }
     }


    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * Unlike PlaceAbout, photo is set from mountainName before reading rows, so it is filled even
     * when no rows match and metadataList stays empty.
     */
    private void queryMountainData(SQLiteDatabase database) {
        Select select = new Select();
        select.table = TABLE_MOUNTAIN_FINDER;
        select.columns = COLUMNS_MF;
        select.selection = "mountain_finder_name =?";
        select.selectionArgs = new String[] {mountainName};
        Cursor cursor = DatabaseUtils.select(database, select);

        Logger.e("MountainFinderDebug", "size: " + cursor.getCount());

        try {
            mountainFinder = new MountainFinderData();
            mountainFinder.photo = mountainName;
            mountainFinder.metadataList = new ArrayList<>();

            // On an empty result the cursor ends up after the last row and the loop is skipped.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                MountainMetadata mountainMetadata = new MountainMetadata();
                mountainMetadata.pointName = cursor.getString(cursor.getColumnIndex("point_name"));
                mountainMetadata.coordinate = cursor.getString(cursor.getColumnIndex("point_coordinates"));
                mountainMetadata.placecard = cursor.getString(cursor.getColumnIndex("point_placecard"));
                Logger.e("MountainFinderDebug", "point name(query): " + mountainMetadata.pointName);
                mountainFinder.metadataList.add(mountainMetadata);
                Logger.e("MountainFinderDebug", mountainMetadata.toString());
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the constant 7 for every side trip, regardless of its data.
     */
    @Override
    public int getType() {
        return 7;
    }
}
