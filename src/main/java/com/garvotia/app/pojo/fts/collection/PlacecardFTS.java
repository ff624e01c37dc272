/*
 * Holds one placecard, which always belongs to a place and may also belong to a guidebook. init
 * copies the id, title, category and description from the cursor row. parentQuery then runs two
 * lookups with one shared params object: first the place relation table, for the place id and
 * name, then the guide-safety placecard table, for the guidebook id, name and type. Unlike the
 * other records, it keeps both parents in its own fields and never sets parentId or parentName.
 * toString picks a short or long form depending on whether a guidebook name was found.
 */
package com.garvotia.app.pojo.fts.collection;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.fts.helper.BaseFTSData;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

public class PlacecardFTS extends BaseFTSData {

    // members
    private final String TAG = "TAG_FTS_PLACECARD";

    String description;
    String category;
    String guidebookName;
    String placeName;
    String guidebookType;

    /**
     * Both parent ids stay 0 when no matching relation row exists, because they are only assigned
     * inside the branches where a row is found.
     */
    long guidebookParentId;
    long placeParentId;


    public PlacecardFTS(Cursor curRecords, SQLiteDatabase db) {
        super(curRecords, db);
    }

    @Override
    public void init(Cursor curRecords) {
        Logger.e(TAG, "call to init");
        this.itemId = curRecords.getLong(curRecords.getColumnIndex(Constants.PLACECARD_ID));
        this.name = curRecords.getString(curRecords.getColumnIndex(Constants.PLACECARD_TITLE));
        this.category = curRecords.getString(curRecords.getColumnIndex(Constants.PLACECARD_CATEGORY));
        this.description = curRecords.getString(curRecords.getColumnIndex(Constants.PLACECARD_DESCRIPTION));
    }

    @Override
    public void parentQuery(SQLiteDatabase db) {
        Logger.e(TAG, "call to parent query");

        // parents -- firstly find the place
        // placecard is always a part of a place and can also be a part of a guidebook(guide safety)
        DatabaseParams.Select placePlacecardRelParams = new DatabaseParams.Select();
        placePlacecardRelParams.table = Constants.TABLE_PLACECARD_RELATION;
        placePlacecardRelParams.columns = new String[]{Constants.RELATION_PLACE_ID};
        placePlacecardRelParams.selection = Constants.RELATION_PLACECARD_ID+" =?";

        Logger.e(TAG,"params selectionArgs itemId: "+itemId);
        // The placecard's own id is the bound value, for example itemId 7 binds "7", and the
        // second query below reuses this same array.
        placePlacecardRelParams.selectionArgs = new String[]{String.valueOf(itemId)};
        Cursor cursor = DatabaseUtils.select(db, placePlacecardRelParams);

        // Only the first relation row is read, so a placecard linked to several places gets
        // whichever place comes back first.
        if(cursor.moveToFirst()){
            Logger.e(TAG, "placecard place cursor not empty");
            cursor.moveToFirst();

            this.placeParentId = cursor.getLong(cursor.getColumnIndex(Constants.RELATION_PLACE_ID));
            this.placeName = Utilities.getPlaceNameForId(String.valueOf(this.placeParentId));

            Logger.e(TAG, "placecard place values: id --> "+this.placeParentId+" place name --> "+this.placeName);
        }

        cursor.close();

        // now check if placecard is a part of guidebook
        placePlacecardRelParams.table = Constants.TABLE_GUIDE_SAFETY_PLACECARD;
        placePlacecardRelParams.columns = new String[]{Constants.GS_GUIDE_ID};
        placePlacecardRelParams.selection = Constants.GS_PLACECARD_ID+" =?";

        Cursor checkGuideSafetyCursor = DatabaseUtils.select(db, placePlacecardRelParams);
        // When the placecard has no guidebook link, guidebookParentId, guidebookName and
        // guidebookType stay unset, and toString depends on that.
        if(checkGuideSafetyCursor.moveToFirst()) {
            Logger.e(TAG, "placecard guidebook info not empty");
            checkGuideSafetyCursor.moveToFirst();

            this.guidebookParentId = checkGuideSafetyCursor.getLong(checkGuideSafetyCursor.getColumnIndex(Constants.GS_GUIDE_ID));
            // The array holds the guidebook name at index 0 and its type at index 1.
            String nameAndType[] = Utilities.getGuidebookInfoForId(String.valueOf(this.guidebookParentId));

            this.guidebookName = nameAndType[0];
            this.guidebookType = nameAndType[1];

            Logger.e(TAG,"placecard guidebook values: id --> "+this.guidebookParentId+" guidebook name: "+this.guidebookName+" guidebook type: "+this.guidebookType);
        }

        checkGuideSafetyCursor.close();
    }


    @Override
    public String type() {
        return "placecard | place cards | place card";
    }


    public String getCategory() {
        return category;
    }


    public String getDescription() {
        return description;
    }


    public long getPlaceParentId() {
        return placeParentId;
    }

    public String getPlaceName() {
        return placeName;
    }


    public long getGuidebookParentId() {
        return guidebookParentId;
    }

    public String getGuidebookType() {
        return guidebookType;
    }


    public String getGuidebookName() {
        return guidebookName;
    }

    @Override
    public String toString() {
        // A null guidebookName selects the short form without guide fields; it is null when no
        // guide link row was found, or when the lookup returned a null name.
        if(this.guidebookName == null)
            return " --- FTS PLACECARD --- item id: "+this.itemId+" name: "+this.name+" category: "+category+" place id: "+this.placeParentId+" place name: "+this.placeName;
        else
            return " --- FTS PLACECARD --- item id: "+this.itemId+" name: "+this.name+" category: "+category+" place id: "+this.placeParentId+" place name: "+this.placeName+" guide id: "+this.guidebookParentId+" guide name: "+this.guidebookName+"guide type: "+this.guidebookType;
    }
}
