/*
 * Reads rows from many content tables on a background thread and turns each row into a typed
 * full-text-search record, gathering them into eleven lists that reach a callback as one
 * FTSInsertionData. doInBackground hands one QueryExecutor to DatabaseManager. Inside it, an
 * FTSCollectionFactory built on the supplied database maps each cursor row, together with a
 * pipe-separated keyword string, to a record that is cast to the type its list expects. The lists
 * are fields filled during that run and wrapped once executeQuery returns. onPostExecute then
 * gives the result to the callback on the UI thread when a callback was supplied.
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
import com.garvotia.app.pojo.fts.helper.FTSCollectionFactory;
import com.garvotia.app.pojo.fts.helper.FTSInsertionData;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The AsyncTask type arguments mean the task takes no input, reports no progress, and produces an
 * FTSInsertionData. Since AsyncTask allows only one execute per instance, a fresh task is needed
 * for each collection run.
 */
public class FTSDataCollectionTask extends AsyncTask<Void, Void, FTSInsertionData> {

    /**
     * Every progress line and every collected record is written under this tag through Logger.e,
     * so the error level carries ordinary tracing here.
     */
    private final String TAG = "FTS_COLLECTION_TASK";

    Context context;
    FTSCollectionFactory ftsFactory;
    /**
     * May be null; onPostExecute checks it before use, so a task built without a callback still
     * collects the data but delivers it nowhere.
     */
    FTSDataCallback mCallback;

    public interface FTSDataCallback {
        void onDataCollected(FTSInsertionData data);
    }

    /**
     * The list fields belong to this task and are filled only inside the executor in
     * doInBackground. The same list objects are then passed to FTSInsertionData.
     */
    List<PlaceFTS> placeFTSList;
    List<ServicesFTS> servicesFTSList;
    List<PlacecardFTS> placecardFTSList;
    List<SidetripFTS> sidetripFTSList;
    List<AttractionsFTS> attractionsFTSList;
    List<LodgeFTS> lodgeFTSList;
    List<ItineraryFTS> itineraryList;
    List<TrailFTS> trailFTSList;
    List<GuidebookFTS> guidebookFTSList;
    List<DropdownFTS> dropdownFTSList;
    List<ChecklistFTS> checklistFTSList;

