/*
 * Provides a generic background loader that runs one primary query and then one related query per
 * primary row, collecting a list of Result objects for the callback. Subclasses supply both Select
 * objects, the per-row secondary query, how a result is built from a row, and how the related
 * cursor updates it. For each row the order is: build the result, run the secondary query, merge
 * the two, add to the list. The finished list reaches onTaskFinished on the UI thread.
 */
package com.garvotia.app.asynctask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.util.Pair;

import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectCursorTask<Result, Params, Progress>
        extends AsyncTask<Params, Progress, List<Result>> {

    /**
     * The constructor takes a raw TaskCallback, and it is stored here as a callback for the list.
     */
    private TaskCallback<List<Result>> mCallback;

    public ObjectCursorTask(TaskCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected List<Result> doInBackground(final Params... params) {
        // Called from doInBackground, so it runs on the background thread before any query.
        mCallback.onTaskExecution();

        final List<Result> resultList = new ArrayList<>();
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                // The queries are built inside the database block from the params passed to
                // execute.
                Pair<DatabaseParams.Select, DatabaseParams.Select> queries = nestedSelectQueries(params);

                // Only the primary cursor is closed by this loop; each secondary cursor is handed
                // on to resultRelatedCursorLogic.
                Cursor primaryCursor = DatabaseUtils.select(db, queries.first);
                try {
                    // With no primary rows the loop does nothing and an empty list is delivered.
                    primaryCursor.moveToFirst();
                    while (!primaryCursor.isAfterLast()) {

                        // build your result
                        Result res = resultBuildLogic(primaryCursor);

                        // update the object using the returned
                        // cursor
                        Cursor secondaryCursor = secondaryCursorLogic(db, queries.second, primaryCursor);
                        resultRelatedCursorLogic(res, secondaryCursor);

                        // add to list
                        resultList.add(res);

                        // next entry
                        primaryCursor.moveToNext();
                    }
                } finally {
                    primaryCursor.close();
                }
            }
        });

        return resultList;
    }

    @Override
    protected void onPostExecute(List<Result> result) {
        // Runs on the UI thread with the list built in doInBackground.
        mCallback.onTaskFinished(result);
    }

    public abstract Pair<DatabaseParams.Select, DatabaseParams.Select> nestedSelectQueries(Params... params);

    public abstract Cursor secondaryCursorLogic(SQLiteDatabase db, DatabaseParams.Select select, Cursor cursor);

    public abstract Result resultBuildLogic(Cursor primaryCursor);

    public abstract void resultRelatedCursorLogic(Result res, Cursor secondaryCursor);
}
