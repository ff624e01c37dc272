/*
 * Builds two SQLite FTS3 virtual tables, place_fts and guidebook_fts, and fills them from the
 * lists carried by an FTSInsertionData on an AsyncTask background thread. doInBackground hands a
 * QueryExecutor to the DatabaseManager singleton. Inside it, one DatabaseParams.Insert object is
 * reused for every row, and its table field picks the target. The first eight lists go into
 * place_fts and the last three into guidebook_fts. Each list type fills only the columns it has
 * and leaves the rest unset. After doInBackground returns, onPostExecute reports to the
 * FTSDataInsertionCallback on the main thread.
 */
package com.garvotia.app.asynctask;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.fts.collection.AttractionsFTS;
import com.garvotia.app.pojo.fts.collection.ChecklistFTS;
import com.garvotia.app.pojo.fts.collection.DropdownFTS;
import com.garvotia.app.pojo.fts.collection.GuidebookFTS;
import com.garvotia.app.pojo.fts.collection.ItineraryFTS;
import com.garvotia.app.pojo.fts.collection.LodgeFTS;
import com.garvotia.app.pojo.fts.collection.PlaceFTS;
import com.garvotia.app.pojo.fts.collection.PlacecardFTS;
import com.garvotia.app.pojo.fts.collection.ServicesFTS;
import com.garvotia.app.pojo.fts.collection.SidetripFTS;
import com.garvotia.app.pojo.fts.collection.TrailFTS;
import com.garvotia.app.pojo.fts.helper.FTSInsertionData;
import com.garvotia.app.utils.Logger;

