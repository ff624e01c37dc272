/*
 * Empties the lodge review table and refills it from a given list on a background thread, then
 * reports one insert result per review to a callback. doInBackground drops the table, recreates it
 * from DatabaseHelper's schema and inserts each review in list order. It collects what
 * DatabaseUtils.insert returns in the updateStatus field, which onPostExecute then hands to the
 * callback.
 */
package com.garvotia.app.asynctask;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.DatabaseHelper;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.LodgeReview;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces all stored lodge reviews with the given list of reviews.
 */
public class ReviewUpdateTask extends AsyncTask<List<LodgeReview>, Void, List<Long>> {

    Context context;
    ReviewUpdateCallback callback;
    /**
     * Holds one entry per inserted review, in input order, e.g. three reviews give three entries.
     */
    List<Long> updateStatus;

    public interface ReviewUpdateCallback {
        void onReviewsUpdated(List<Long> updateStatus);
    }

    /** Constructor */
    public ReviewUpdateTask(final Context context, final ReviewUpdateCallback callback) {
        this.context = context;
        this.callback = callback;
        this.updateStatus = new ArrayList<>();
    }

    @Override
    protected List<Long> doInBackground(List<LodgeReview>... params) {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {

                // drop and create table
                database.execSQL("DROP TABLE " + Constants.TABLE_STAY_EAT_REVIEW);
                // The drop and create must run before the inserts; dropping rather than deleting
                // rows also resets the table to the schema in CREATE_STAY_EAT_REVIEW_TABLE.
                database.execSQL(DatabaseHelper.CREATE_STAY_EAT_REVIEW_TABLE);

                // populate the table with reviews
                List<LodgeReview> lodgeReviewList = params[0];
                // Only the first list passed to execute is read; an empty list leaves both the
                // review table and the status list empty.
                for (LodgeReview lodgeReview : lodgeReviewList) {
                    DatabaseParams.Insert insert = new DatabaseParams.Insert();
                    insert.table = Constants.TABLE_STAY_EAT_REVIEW;
                    ContentValues cv = new ContentValues();
                    cv.put(Constants.REVIEW_ID, lodgeReview.getId());
                    cv.put(Constants.REVIEW_BY, lodgeReview.getReviewedBy());
                    cv.put(Constants.REVIEW_DATE, lodgeReview.getDate());
                    cv.put(Constants.REVIEW_TITLE, lodgeReview.getTitle());
                    cv.put(Constants.REVIEW_STAY_EAT_ID, lodgeReview.getLodgeId());
                    cv.put(Constants.REVIEW_SYNC_STATUS, lodgeReview.getReviewSyncStatus());
                    cv.put(Constants.REVIEW_RATING_CLEAN, lodgeReview.getRatingCleanliness());
                    cv.put(Constants.REVIEW_RATING_FRIEND, lodgeReview.getRatingFriendliness());
                    cv.put(Constants.REVIEW_RATING_SERVICE, lodgeReview.getRatingService());
                    cv.put(Constants.REVIEW_TEXT, lodgeReview.getReview());
                    // The reviewer email is not taken from the review object; every row gets the
                    // same fixed value.
                    cv.put(Constants.REVIEW_REVIEWER_EMAIL, "");
                    insert.values = cv;

                    Long insertOperation = DatabaseUtils.insert(database, insert);
                    Logger.e("table update: " + insertOperation);
                    // Each result is recorded as returned, without being checked here.
                    updateStatus.add(insertOperation);
                }
            }
        });

        return updateStatus;
    }

    @Override
    protected void onPostExecute(List<Long> longs) {
        super.onPostExecute(longs);
        Logger.e("on post execute -> ReviewUpdateTask");
        // Runs on the main thread after the background work and hands over the collected insert
        // results.
        callback.onReviewsUpdated(longs);
    }
}
