package com.garvotia.app.asynctask;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.QueryExecutor;

/**
 * {@link android.os.AsyncTask} wrapper to execute database query
 *
 */
public abstract class DatabaseLoadTask<Params, Progress, Result> extends AsyncTask<Params, Progress,
        Result> {

    private TaskCallback<Result> mCallback;

    private Result result;

    public DatabaseLoadTask(TaskCallback<Result> callback) {
        mCallback = callback;
    }

    @Override
    protected final
    @SafeVarargs
    Result doInBackground(Params... params) {
        // a null progress array signals the start of the task
        publishProgress((Progress[]) null);

        // Called before the database work so subclasses can store params for runDbOperation.
        obtainParams(params);

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
                // result is read as soon as executeQuery returns, so this relies on run completing
                // within that call.
                result = runDbOperation(database);
            }
        });

        return result;
    }

    @Override
    protected final
    @SafeVarargs
    void onProgressUpdate(Progress... values) {
        // Only the null start signal reaches the callback, on the UI thread; any other published
        // progress is ignored.
        if (values == null) {
            mCallback.onTaskExecution();
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        mCallback.onTaskFinished(result);
    }

    /**
     * This method obtains the parameter and can be overridden by the child implementations.
     *
     * @param params Variable parameters.
     */
    public void obtainParams(Params... params) {

    }

    /**
     * Run the database operations required. This method should be implemented by the child class.
     *
     * @param database {@link SQLiteDatabase} connection to execute the query.
     */
    public abstract Result runDbOperation(SQLiteDatabase database);
}
