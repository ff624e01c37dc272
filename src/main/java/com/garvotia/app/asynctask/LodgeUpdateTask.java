/*
 * Rebuilds the stay/eat and room-type tables in the background from a JSON list bundled in the
 * app's assets. Inside one DatabaseManager.executeQuery call it drops and recreates both tables.
 * It then reads the asset through the constructor's context and parses it with Gson into
 * ListStayEat. If the status is "success", it inserts one stay/eat row per StayEat and one
 * room-type row per RoomType through Utilities.insertData. Nothing is returned to the caller.
 */
package com.garvotia.app.asynctask;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.garvotia.app.api.servicedata.ListStayEat;
import com.garvotia.app.api.servicedata.stayeat.helpers.RoomType;
import com.garvotia.app.api.servicedata.stayeat.helpers.StayEat;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.DatabaseHelper;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LodgeUpdateTask extends AsyncTask<Void, Void, Void> {

    final String TAG = "UPDATE_TASK";

    Context context;

    public LodgeUpdateTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {

        DatabaseManager dbManager = DatabaseManager.getInstance();

        dbManager.executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {

                // Because the import sits in finally, it runs even if a drop or create statement
                // throws, and that exception still propagates once the finally block ends.
                try {
                    Logger.e(TAG, "deleting db entries ...");
                    // Both tables are dropped before either is recreated, so the create statements
                    // start from scratch whatever schema existed before.
                    db.execSQL(DatabaseHelper.DROP_STAY_EAT);
                    db.execSQL(DatabaseHelper.DROP_ROOM_TYPES);
                    Logger.e(TAG, "finished deleting db entries ...");

                    // recreate the tables
                    Logger.e(TAG, "creating stay eat table ...");
                    db.execSQL(DatabaseHelper.CREATE_STAY_EAT_TABLE);
                    db.execSQL(DatabaseHelper.CREATE_ROOMTYPE_TABLE);
                    Logger.e(TAG, "finished creating stay eat table ...");

                } finally {
                    // read the bundled stay/eat list from the assets
                    String list_of_modules = getStringValueForStream("responses/list_stay_eat");

                    if (list_of_modules != null) {
                        Gson gson = new Gson();

                        // fromJson maps the JSON fields onto ListStayEat, and text that is not
                        // valid JSON makes it throw.
                        ListStayEat stayEatList = gson.fromJson(list_of_modules, ListStayEat.class);

                        // check for status
                        if (stayEatList.getStatus().equalsIgnoreCase("success")) {
                            for (StayEat data : stayEatList.getStayEat()) {
                                ContentValues cv = new ContentValues();
                                cv.put(Constants.STAYEAT_ID, data.getId());
                                cv.put(Constants.STAYEAT_PLACE_ID, data.getPlaceId());
                                cv.put(Constants.STAYEAT_NAME, data.getName());
                                cv.put(Constants.STAYEAT_LOCATION, data.getLocation());
                                cv.put(Constants.STAYEAT_NUMBER, Utilities.getStringEntry(data.getContactNumber()));
                                cv.put(Constants.STAYEAT_RATING, data.getHoneyguideRating());
                                cv.put(Constants.STAYEAT_HIGHLIGHTS, data.getHighlights());
                                cv.put(Constants.STAYEAT_PRICE_RANGE, data.getPriceRange());
                                cv.put(Constants.STAYEAT_PICTURES, Utilities.getStringEntry(data.getPicture()));
                                cv.put(Constants.STAYEAT_WIFI, data.getServiceWifi());
                                cv.put(Constants.STAYEAT_WIFI_PRICE, data.getServiceWifiPrice());
                                cv.put(Constants.STAYEAT_CHARGING, data.getServiceCharging());
                                cv.put(Constants.STAYEAT_CHARGING_PRICE, data.getServiceChargingPrice());
                                cv.put(Constants.STAYEAT_PHONE, data.getServicePhone());
                                cv.put(Constants.STAYEAT_PHONE_PRICE, data.getServicePhonePrice());
                                cv.put(Constants.STAYEAT_CAMP_SITE, data.getServiceCampSite());
                                cv.put(Constants.STAYEAT_CAMP_SITE_PRICE, data.getServiceCampSitePrice());
                                cv.put(Constants.STAYEAT_SHOWER, data.getServiceShower());
                                cv.put(Constants.STAYEAT_SHOWER_PRICE, data.getServiceShowerPrice());
                                cv.put(Constants.STAYEAT_HOT_SHOWER, data.getServiceHotShower());
                                cv.put(Constants.STAYEAT_HOT_SHOWER_PRICE, data.getServiceHotShowerPrice());

                                // The value returned by insertData is only logged, and the loop
                                // goes on whatever it is.
                                long val = Utilities.insertData(cv, Constants.TABLE_STAY_EAT);
                                Logger.e(TAG, "lodge update: " + val);

                                //set Room Types
                                for (RoomType datatypes : data.getRoomTypes()) {
                                    ContentValues values = new ContentValues();
                                    values.put(Constants.ROOM_STAY_EAT_ID, data.getId());
                                    values.put(Constants.ROOM_TYPE, datatypes.getHotelRoomType());
                                    values.put(Constants.ROOM_TYPE_PRICE, datatypes.getRoomPrice());

                                    long rowid = Utilities.insertData(values, Constants.TABLE_ROOM_TYPES);
                                    Logger.e(TAG, "lodge update: " + rowid);
                                }
                            }
                        }
                    }
                }
            }

        });
        // The task's result type is Void, so it returns null.
        return null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reads the whole asset into one string. Lines are appended without separators because
     * readLine strips line endings, so a multi-line file becomes one line. Any IOException,
     * including a missing file, yields null.
     */
    private String getStringValueForStream(String param){
        try {
            InputStream inputStream = getContext().getAssets().open(param);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            try {
                // available() only sets the builder's initial capacity; reading still continues
                // until readLine returns null.
                StringBuilder sb = new StringBuilder(inputStream.available());
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            } finally {
                // Closing the reader also closes the wrapped asset stream, on both the normal path
                // and the exception path.
                reader.close();
            }
        }
        catch(IOException io){
            return null;
        }
    }

}
