/*
 * Holds one full-text-search row as an item id, name, parent id and parent name, all filled by the
 * subclass's init from a cursor. The constructors run init first, then optionally parentQuery
 * against the database, and only then record a table name and a parent label that only toString
 * uses.
 */
package com.garvotia.app.pojo.fts.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseFTSData {
    protected String name;
    protected long itemId;
    protected long parentId;
    protected String parentName;
    private String tableName = "";
    private String parentType = "";

    /**
     * init runs inside this constructor, before any field initializers of the subclass have run.
     */
    public BaseFTSData(Cursor cursor) {
        init(cursor);
    }

    public BaseFTSData(Cursor cursor, SQLiteDatabase database) {
        init(cursor);
        parentQuery(database);
    }

    public BaseFTSData(Cursor cursor, String tableName, int type) {
        this(cursor);
        this.tableName = tableName;
        // Type code 0 labels the parent as place, 1 as guidebook and any other value as parent;
        // the label only appears in toString.
        if (type == 0) {
            this.parentType = "place";
        } else if (type == 1) {
            this.parentType = "guidebook";
        } else {
            this.parentType = "parent";
        }
    }

    public BaseFTSData(Cursor cursor, SQLiteDatabase database, String tableName, int type) {
        this(cursor, database);
        this.tableName = tableName;
        if (type == 0) {
            this.parentType = "place";
        } else if (type == 1){
            this.parentType = "guidebook";
        } else {
            this.parentType = "parent";
        }
    }

    public abstract String type();

    public abstract void init(Cursor cursor);

    /**
     * No-op by default; only the database constructors call it, right after init.
     */
    public void parentQuery(SQLiteDatabase database) {}

    public long getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    @Override
    public String toString() {
        return " --- FTS " + tableName + " --- item id: " + itemId + " name: " + name + " " + parentType + " id: " + parentId + " " + parentType + " name: " + parentName;
    }
}
