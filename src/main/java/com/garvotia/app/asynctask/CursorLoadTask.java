/*
 * Runs a subclass-supplied list of select queries on a background thread and delivers the
 * resulting open cursors to a callback. doInBackground asks selectQueries for the queries inside
 * one executeQuery call, so the list is built while the database is held. The cursors are kept in
 * the same order as the queries.
 */
package com.garvotia.app.asynctask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link android.os.AsyncTask} to load the provided database tables.
 *
 */
public abstract class CursorLoadTask<Params, Progress> extends AsyncTask<Params, Progress,
        List<Cursor>> {

    private TaskCallback<List<Cursor>> mCallback;

    public CursorLoadTask(TaskCallback callback) {
        mCallback = callback;
    }

    @Override
    protected List<Cursor> doInBackground(final Params... params) {
        // This start notice is sent from the worker thread, not the main thread.
        mCallback.onTaskExecution();

        final List<Cursor> cursorList = new ArrayList<Cursor>();

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
                List<DatabaseParams.Select> selectQueryParamsList = selectQueries(params);
                for (DatabaseParams.Select queryParam : selectQueryParamsList) {
                    Cursor cursor = DatabaseUtils.select(database, queryParam);
                    Logger.e("CursorLoadTask_run", "cursor size: " + cursor.getCount());
                    // Cursors are not closed here; the callback receives them open and must close
                    // them.
                    cursorList.add(cursor);
                }
            }
        });

        return cursorList;
    }

    @Override
    protected void onPostExecute(List<Cursor> cursorList) {
        super.onPostExecute(cursorList);
        // The callback must be non-null, since it is used without a check here and at the start.
        mCallback.onTaskFinished(cursorList);
    }

    /**
     * Abstract method to load the select queries.
     *
     * @param params Input parameters
     *
     * @return Queries to load the cursors.
     */
    public abstract List<DatabaseParams.Select> selectQueries(Params... params);
}
