/*
 * Builds the list of images for a set of place cards or side trips by looking up each item's
 * picture filename in the citations table. Setting from to 0 makes data be treated as a list of
 * DataPlacecard, and setting it to 1 as a list of SidetripData. Each item whose filename has a
 * citation row gives an ImageInfo holding the item's name and the open cursor, and items without
 * one are skipped. runDbOperation receives the database from DatabaseLoadTask and returns the
 * list, which the constructor's callback receives.
 */
package com.garvotia.app.asynctask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.CardImageActivity;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.DataPlacecard;
import com.garvotia.app.pojo.SidetripData;

import java.util.ArrayList;
import java.util.List;

/* [TASK]
   to generate a list of all the images to display, running
   the query to fetch data from the database in background
   then updating the view via the callback
 */
public class PhotoQueryTask<DataType>
        extends DatabaseLoadTask<Void, Void, List<CardImageActivity.ImageInfo>> {

    /**
     * Decides how data is cast; it must match the element type actually passed in.
     */
    private int from;
    private DataType data;

    public PhotoQueryTask(TaskCallback<List<CardImageActivity.ImageInfo>> callback, int from, DataType data) {
        super(callback);

        this.from = from;
        this.data = data;
    }

    @Override
    public List<CardImageActivity.ImageInfo> runDbOperation(SQLiteDatabase db) {
        // 0: place cards, 1: side trips
        if (from == 0) {
            // The cast is unchecked, so a list of the wrong element type only fails with
            // ClassCastException once the loop reads an element.
            List<DataPlacecard> dataPlacecards = (List<DataPlacecard>) data;
            List<CardImageActivity.ImageInfo> imgList = new ArrayList<>();

            // The loop variable shadows the data field, so inside this loop data is one place
            // card.
            for (DataPlacecard data : dataPlacecards) {
                String filename = data.getPlacecard().getImageFileName();

                DatabaseParams.Select select = new DatabaseParams.Select();
                select.table = "citations";
                select.columns = Constants.COLUMNS_CITATION;
                select.selection = "filename =?";
                select.selectionArgs = new String[]{filename};

                Cursor cursor = DatabaseUtils.select(db, select);

                // A matching cursor stays open, positioned on its first row, and goes into
                // ImageInfo. Only cursors with no rows are closed here, and just the first
                // matching row is used.
                if (cursor.moveToFirst()) {
                    imgList.add(new CardImageActivity.ImageInfo(
                            data.getPlacecard().getName(),
                            cursor
                    ));
                } else {
                    cursor.close();
                }
            }

            return imgList;
        } else if (from == 1) {
            List<SidetripData> dataSidetrip = (List<SidetripData>) data;
            List<CardImageActivity.ImageInfo> imgList = new ArrayList<>();

            for (SidetripData data : dataSidetrip) {
                String filename = data.pictureName;

                DatabaseParams.Select select = new DatabaseParams.Select();
                select.table = "citations";
                select.columns = Constants.COLUMNS_CITATION;
                select.selection = "filename =?";
                select.selectionArgs = new String[]{filename};

                Cursor cursor = DatabaseUtils.select(db, select);

                if (cursor.moveToFirst()) {
                    // Same as the place-card branch, but the name and filename come straight from
                    // the side trip's fields.
                    imgList.add(new CardImageActivity.ImageInfo(data.name, cursor));
                } else {
                    cursor.close();
                }
            }

            return imgList;
        }

        // Any from other than 0 or 1 yields null, not an empty list.
        return null;
    }
}
