/*
 * Marks comments as synced in the local database from the server replies of a sync run, then
 * reports per-reply results to a callback. doInBackground runs all updates inside one executeQuery
 * call and builds a list with exactly one entry per reply, in the same order. onPostExecute hands
 * that list to the callback on the main thread.
 */
package com.garvotia.app.asynctask;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.CommentSyncResponse;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Update the sync status of comments after successful sync to the server
 */
public class CommentUpdateTask extends AsyncTask<List<CommentSyncResponse>, Void,
        List<Integer>> {

    Context context;
    CommentUpdateCallback callback;

    public CommentUpdateTask(Context c, CommentUpdateCallback cb) {
        this.context = c;
        this.callback = cb;
    }

    @Override
    protected List<Integer> doInBackground(List<CommentSyncResponse>... params) {

        Logger.e("CommentDebug", ">>> " + CommentUpdateTask.class + " - doInBackground()");
        final List<Integer> rowList = new ArrayList<Integer>();

        // A null list here would throw NullPointerException when iterated below.
        final List<CommentSyncResponse> syncList = params[0];

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {

                for (CommentSyncResponse response : syncList) {

                    // Status is compared without case, so SUCCESS also counts; a reply with a null
                    // status throws here.
                    if (response.getStatus().equalsIgnoreCase("success")) {

                        Logger.e("CommentDebug", ">>> updating comments for db path: " + database.getPath());

                        int row = -1;

                        DatabaseParams.Update update = new DatabaseParams.Update();
                        update.table = Constants.TABLE_STAY_EAT_REVIEW;
                        update.whereClause = Constants.REVIEW_ID + " =?";
                        // The review row is matched by the unique id echoed back in the reply's
                        // data.
                        update.whereArgs = new String[]{response. getData().getUniqueId()};

                        ContentValues values = new ContentValues();
                        values.put(Constants.REVIEW_SYNC_STATUS, 1);

                        update.values = values;
                        row = DatabaseUtils.update(database, update);

                        // Stores the number of changed rows, so 0 means the review id was not
                        // found locally, while -1 below marks a reply that was not a success.
                        rowList.add(row);
                    } else {
                        rowList.add(-1);
                    }

                }
            }
        });

        Logger.e("CommentDebug", ">>> row list: " + rowList);

        return rowList;
    }

    @Override
    protected void onPostExecute(List<Integer> updatedRows) {
        super.onPostExecute(updatedRows);
        // There is no null check here, so a callback must always be supplied.
        callback.onUpdateFinished(updatedRows);
    }


    public interface CommentUpdateCallback {
        void onUpdateFinished(List<Integer> updatedRows);
    }
}
