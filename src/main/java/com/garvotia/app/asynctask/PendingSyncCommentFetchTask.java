/*
 * Collects stay/eat reviews whose sync status is 0 into CommentData objects in the background,
 * then passes the list to a callback on the UI thread. Each row is copied field by field from its
 * columns. The timestamp and hash are made at fetch time rather than read from the database.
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
import com.garvotia.app.pojo.CommentData;
import com.garvotia.app.utils.DateFunctions;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class PendingSyncCommentFetchTask extends AsyncTask<Void, Void, List<CommentData>> {

    private PendingSyncCallback callback;
    private Context context;

    public PendingSyncCommentFetchTask(Context context, PendingSyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public interface PendingSyncCallback {
        void onCommentDataInitialized(List<CommentData> list);
    }

    @Override
    protected List<CommentData> doInBackground(Void... voids) {
        Logger.e("CommentDebug", ">>> "+PendingSyncCommentFetchTask.class.getSimpleName()+" - doInBackground()");

        final List<CommentData> list = new ArrayList<>();
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                // No columns are set, so all columns come back, which the mapping below needs.
                DatabaseParams.Select select = new DatabaseParams.Select();
                select.table = Constants.TABLE_STAY_EAT_REVIEW;
                select.selection = Constants.REVIEW_SYNC_STATUS+" =?";
                // Only rows whose sync status column equals 0 are selected.
                select.selectionArgs = new String[] {String.valueOf(0)};

                Cursor cursor = DatabaseUtils.select(db, select);
                try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // add data to comment
                    CommentData commentData = new CommentData();
                    commentData.setReviewer(cursor.getString(
                            cursor.getColumnIndex(Constants.REVIEW_BY)));
                    commentData.setTitle(cursor.getString(
                            cursor.getColumnIndex(Constants.REVIEW_TITLE)));
                    // The lodge id and the three ratings are read as text and then parsed. A null
                    // or non-numeric value throws NumberFormatException, which escapes the task
                    // after the finally block closes the cursor.
                    commentData.setLodgeId(Long.valueOf(cursor.getString(
                            cursor.getColumnIndex(Constants.REVIEW_STAY_EAT_ID))));
                    commentData.setReviewDate(cursor.getString(
                            cursor.getColumnIndex(Constants.REVIEW_DATE)));
                    commentData.setId(cursor.getString(
                            cursor.getColumnIndex(Constants.REVIEW_ID)));
                    commentData.setDescription(cursor.getString(
                            cursor.getColumnIndex(Constants.REVIEW_TEXT)));
                    commentData.setFriendlinessRating(Integer.valueOf(cursor.getString(
                            cursor.getColumnIndex(Constants.REVIEW_RATING_FRIEND))));
                    commentData.setServiceRating(Integer.valueOf(cursor.getString(
                            cursor.getColumnIndex(Constants.REVIEW_RATING_SERVICE))));
                    commentData.setCleanlinessRating(Integer.valueOf(cursor.getString(
                            cursor.getColumnIndex(Constants.REVIEW_RATING_CLEAN))));
                    // The timestamp is the time of this fetch, not when the review was written.
                    // The hash is computed from its own currentTimeStamp call.
                    commentData.setTimestamp(DateFunctions.currentTimeStamp());
                    commentData.setHash(Utilities.getHashForAPI(DateFunctions.currentTimeStamp()));

                    list.add(commentData);

                    cursor.moveToNext();
                }
                } finally {
                    cursor.close();
                }
            }
        });

        // Logs the whole list through its toString.
        Logger.e("CommentDebug", ">>> "+PendingSyncCommentFetchTask.class.getSimpleName()+" - results:\n"+list.toString());
        return list;
    }

    @Override
    protected void onPostExecute(List<CommentData> commentDataList) {
        super.onPostExecute(commentDataList);

        // Receives the list even when it is empty.
        callback.onCommentDataInitialized(commentDataList);
    }
}
