/*
 * Rebuilds the stay-and-eat table from a JSON file bundled in the app's assets. On a background
 * thread it drops and recreates the table and reads the asset into one string. It then parses that
 * string with Gson into a ListStayEat and, if the status reads success, inserts each StayEat whose
 * id is not already present. Uniqueness checks run as separate queries whose answer comes back
 * through the isEntryUnique field. No callback or result is produced, and doInBackground always
 * returns null.
 */
package com.garvotia.app.asynctask;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.garvotia.app.api.servicedata.ListStayEat;
import com.garvotia.app.api.servicedata.stayeat.helpers.StayEat;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.DatabaseHelper;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.LodgeData;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class StayEatUpdateTask extends AsyncTask<Void, Void, Void> {

    Context context;
    List<LodgeData> lodgeDataList;
    /**
     * Written by the QueryExecutor inside isEntryUnique and read right after; it keeps the last
     * check's answer between calls.
     */
    boolean isEntryUnique = false;

    public StayEatUpdateTask(final Context contextParam, List<LodgeData> list) {
        context = contextParam;
        lodgeDataList = list;
    }


    @Override
    protected Void doInBackground(Void... params) {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {

                // Dropping and recreating first means the table holds only what this run inserts;
                // if the asset cannot be read, the table is left empty.
                database.execSQL(DatabaseHelper.DROP_STAY_EAT);
                database.execSQL(DatabaseHelper.CREATE_STAY_EAT_TABLE);

                // json response of stay eat list
                String jsonResponse = getStringValueForStream("responses/list_stay_eat");

                /** Gather the data from local stay eat json */
                if (jsonResponse != null) {
                    Gson gson = new Gson();
                    // Gson maps the JSON onto ListStayEat; the status must be present, since
                    // equalsIgnoreCase is called on it.
                    ListStayEat listStayEat = gson.fromJson(jsonResponse, ListStayEat.class);
                    String statusTrekkingNotice = listStayEat.getStatus();
                    // Case is ignored, so "SUCCESS" and "Success" both pass; any other status
                    // skips all inserts.
                    if (statusTrekkingNotice.equalsIgnoreCase("success")) {
                        List<StayEat> stayEats = listStayEat.getStayEat();

                        // With the table just recreated, a matching id can only come from an entry
                        // inserted earlier in this loop, so a repeated id keeps only its first
                        // occurrence.
                        for (StayEat stayEat : stayEats) {

                                /* Skip entries that already exist */
                            if (isEntryUnique(Constants.TABLE_STAY_EAT,
                                    Constants.STAYEAT_ID + " =?",
                                    stayEat.getId())) {
                                ContentValues values = new ContentValues();
                                values.put(Constants.STAYEAT_ID, stayEat.getId());
                                values.put(Constants.STAYEAT_PLACE_ID, stayEat.getPlaceId());
                                values.put(Constants.STAYEAT_NAME, stayEat.getName());
                                values.put(Constants.STAYEAT_LOCATION, stayEat.getLocation());
                                // Contact number and picture go through Utilities.getStringEntry
                                // before storing, while the other fields are put exactly as
                                // StayEat returns them.
                                values.put(Constants.STAYEAT_NUMBER, Utilities.getStringEntry(stayEat.getContactNumber()));
                                values.put(Constants.STAYEAT_RATING, stayEat.getHoneyguideRating());
                                values.put(Constants.STAYEAT_HIGHLIGHTS, stayEat.getHighlights());
                                values.put(Constants.STAYEAT_PRICE_RANGE, stayEat.getPriceRange());
                                values.put(Constants.STAYEAT_PICTURES, Utilities.getStringEntry(stayEat.getPicture()));
                                values.put(Constants.STAYEAT_WIFI, stayEat.getServiceWifi());
                                values.put(Constants.STAYEAT_WIFI_PRICE, stayEat.getServiceWifiPrice());
                                values.put(Constants.STAYEAT_CHARGING, stayEat.getServiceCharging());
                                values.put(Constants.STAYEAT_CHARGING_PRICE, stayEat.getServiceChargingPrice());
                                values.put(Constants.STAYEAT_PHONE, stayEat.getServicePhone());
                                values.put(Constants.STAYEAT_PHONE_PRICE, stayEat.getServicePhonePrice());
                                values.put(Constants.STAYEAT_CAMP_SITE, stayEat.getServiceCampSite());
                                values.put(Constants.STAYEAT_CAMP_SITE_PRICE, stayEat.getServiceCampSitePrice());
                                values.put(Constants.STAYEAT_SHOWER, stayEat.getServiceShower());
                                values.put(Constants.STAYEAT_SHOWER_PRICE, stayEat.getServiceShowerPrice());
                                values.put(Constants.STAYEAT_HOT_SHOWER, stayEat.getServiceHotShower());
                                values.put(Constants.STAYEAT_HOT_SHOWER_PRICE, stayEat.getServiceHotShowerPrice());
                                values.put(Constants.STAYEAT_WESTERN_STYLE_TOILETS, stayEat.getWesternStyleToilet());
                                // The row is written through Utilities.insertData rather than
                                // through the database handle passed to run.
                                Utilities.insertData(values, Constants.TABLE_STAY_EAT);
                            }
                        }
                    }
                }
            }
        });
        return null;
    }

    /**
     * To avoid repetition the unique column is checked before inserting. Meaning, if the entry already
     * exists it will not be inserted again
     *
     * @param args the database table, the selection on the unique column and the value of the unique column
     * @return true if the entry does not exist previously
     */
    private boolean isEntryUnique(final String... args) {
        // Arguments are positional: the table, then a whole selection clause with one ?
        // placeholder such as STAYEAT_ID + " =?", then the value that fills it.
        final String table = args[0];
        final String column = args[1];
        final String value = args[2];

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {

                DatabaseParams.Select select = new DatabaseParams.Select();
                select.table = table;
                select.selection = column;
                select.selectionArgs = new String[]{value};
                Cursor cursor = DatabaseUtils.select(database, select);
                try {
                    // Any matching row makes the entry not unique; an empty cursor fails
                    // moveToFirst and counts as unique.
                    if (cursor.moveToFirst() && cursor.getCount() > 0) {
                        isEntryUnique = false;
                    } else {
                        isEntryUnique = true;
                    }
                } finally {
                    cursor.close();
                }
            }
        });

        Logger.e("CURSOR CHECK", "isEntryUnique " + isEntryUnique);
        // The answer travels through a field because a local variable of this method could not be
        // assigned from inside the anonymous QueryExecutor.
        return isEntryUnique;
    }

    /**
     * Returns the string from stream for the location
     *
     * @param streamLocation of the stream
     * @return String from stream
     */
    private String getStringValueForStream(String streamLocation) {
        Logger.e("log", "opening file: " + streamLocation);
        try {
            // The path is relative to the app's assets folder, e.g. responses/list_stay_eat.
            InputStream inputStream = context.getAssets().open(streamLocation);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                // available() only sets the builder's starting capacity; the builder grows as
                // lines are appended.
                StringBuilder streamResponse = new StringBuilder(inputStream.available());
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Lines are joined without separators, so line breaks in the file are dropped;
                    // this does not change how the JSON parses.
                    streamResponse.append(line);
                }
                return streamResponse.toString();
            } finally {
                // Closing the reader also closes the asset stream beneath it.
                bufferedReader.close();
            }
        } catch (IOException e) {
            Logger.e("log", "io exception for " + streamLocation);
            // A read failure returns null, which the caller treats as having no data.
            return null;
        }
    }
}