public class FTSDataInsertionTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    /**
     * Source of every row written; doInBackground iterates each getter's result once, in the order
     * of the loops below.
     */
    private FTSInsertionData ftsInsertionData;
    private final String TAG = "FTS_INSERTION_TASK";
    /**
     * Notified from onPostExecute without any success flag, since a SQLiteException during
     * insertion is caught and only printed.
     */
    private FTSDataInsertionCallback mCallback;

    public FTSDataInsertionTask(Context context, FTSInsertionData ftsInsertionData, FTSDataInsertionCallback callback) {
        this.context = context;
        this.ftsInsertionData = ftsInsertionData;
        this.mCallback = callback;
    }

    public Context getContext() {
        return context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The work runs in the QueryExecutor callback, which receives the SQLiteDatabase from
        // DatabaseManager; doInBackground itself returns null, so no result reaches onPostExecute.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
                // Neither CREATE statement has IF NOT EXISTS, so if either table already exists
                // execSQL throws SQLiteException, control jumps to the catch, and none of the
                // inserts below run. The database must not hold these tables yet.
                try {
                    // create tables
                    database.execSQL("CREATE VIRTUAL TABLE place_fts USING fts3 (item_id, item_name, item_category, item_description, item_type, parent_id, parent_name, item_season, place_summary, place_short_description)");
                    // guidebook_fts has guidebook_type in place of place_summary and
                    // place_short_description; the guidebook, dropdown and checklist loops at the
                    // end write to it.
                    database.execSQL("CREATE VIRTUAL TABLE guidebook_fts USING fts3 (item_id, item_name, item_category, item_description, item_season, item_type, parent_id, parent_name, guidebook_type)");

                    // insertion starts here

                    // insertion in place table
                    DatabaseParams.Insert params = new DatabaseParams.Insert();
                    // Set once here and not changed before the placecard loop, so the services,
                    // side trip, attraction, lodge, itinerary and trail loops all write into
                    // place_fts through this same params object.
                    params.table = "place_fts";
                    Logger.e(TAG, "inserting place to fts");
                    // Places are the only rows that fill place_summary and
                    // place_short_description, and they set no parent_id or parent_name.
                    for (PlaceFTS data : ftsInsertionData.getPlaceFTSList()) {
                        // A fresh ContentValues per row keeps the previous row's columns out of
                        // this one; only params.values is overwritten on the shared params.
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_description", data.getDescription());
                        values.put("place_summary", data.getSummary());
                        values.put("place_short_description", data.getShortDescription());
                        values.put("item_type", data.type());
                        params.values = values;
                        // The result of DatabaseUtils.insert is only logged and never checked, so
                        // a row that is not written does not stop the loop.
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "place insertion status(" + data.getName() + "): " + id);
                    }

                    // services, also into the place table
                    Logger.e(TAG, "inserting services to fts");
                    // Services carry parent_id and parent_name but no description.
                    for (ServicesFTS data : ftsInsertionData.getServicesFTSList()) {
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_type", data.type());
                        values.put("parent_id", data.getParentId());
                        values.put("parent_name", data.getParentName());
                        params.values = values;
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "services insertion status(" + data.getName() + "): " + id);
                    }

                    // side trips
                    Logger.e(TAG, "inserting side trips to fts");
                    // Side trips write the service columns plus item_description.
                    for (SidetripFTS data : ftsInsertionData.getSidetripFTSList()) {
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_description", data.getDescription());
                        values.put("item_type", data.type());
                        values.put("parent_id", data.getParentId());
                        values.put("parent_name", data.getParentName());
                        params.values = values;
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "side trips insertion status(" + data.getName() + "): " + id);
                    }

                    // attractions
                    Logger.e(TAG, "inserting attractions to fts");
                    // Attractions write the same column set as side trips: id, name, description,
                    // type and parent.
                    for (AttractionsFTS data : ftsInsertionData.getAttractionsFTSList()) {
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_description", data.getDescription());
                        values.put("item_type", data.type());
                        values.put("parent_id", data.getParentId());
                        values.put("parent_name", data.getParentName());
                        params.values = values;
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "attractions insertion status(" + data.getName() + "): " + id);
                    }

                    // lodges
                    Logger.e(TAG, "inserting lodges to fts");
                    // Lodges write the same columns as services: id, name, type and parent, with
                    // no description.
                    for (LodgeFTS data : ftsInsertionData.getLodgeFTSList()) {
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_type", data.type());
                        values.put("parent_id", data.getParentId());
                        values.put("parent_name", data.getParentName());
                        params.values = values;
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "lodges insertion status(" + data.getName() + "): " + id);
                    }

                    // itineraries
                    Logger.e(TAG, "inserting itinerary to fts");
                    for (ItineraryFTS data : ftsInsertionData.getItineraryFTSList()) {
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_type", data.type());
                        // The itinerary's grade is stored in the shared item_category column, and
                        // its season in item_season, which no other place_fts loop fills.
                        values.put("item_category", data.getGrade()); // grade
                        values.put("item_description", data.getDescription());
                        values.put("item_season", data.getSeason());
                        params.values = values;
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "itinerary insertion status(" + data.getName() + "): " + id);
                    }

                    // trails
                    Logger.e(TAG, "inserting trail to fts");
                    // Trails fill only id, name, type and description.
                    for (TrailFTS data : ftsInsertionData.getTrailFTSList()) {
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_type", data.type());
                        values.put("item_description", data.getDescription());
                        params.values = values;
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "trail insertion status(" + data.getName() + "): " + id);
                    }

                    // place cards
                    Logger.e(TAG, "inserting place cards to fts");
                    // Place cards store their place link from getPlaceParentId and getPlaceName in
                    // the same parent columns the other loops use.
                    for (PlacecardFTS data : ftsInsertionData.getPlacecardFTSList()) {
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_description", data.getDescription());
                        values.put("item_category", data.getCategory());
                        values.put("item_type", data.type());
                        values.put("parent_id", data.getPlaceParentId());
                        values.put("parent_name", data.getPlaceName());
                        // params.table already equals place_fts at this point; setting it here
                        // keeps place cards in that table whatever earlier loops left in
                        // params.table.
                        params.table = "place_fts";
                        params.values = values;
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "placecard insertion status(" + data.getName() + "(place table)): " + id);
                    }

                    // insertion in guide/safety table
                    params.table = "guidebook_fts";
                    Logger.e(TAG, "inserting guidebook/safety to fts");
                    // guidebook_type is set by all three loops that write this table.
                    for (GuidebookFTS data : ftsInsertionData.getGuidebookFTSList()) {
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_description", data.getDescription());
                        values.put("guidebook_type", data.getGuidebookType());
                        values.put("item_type", data.type());
                        params.values = values;
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "guidebook/safety insertion status(" + data.getName() + "): " + id);
                    }

                    // dropdowns, also into the guide/safety table
                    Logger.e(TAG, "inserting dropdowns to fts");
                    // Dropdowns add parent_id and parent_name to the guidebook columns.
                    for (DropdownFTS data : ftsInsertionData.getDropdownFTSList()) {
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_description", data.getDescription());
                        values.put("item_type", data.type());
                        values.put("parent_id", data.getParentId());
                        values.put("parent_name", data.getParentName());
                        values.put("guidebook_type", data.getGuidebookType());
                        params.values = values;
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "dropdown insertion status(" + data.getName() + "): " + id);
                    }

                    // checklists
                    Logger.e(TAG, "inserting checklist to fts");
                    // Checklists fill every guidebook_fts column except item_season, including
                    // item_category.
                    for (ChecklistFTS data : ftsInsertionData.getChecklistFTSList()) {
                        ContentValues values = new ContentValues();
                        values.put("item_id", data.getItemId());
                        values.put("item_name", data.getName());
                        values.put("item_description", data.getDescription());
                        values.put("item_category", data.getCategory());
                        values.put("item_type", data.type());
                        values.put("parent_id", data.getParentId());
                        values.put("parent_name", data.getParentName());
                        values.put("guidebook_type", data.getGuidebookType());
                        params.values = values;
                        long id = DatabaseUtils.insert(database, params);
                        Logger.e(TAG, "checklist insertion status(" + data.getName() + "): " + id);
                    }

                } catch (SQLiteException e) {
                    // A SQLiteException thrown at any step ends the run at that step and skips
                    // every later list. It is only printed, and the task still completes.
                    e.printStackTrace();
                }
            }
        });


        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread after doInBackground returns; receivers cannot tell a full run
        // from one cut short by the caught exception.
        mCallback.onInsertionComplete();
    }

    /**
     * Implemented by the caller to learn that the background pass has ended.
     */
    public interface FTSDataInsertionCallback {
        void onInsertionComplete();
    }
}
