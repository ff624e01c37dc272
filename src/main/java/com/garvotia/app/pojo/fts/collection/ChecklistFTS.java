/*
 * Holds one checklist item and the guidebook it belongs to. init copies the id, identifier, title,
 * category and description from the cursor row. parentQuery then looks up the guidebook in the
 * checklist-to-guide link table using the identifier, not the item id. It fills parentId,
 * parentName and guidebookType from the first matching row. The constructor takes a database
 * handle and passes it to BaseFTSData with a fixed label and 1.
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

public class ChecklistFTS extends BaseFTSData {

    // members
    String description;
    String category;
    /**
     * Set only by parentQuery, from the second entry of the guidebook info array, and null until a
     * link row is found.
     */
    String guidebookType;
    // the checklist this item belongs to: the link table's checklist_id holds it
    long identifier;
    private final String TAG = "TAG_FTS_CHECKLIST";


    public ChecklistFTS(Cursor curRecords, SQLiteDatabase db) {
        super(curRecords, db, "CHECKLIST", 1);
    }

    @Override
    public void init(Cursor curRecords) {
        Logger.e(TAG, "call to init");
        // These columns are read by literal names, so the cursor must contain id, identifier,
        // title, category and description; getColumnIndex gives -1 for an absent one.
        this.itemId = curRecords.getLong(curRecords.getColumnIndex("id"));
        this.identifier = curRecords.getLong(curRecords.getColumnIndex("identifier"));
        this.name = curRecords.getString(curRecords.getColumnIndex("title"));
        this.category = curRecords.getString(curRecords.getColumnIndex("category"));
        this.description = curRecords.getString(curRecords.getColumnIndex("description"));
    }

    @Override
    public void parentQuery(SQLiteDatabase db) {
        Logger.e(TAG, "call to parent query");

        // this checklist is part of a guidebook
        DatabaseParams.Select params = new DatabaseParams.Select();
        params.table = "checklists_for_guide_safety";
        params.selection = "checklist_id =?";

        Logger.e(TAG,"checklist identifier(for search): "+identifier);
        // The link table is keyed by the checklist, so identifier is bound rather than itemId; for
        // example, identifier 12 binds "12".
        params.selectionArgs = new String[] {String.valueOf(identifier)};
        params.columns = new String[]{Constants.GS_GUIDE_ID};

        Cursor cursor = DatabaseUtils.select(db, params);
        // With no link row, parentId, parentName and guidebookType keep their previous values;
        // with several rows, only the first guidebook is used.
        if(cursor.moveToFirst()) {
            Logger.e(TAG,"cursor is not empty");
            cursor.moveToFirst();

            this.parentId = cursor.getLong(cursor.getColumnIndex(Constants.GS_GUIDE_ID));
            // The returned array holds the guidebook name at index 0 and its type at index 1.
            String tempTypeParentName[] = Utilities.getGuidebookInfoForId(String.valueOf(this.parentId));

            this.parentName = tempTypeParentName[0];
            this.guidebookType = tempTypeParentName[1];

            Logger.e(TAG,"parent id: "+parentId+" parent name: "+parentName+" type: "+guidebookType);

        }

        cursor.close();
    }

    @Override
    public String type() {
        return "checklist | check list | checklists | check lists";
    }

    public String getCategory() {
        return category;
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
