package com.garvotia.app.asynctask;

import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.pojo.PlaceAbout;

/**
 * Fetches the {@link PlaceAbout} data of a place from database
 */
public class PlaceAboutTask extends DatabaseLoadTask<Void, Void, PlaceAbout> {

    /**
     * Id of the place to read, fixed at construction, so this task takes no execute parameters.
     */
    long placeId;

    /** Constructor to wrap the callback */
    public PlaceAboutTask(TaskCallback<PlaceAbout> callback, long placeId) {
        super(callback);
        this.placeId = placeId;
    }

    /** Business logic which fetches the data from database and creates {@link PlaceAbout} */
    @Override
    public PlaceAbout runDbOperation(SQLiteDatabase sqLiteDatabase) {
        return new PlaceAbout(placeId, sqLiteDatabase);
    }
}
