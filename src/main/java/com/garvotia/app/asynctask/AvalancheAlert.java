/*
 * Walks every row of the avalanche table on a background thread for the location passed to
 * execute, then hands any Avalanche result to the callback on the main thread. doInBackground
 * reads the first Location argument, opens a cursor through DatabaseManager and parses each row's
 * latitude and longitude. onPostExecute forwards the value returned from the avalanche field only
 * when it is non-null.
 */
package com.garvotia.app.asynctask;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.AsyncTask;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.Avalanche;
import com.garvotia.app.utils.Logger;

/**
 * go through the avalanche table for the current position.
 * if an avalanche is found, notify the listener callback.
 */
public class AvalancheAlert extends AsyncTask<Location, Void, Avalanche> {

    /**
     * Log tag taken from the Avalanche class name.
     */
    final String TAG = Avalanche.class.getSimpleName();

    public interface AvalancheCallback {
        void onDangerZoneDetected(Avalanche avalanche);
    }

    Context context;
    AvalancheCallback callback;

    Avalanche avalanche = null;


    public AvalancheAlert(Context context, AvalancheCallback c) {
        this.context = context;
        this.callback = c;
    }

    @Override
    protected Avalanche doInBackground(Location... params) {
        Logger.e("alert_track_debug", "call to avalanche alert async");
        // Only the first Location is read; calling execute with none throws
        // ArrayIndexOutOfBoundsException.
        Location l = params[0];
        double currentLat = l.getLatitude();
        double currentLon = l.getLongitude();


        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
                DatabaseParams.Select select = new DatabaseParams.Select();
                select.table = "avalanche";
                select.columns = Constants.COLUMNS_AVALANCHE;

                Cursor c = DatabaseUtils.select(database, select);
                try {

                c.moveToFirst();

                while (!c.isAfterLast()) {
                    String alat = c.getString(c.getColumnIndex("latitude"));
                    String alon = c.getString(c.getColumnIndex("longitude"));

                    // Coordinates are stored as text; a non-numeric or null value throws here, and
                    // the finally block still closes the cursor.
                    double lat = Double.valueOf(alat);
                    double lon = Double.valueOf(alon);

                    Logger.e(TAG, "iterating through avalanche table");

                    c.moveToNext();
                }
                } finally {
                    c.close();
                }
            }
        });





        return this.avalanche;
    }

    @Override
    protected void onPostExecute(Avalanche av) {
        super.onPostExecute(av);

        // A null result means no callback call at all, so the listener hears only about
        // detections.
        if (!(av == null)) {
            callback.onDangerZoneDetected(av);
        }
    }
}
