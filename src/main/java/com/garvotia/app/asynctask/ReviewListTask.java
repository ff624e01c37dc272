/*
 * Reads every row of the lodge review table on a background thread and hands the resulting
 * LodgeReview list to a callback when done. doInBackground runs the query through the shared
 * DatabaseManager with a QueryExecutor, whose run method fills the lodgeReviews field. That same
 * field is what doInBackground returns and onPostExecute passes on. Every column is read with
 * getString, whatever type it is stored as.
 */
package com.garvotia.app.asynctask;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.LodgeReview;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ReviewListTask extends AsyncTask<Void, Void, List<LodgeReview>> {

    Context context;
    ReviewListCallback callback;
    /**
     * Created empty in the constructor, so a table with no rows yields an empty list rather than
     * null.
     */
    List<LodgeReview> lodgeReviews;

    /**
     * Implemented by the caller to receive the reviews; it is called from onPostExecute, which
     * AsyncTask runs on the main thread.
     */
    public interface ReviewListCallback {
        void onReviewsGathered(List<LodgeReview> lodgeReviews);
    }

    public ReviewListTask(final Context context, final ReviewListCallback callback) {
        this.context = context;
        this.callback = callback;
        lodgeReviews = new ArrayList<>();
    }

    @Override
    protected List<LodgeReview> doInBackground(Void... params) {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {

                DatabaseParams.Select select = new DatabaseParams.Select();
                // Only the table is set, so every row matches; columns, selection and ordering are
                // left unset.
                select.table = Constants.TABLE_STAY_EAT_REVIEW;
                Cursor cursor = DatabaseUtils.select(database, select);
                try {
                    // On an empty cursor moveToFirst finds no row and isAfterLast is already true,
                    // so the loop body never runs.
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        LodgeReview lodgeReview = new LodgeReview();
                        lodgeReview.setId(cursor.getString(cursor.getColumnIndex(Constants.REVIEW_ID)));
                        lodgeReview.setReviewedBy(cursor.getString(cursor.getColumnIndex(Constants.REVIEW_BY)));
                        lodgeReview.setDate(cursor.getString(cursor.getColumnIndex(Constants.REVIEW_DATE)));
                        lodgeReview.setRatingCleanliness(cursor.getString(cursor.getColumnIndex(Constants.REVIEW_RATING_CLEAN)));
                        lodgeReview.setRatingFriendliness(cursor.getString(cursor.getColumnIndex(Constants.REVIEW_RATING_FRIEND)));
                        lodgeReview.setRatingService(cursor.getString(cursor.getColumnIndex(Constants.REVIEW_RATING_SERVICE)));
                        lodgeReview.setReview(cursor.getString(cursor.getColumnIndex(Constants.REVIEW_TEXT)));
                        lodgeReview.setLodgeId(cursor.getString(cursor.getColumnIndex(Constants.REVIEW_STAY_EAT_ID)));
                        lodgeReview.setReviewSyncStatus(cursor.getString(cursor.getColumnIndex(Constants.REVIEW_SYNC_STATUS)));
                        lodgeReview.setTitle(cursor.getString(cursor.getColumnIndex(Constants.REVIEW_TITLE)));
                        Logger.e("review(AsyncTask) : " + lodgeReview.toString());
                        lodgeReviews.add(lodgeReview);
                    }
                }finally {
                    // Closed in finally so a failed column read does not leave the cursor open.
                    cursor.close();
                }
            }
        });
        return lodgeReviews;
    }

    @Override
    protected void onPostExecute(List<LodgeReview> lodgeReviews) {
        super.onPostExecute(lodgeReviews);
        Logger.e("on post execute -> ReviewListTask");
        // The callback must be non-null; it receives the same list object the background step
        // built.
        callback.onReviewsGathered(lodgeReviews);
    }
}
