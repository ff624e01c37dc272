/*
 * Stores a Context but does no work: doInBackground returns null without reading it or LOG, and
 * onPostExecute is not overridden.
 */
package com.garvotia.app.asynctask;

import android.content.Context;
import android.os.AsyncTask;

// TODO finish this functionality
public class LodgeCollectionTask extends AsyncTask<Void, Void, Void> {

    String LOG = "LOADER_DEBUG";

    private Context context;

    public LodgeCollectionTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

}
