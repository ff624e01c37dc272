/*
 * Picks the FTS row class for a category label and builds it from the cursor's current row. Only
 * the placecard and checklist classes get the database held since construction; the others read
 * the cursor alone.
 */
package com.garvotia.app.pojo.fts.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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

public class FTSCollectionFactory {
    /**
     * Shared by every row this factory builds; the factory itself never opens or closes it.
     */
    private SQLiteDatabase database;
    public FTSCollectionFactory(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Matching is exact and case-sensitive, unlike in ContextBuilder. A null type throws
     * NullPointerException from the string switch.
     */
    public BaseFTSData newInstance(Cursor cursor, String type) {
        switch (type) {
            case "place | places":
                return new PlaceFTS(cursor);
            case "placecard | place cards | place card":
                return new PlacecardFTS(cursor, database);
            case "services | service":
                return new ServicesFTS(cursor);
            case "sidetrip | side trip | side trips | side-trip":
                return new SidetripFTS(cursor);
            case "attraction | attractions":
                return new AttractionsFTS(cursor);
            case "lodge | stay eat | lodges":
                return new LodgeFTS(cursor);
            case "itinerary | itineraries":
                return new ItineraryFTS(cursor);
            case "guidebook | guide book | guide books | safetybook | safety book | safety books | safety":
                return new GuidebookFTS(cursor);
            case "dropdown | drop downs | drop down":
                return new DropdownFTS(cursor);
            case "trail | trails":
                return new TrailFTS(cursor);
            // Any label not listed above, including one with different casing, also yields a
            // ChecklistFTS, so this method never returns null.
            case "checklist | check list | checklists | check lists":
            default:
                return new ChecklistFTS(cursor, database);
        }
    }
}
