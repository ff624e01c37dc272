package com.garvotia.app.pojo.fts.retrieval;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.pojo.fts.helper.ResultType;

import java.io.Serializable;

/**
 * One full-text search hit, read from the current row of a place_fts or guidebook_fts cursor.
 * Subclasses read their extra columns by overriding init, and fill their details from the source
 * tables in initData, which each of their constructors calls after this one returns.
 */
public class BaseResult implements Serializable {

    private long id;
    private String name;
    private String description;
    /**
     * The whole category label of the hit, e.g. "trail | trails".
     */
    private String type;
    private long parentId;
    private String parentName;
    private String season;
    private ResultType resultType;

    /**
     * The cursor must be on the row to read. It is neither moved nor closed here.
     */
    public BaseResult(Cursor cursor) {
        init(cursor);
    }

    /**
     * Runs inside the constructor, before subclass field initializers.
     */
    public void init(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex("item_id"));
        name = cursor.getString(cursor.getColumnIndex("item_name"));
        description = cursor.getString(cursor.getColumnIndex("item_description"));
        type = cursor.getString(cursor.getColumnIndex("item_type"));
        parentId = cursor.getLong(cursor.getColumnIndex("parent_id"));
        parentName = cursor.getString(cursor.getColumnIndex("parent_name"));
        season = cursor.getString(cursor.getColumnIndex("item_season"));
    }

    /**
     * Fills the details of the hit from the region's tables; a plain hit has none.
     */
    public void initData(SQLiteDatabase database) {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public long getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getSeason() {
        return season;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public void setResultType(ResultType resultType) {
        this.resultType = resultType;
    }
}