    /**
     * Every list is created empty here, so a table that returns no rows yields an empty list in
     * the result rather than null.
     */
    public FTSDataCollectionTask(Context context, FTSDataCallback mCallback) {
        this.context = context;
        this.mCallback = mCallback;
        placeFTSList = new ArrayList<>();
        servicesFTSList = new ArrayList<>();
        placecardFTSList = new ArrayList<>();
        sidetripFTSList = new ArrayList<>();
        attractionsFTSList = new ArrayList<>();
        lodgeFTSList = new ArrayList<>();
        itineraryList = new ArrayList<>();
        trailFTSList = new ArrayList<>();
        guidebookFTSList = new ArrayList<>();
        dropdownFTSList = new ArrayList<>();
        checklistFTSList = new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    @Override
    protected FTSInsertionData doInBackground(Void... voids) {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {

            @Override
            public void run(SQLiteDatabase database) {
                // The factory is created per run from the database passed to the executor, so
                // every record is built with the same connection the cursors come from.
                ftsFactory = new FTSCollectionFactory(database);

                /*
                 * Collecting Place FTS
                 */
                DatabaseParams.Select param = new DatabaseParams.Select();
                param.table = Constants.TABLE_PLACES;
                param.columns = Constants.COLUMNS_PLACES_COMPACT;

                Cursor c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "place cursor initialized");
                // The loop skips an empty cursor: moveToFirst fails, and isAfterLast is then true.
                // Rows are added in cursor order, so the list order follows the query result.
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    // The second argument is the keyword string attached to each record. The cast
                    // relies on the factory returning a PlaceFTS for this cursor; any other type
                    // throws ClassCastException and ends doInBackground without a result.
                    PlaceFTS place = (PlaceFTS) ftsFactory.newInstance(c, "place | places");
                    // Logs each record's toString, so log volume grows with the total row count
                    // across all tables.
                    Logger.e(TAG, place.toString());
                    placeFTSList.add(place);
                }
                // Each cursor is closed before c is reassigned to the next select; without this
                // every earlier cursor would stay open until the task ends.
                c.close();

                /*
                 * Collecting Service FTS
                 */
                param.table = Constants.TABLE_BANK;
                // COLUMNS_SERVICES is set once here and then reused by the checkpoint, eatery,
                // medical, post office and safe water queries, which change only the table name.
                param.columns = Constants.COLUMNS_SERVICES;
                c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "bank cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    ServicesFTS service = (ServicesFTS) ftsFactory.newInstance(c, "services | service");
                    Logger.e(TAG, service.toString());
                    servicesFTSList.add(service);
                }
                c.close();

                // Checkpoint rows are appended to the same servicesFTSList as bank rows. For
                // example, 3 bank rows followed by 2 checkpoint rows leave 5 entries, with the
                // bank rows first.
                param.table = Constants.TABLE_CHECK_POINT;
                c = DatabaseUtils.select(database, param);
                Logger.e(TAG, "checkpoint cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    ServicesFTS service = (ServicesFTS) ftsFactory.newInstance(c, "services | service");
                    Logger.e(TAG, service.toString());
                    servicesFTSList.add(service);
                }
                c.close();

                // Eatery rows also become ServicesFTS records with the same keyword string, so the
                // service tables cannot be told apart by keywords alone.
                param.table = Constants.TABLE_EATERY;
                c = DatabaseUtils.select(database, param);
                Logger.e(TAG, "eatery cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    ServicesFTS service = (ServicesFTS) ftsFactory.newInstance(c, "services | service");
                    Logger.e(TAG, service.toString());
                    servicesFTSList.add(service);
                }
                c.close();

                param.table = Constants.TABLE_MEDICAL_SERVICES;
                c = DatabaseUtils.select(database, param);
                Logger.e(TAG, "medical cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    ServicesFTS service = (ServicesFTS) ftsFactory.newInstance(c, "services | service");
                    Logger.e(TAG, service.toString());
                    servicesFTSList.add(service);
                }
                c.close();

                param.table = Constants.TABLE_POST_OFFICE;
                c = DatabaseUtils.select(database, param);
                Logger.e(TAG, "post office cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    ServicesFTS service = (ServicesFTS) ftsFactory.newInstance(c, "services | service");
                    Logger.e(TAG, service.toString());
                    servicesFTSList.add(service);
                }
                c.close();

                // Safe water is the last table that reuses the services columns; the placecard
                // block below must set its own columns before selecting.
                param.table = Constants.TABLE_SAFE_WATER;
                c = DatabaseUtils.select(database, param);
                Logger.e(TAG, "safe water cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    ServicesFTS service = (ServicesFTS) ftsFactory.newInstance(c, "services | service");
                    Logger.e(TAG, service.toString());
                    servicesFTSList.add(service);
                }
                c.close();

                /*
                 * Collecting Place card FTS
                 */
                param.table = Constants.TABLE_PLACECARD;
                // Columns are replaced together with the table here; leaving the services columns
                // in place would select the wrong column set from the placecard table.
                param.columns = Constants.COLUMNS_PLACECARD;
                c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "placecard cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    PlacecardFTS placeCard = (PlacecardFTS) ftsFactory.newInstance(c, "placecard | place cards | place card");
                    Logger.e(TAG, placeCard.toString());
                    placecardFTSList.add(placeCard);
                }
                c.close();

