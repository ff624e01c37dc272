/*
 * Runs a full-text search over the region's database and returns the hits sorted by result type.
 * The constructor points DatabaseManager at the FlavoredDatabase for this region, so the query
 * runs against whatever database DatabaseManager holds when loadInBackground starts. Rows from
 * place_fts are turned into a result class chosen by their item_type text. Rows from guidebook_fts
 * become BaseGuideResult objects and are kept only when a guidebook type is found. ContextBuilder
 * assigns a weight to every kept result before the list is sorted, and the caller reads
 * getDataList after the loader returns itself.
 */
package com.garvotia.app.asyncloader;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.AsyncTaskLoader;

import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.asyncloader.helper.LoaderInterface;
import com.garvotia.app.database.FlavoredDatabase;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.pojo.fts.retrieval.AttractionsResult;
import com.garvotia.app.pojo.fts.retrieval.BaseGuideResult;
import com.garvotia.app.pojo.fts.retrieval.BaseResult;
import com.garvotia.app.pojo.fts.retrieval.CardResult;
import com.garvotia.app.pojo.fts.retrieval.ItineraryResult;
import com.garvotia.app.pojo.fts.retrieval.LodgesResult;
import com.garvotia.app.pojo.fts.retrieval.PlaceResult;
import com.garvotia.app.pojo.fts.retrieval.TrailResult;
import com.garvotia.app.search.QueryBuilder;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GlobalSearchLoader extends AsyncTaskLoader<LoaderInterface>
        implements LoaderInterface<GlobalSearchLoader> {

    private static final String TAG = "GlobalSearchLoader";

    private RegionListingActivity.RegionItem regionItem;

    private List<BaseResult> dataList;

    private String searchText;

    /**
     * Opened and closed inside one run of the query; they are not valid after loadInBackground
     * returns.
     */
    private Cursor placeCursor, guidebookCursor;

    private ContextBuilder contextBuilder;

    public GlobalSearchLoader(Context context, RegionListingActivity.RegionItem regionItem
            , String searchText, ContextBuilder contextBuilder) {
        super(context);
        this.searchText = searchText;
        this.contextBuilder = contextBuilder;
        this.regionItem = regionItem;
        DatabaseManager.initializeInstance(new FlavoredDatabase(getContext(), regionItem.flavor));
        dataList = new ArrayList<>();
    }

    @Override
    public LoaderInterface loadInBackground() {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                // A new list on each load, so results from an earlier search on the same loader
                // never accumulate.
                dataList = new ArrayList<>();

                Logger.e(TAG, "search text: " + searchText);
                // A trailing * is SQLite FTS prefix syntax, so a search for "lod" becomes "lod*"
                // and can match "lodge".
                String ftsText = searchText.concat("*");
                Logger.e(TAG, "escape string: " + DatabaseUtils.sqlEscapeString(ftsText));

                String placeFtsQuery = QueryBuilder.getFTSQuery(ftsText, "place_fts");

                placeCursor = db.rawQuery(placeFtsQuery, null);
                // On an empty result moveToFirst fails and isAfterLast is already true, so the
                // loop body is skipped.
                placeCursor.moveToFirst();
                while (!placeCursor.isAfterLast()) {
                    // The labels must match the stored item_type text exactly, spaces and pipes
                    // included. Card and side-trip rows share CardResult, and place and services
                    // rows share PlaceResult. Rows of any other type are passed over without a
                    // result.
                    switch (placeCursor.getString(placeCursor.getColumnIndex("item_type"))) {
                        case "lodge | stay eat | lodges":
                            LodgesResult lodgesResult = new LodgesResult(placeCursor, db);
                            contextBuilder.assignWeight(lodgesResult);
                            dataList.add(lodgesResult);
                            break;
                        case "trail | trails":
                            TrailResult trailResult = new TrailResult(placeCursor, db);
                            contextBuilder.assignWeight(trailResult);
                            dataList.add(trailResult);
                            break;
                        case "placecard | place cards | place card":
                        case "sidetrip | side trip | side trips | side-trip":
                            CardResult cardResult = new CardResult(placeCursor, db);
                            contextBuilder.assignWeight(cardResult);
                            dataList.add(cardResult);
                            break;
                        case "place | places":
                        case "services | service":
                            // PlaceResult is the only place result that also takes the context and
                            // region, in addition to the cursor and database.
                            PlaceResult placeResult = new PlaceResult(getContext(), regionItem, db, placeCursor);
                            contextBuilder.assignWeight(placeResult);
                            dataList.add(placeResult);
                            break;
                        case "itinerary | itineraries":
                            ItineraryResult itineraryResult = new ItineraryResult(placeCursor, db);
                            contextBuilder.assignWeight(itineraryResult);
                            dataList.add(itineraryResult);
                            break;
                        case "attraction | attractions":
                            AttractionsResult attractionsResult = new AttractionsResult(placeCursor, db);
                            contextBuilder.assignWeight(attractionsResult);
                            dataList.add(attractionsResult);
                            break;
                    }
                    placeCursor.moveToNext();
                }
                placeCursor.close();

                String guidebookFtsQuery = QueryBuilder.getFTSQuery(ftsText, "guidebook_fts");
                guidebookCursor = db.rawQuery(guidebookFtsQuery, null);

                guidebookCursor.moveToFirst();
                while (!guidebookCursor.isAfterLast()) {
                    BaseGuideResult guidebookResult = new BaseGuideResult(getContext()
                            , guidebookCursor, db, regionItem);
                    // A guidebook row whose type cannot be resolved is dropped and given no
                    // weight.
                    if (guidebookResult.getGuidebookType() != null) {
                        contextBuilder.assignWeight(guidebookResult);
                        dataList.add(guidebookResult);
                    }
                    guidebookCursor.moveToNext();
                }
                guidebookCursor.close();

                //sort data
                Collections.sort(dataList, getContextComparator());
            }
        });
        return getLoader();
    }

    public String getSearchText() {
        return searchText;
    }

    public List<BaseResult> getDataList() {
        return dataList;
    }

    /**
     * Orders only by result type, so the weights set by ContextBuilder have no effect here.
     * Collections.sort is stable, so results of the same type keep their order: place hits before
     * guidebook hits, each in cursor order.
     */
    private Comparator<BaseResult> getContextComparator() {
        return new Comparator<BaseResult>() {
            @Override
            public int compare(BaseResult lhs, BaseResult rhs) {
                return lhs.getResultType().compareTo(rhs.getResultType());
            }
        };
    }

    @Override
    public GlobalSearchLoader getLoader() {
        return this;
    }
}
