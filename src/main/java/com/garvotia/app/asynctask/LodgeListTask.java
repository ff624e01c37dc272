/*
 * Loads the lodges of one place and attaches each lodge's review ratings, by filling in the hooks
 * that ObjectCursorTask's loop calls. The primary query picks stay/eat rows whose place id equals
 * the id given to the constructor. For each of those rows, secondaryCursorLogic binds that row's
 * id into the review query and runs it. resultBuildLogic builds the BaseLodgeData, and
 * resultRelatedCursorLogic hands the review cursor to initRating. The string params passed to
 * execute are ignored.
 */
package com.garvotia.app.asynctask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.Pair;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.BaseLodgeData;

public class LodgeListTask extends ObjectCursorTask<BaseLodgeData, String, Void> {

    private static final String TAG = "LodgeListTask";
    // place id to fetch the lodges
    private long mPlaceId;

    public LodgeListTask(long placeId, TaskCallback callback) {
        super(callback);
        this.mPlaceId = placeId;
    }

    @Override
    public Pair<DatabaseParams.Select, DatabaseParams.Select> nestedSelectQueries(String... params) {
        // primary query for select
        DatabaseParams.Select queryPrimary = new DatabaseParams.Select();
        queryPrimary.table = Constants.TABLE_STAY_EAT;
        queryPrimary.selection = Constants.STAYEAT_PLACE_ID + " =?";
        // The place id is bound as text because selectionArgs only holds strings.
        queryPrimary.selectionArgs = new String[] {String.valueOf(mPlaceId)};
        queryPrimary.columns = Constants.COLUMNS_STAY_EAT;

        // nested select for the ratings of each lodge
        DatabaseParams.Select queryReview = new DatabaseParams.Select();
        queryReview.table = Constants.TABLE_STAY_EAT_REVIEW;
        // selectionArgs is left unset here because it changes for every lodge;
        // secondaryCursorLogic fills it just before the query runs.
        queryReview.selection = Constants.REVIEW_STAY_EAT_ID + " =?";
        queryReview.columns = new String[]{
                Constants.REVIEW_RATING_CLEAN,
                Constants.REVIEW_RATING_FRIEND,
                Constants.REVIEW_RATING_SERVICE,
        };

        return new Pair<>(queryPrimary, queryReview);
    }

    @Override
    public Cursor secondaryCursorLogic(SQLiteDatabase db, DatabaseParams.Select select, Cursor cursor) {
        // The same Select object serves every primary row, so each call overwrites the previous
        // lodge's id before running the query.
        select.selectionArgs = new String[] {
                cursor.getString(cursor.getColumnIndex(Constants.STAYEAT_ID))
        };
        return DatabaseUtils.select(db, select);
    }

    @Override
    public BaseLodgeData resultBuildLogic(Cursor cursor) {
        return new BaseLodgeData(mPlaceId, cursor);
    }

    @Override
    public void resultRelatedCursorLogic(BaseLodgeData baseLodgeData, Cursor related) {
        baseLodgeData.initRating(related);
    }
}