                /*
                 * Collecting SideTrip FTS
                 */
                param.table = Constants.TABLE_SIDETRIPS;
                param.columns = Constants.COLUMNS_SIDETRIPS;
                c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "side trips cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    // Several spellings are packed into one keyword string, separated by " | ", so
                    // hyphenated, spaced and plural forms are all attached to each side-trip
                    // record.
                    SidetripFTS sidetrip = (SidetripFTS) ftsFactory.newInstance(c, "sidetrip | side trip | side trips | side-trip");
                    Logger.e(TAG, sidetrip.toString());
                    sidetripFTSList.add(sidetrip);
                }
                c.close();

                /*
                 * Collecting Attractions FTS
                 */
                param.table = Constants.TABLE_ATTRACTIONS;
                param.columns = Constants.COLUMNS_ATTRACTIONS;
                c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "attractions cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    AttractionsFTS attractionsFTS = (AttractionsFTS) ftsFactory.newInstance(c, "attraction | attractions");
                    Logger.e(TAG, attractionsFTS.toString());
                    attractionsFTSList.add(attractionsFTS);
                }
                c.close();

                /*
                 * Collecting Lodge FTS
                 */
                param.table = Constants.TABLE_STAY_EAT;
                param.columns = Constants.COLUMNS_STAY_EAT;
                c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "lodges cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    LodgeFTS lodgeFTS = (LodgeFTS) ftsFactory.newInstance(c, "lodge | stay eat | lodges");
                    Logger.e(TAG, lodgeFTS.toString());
                    lodgeFTSList.add(lodgeFTS);
                }
                c.close();

                /*
                 * Collecting Itinerary FTS
                 */
                param.table = Constants.TABLE_ITINERARY;
                param.columns = Constants.COLUMNS_ITINERARY;
                c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "itinerary cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    // Itinerary records go into itineraryList, which the return statement passes
                    // as the seventh constructor argument.
                    ItineraryFTS itineraryFTS = (ItineraryFTS) ftsFactory.newInstance(c, "itinerary | itineraries");
                    Logger.e(TAG, itineraryFTS.toString());
                    itineraryList.add(itineraryFTS);
                }
                c.close();

                /*
                 * Collecting Guidebook FTS
                 */
                param.table = Constants.TABLE_GUIDEBOOK_SAFETY;
                param.columns = Constants.COLUMNS_GUIDEBOOK;
                c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "guidebook cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    GuidebookFTS guidebookFTS = (GuidebookFTS) ftsFactory.newInstance(c, "guidebook | guide book | guide books | safetybook | safety book | safety books | safety");
                    Logger.e(TAG, guidebookFTS.toString());
                    guidebookFTSList.add(guidebookFTS);
                }
                c.close();

                /*
                 * Collecting Trail FTS
                 */
                param.table = Constants.TABLE_TRAIL;
                param.columns = Constants.COLUMNS_TRAIL;
                c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "trail cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    TrailFTS trailFTS = (TrailFTS) ftsFactory.newInstance(c, "trail | trails");
                    Logger.e(TAG, trailFTS.toString());
                    trailFTSList.add(trailFTS);
                }
                c.close();

                /*
                 * Collecting DropDown FTS
                 */
                param.table = "dropdowns_for_guide_safety";
                param.columns = Constants.COLUMNS_GS_DROPDOWNS;
                c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "dropdown cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    DropdownFTS dropdownFTS = (DropdownFTS) ftsFactory.newInstance(c, "dropdown | drop downs | drop down");
                    Logger.e(TAG, dropdownFTS.toString());
                    dropdownFTSList.add(dropdownFTS);
                }
                c.close();

                /*
                 * Collecting Checklist FTS
                 */
                param.table = "checklist";
                param.columns = Constants.COLUMNS_CHECKLIST;
                c = DatabaseUtils.select(database, param);

                Logger.e(TAG, "checklist cursor initialized");
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    ChecklistFTS checklistFTS = (ChecklistFTS) ftsFactory.newInstance(c, "checklist | check list | checklists | check lists");
                    Logger.e(TAG, checklistFTS.toString());
                    checklistFTSList.add(checklistFTS);
                }
                // The last cursor is closed before the executor returns, so no cursor outlives the
                // executeQuery call.
                c.close();
            }
        });

        // The argument order (place, placecard, services, sidetrip, attractions, lodge, itinerary,
        // trail, guidebook, dropdown, checklist) differs from the field declaration order and must
        // follow the FTSInsertionData constructor's parameter order.
        return new FTSInsertionData(placeFTSList, placecardFTSList, servicesFTSList, sidetripFTSList,
                attractionsFTSList, lodgeFTSList, itineraryList, trailFTSList, guidebookFTSList,
                dropdownFTSList, checklistFTSList);
    }


    @Override
    protected void onPostExecute(FTSInsertionData result) {
        // Without a callback the collected result is simply dropped; nothing else in this task
        // keeps it.
        if (mCallback != null) {
            mCallback.onDataCollected(result);
        }

    }
}
