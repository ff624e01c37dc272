/*
 * Loads everything shown about one place from the local SQLite database in a single constructor
 * call: the summary and about text, an optional mountain-finder record with its points, the
 * attractions, and the services from six separate service tables. The constructor stores the id
 * and database handle and then runs init, so every field is filled before the object is handed out
 * and no later query happens. A placeId of -1 drops every WHERE clause, so each query reads all
 * rows of its table. The nested Service class holds one service row and maps between type codes,
 * display names and drawable icons.
 */
package com.garvotia.app.pojo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.R;
import com.garvotia.app.database.core.DatabaseParams.Select;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.garvotia.app.database.Constants.*;

public class PlaceAbout implements Serializable {

    /**
     * Log tag used by the static icon lookup in Service.
     */
    private static final String TAG = "PlaceAbout";

    /**
     * Key string exposed for callers; nothing in this class reads it.
     */
    public static final String KEY_ABOUT = "key-about";
    public String summary;
    public String about;
    /**
     * Stays null when the place row has no mountain-finder name, and that null is what skips the
     * mountain-finder lookup in init.
     */
    public String mountainName = null;
    public long placeId;
    /**
     * attractionList and serviceList are created fresh in init, so after construction they are
     * empty rather than null when nothing matches.
     */
    public List<AttractionsData> attractionList;
    public List<Service> serviceList;
    /**
     * Null unless mountainName was non-null; then it is set even if no mountain-finder rows
     * matched, holding an empty metadata list.
     */
    public MountainFinderData mountainFinder;
    /**
     * Transient, so serialization skips the handle; a deserialized copy has it null, and no query
     * runs after the constructor.
     */
    private transient SQLiteDatabase database;

    /**
     * The database must be open when this runs, since init queries it synchronously; a placeId of
     * -1 makes init read across all places.
     */
    public PlaceAbout (long placeId, SQLiteDatabase database) {

        this.placeId = placeId;

        Logger.e("FragmentAbout","Place About, place id: " + placeId);

        this.database = database;

        init();
    }

    /**
     * Runs four query stages in order: place row, then mountain finder (which needs mountainName
     * from the first stage), then attractions, then services. Each cursor is closed in its own
     * finally block, so an exception in one stage still releases that stage's cursor.
     */
    private void init() {

        Select select = new Select();
        select.table = TABLE_PLACES;
        // Only a real id adds the filter; with -1 the query returns every place row.
        if (placeId != -1) {
            select.selection = PLACE_ID + " =?";
            select.selectionArgs = new String[]{String.valueOf(placeId)};
        }
        select.columns = new String[]{PLACE_ABOUT, PLACE_ABOUT_SUMMARY, PLACE_MOUNTAIN_FINDER};

        Cursor cursor = DatabaseUtils.select(database, select);

        try {
            // On an empty result the cursor ends up after the last row, so the loop body never
            // runs and the three fields keep their defaults.
            cursor.moveToFirst();

            // With one matching row this runs once; with several (placeId -1) each pass overwrites
            // the fields, leaving the values of the last row.
            while (!cursor.isAfterLast()) {

                // trim is called directly on the column value, so the summary and about columns
                // are expected to be non-null; a null raises NullPointerException here.
                summary = cursor.getString(cursor.getColumnIndex(PLACE_ABOUT_SUMMARY)).trim();
                about = cursor.getString(cursor.getColumnIndex(PLACE_ABOUT)).trim();
                // Not trimmed and may be null, which the check below relies on.
                mountainName = cursor.getString(cursor.getColumnIndex(PLACE_MOUNTAIN_FINDER));
                Logger.e("MountainFinderDebug", "*** mountain name: " + mountainName);

                cursor.moveToNext();
            }

            Logger.e("FragmentAbout", "about summary:\n" + summary);
            Logger.e("FragmentAbout", "about_about:\n" + about);


            // if mountain name exists, fetch mountain finder data from mountain finder table
            if (mountainName != null) {

                Logger.e("FragmentAbout", "about mf:\n" + mountainName);

                // Only null skips this lookup; an empty name is not filtered out here, unlike in
                // SidetripData, and still runs the query.
                Select mfSelect = new Select();
                mfSelect.table = TABLE_MOUNTAIN_FINDER;
                // Matches on the name itself, so every row returned carries mountainName in
                // mountain_finder_name.
                mfSelect.selection = "mountain_finder_name =?";
                mfSelect.selectionArgs = new String[] {String.valueOf(mountainName)};
                mfSelect.columns = COLUMNS_MF;
                Cursor mfCursor = DatabaseUtils.select(database, mfSelect);

                try {

                    // Created before the loop, so a name with no matching rows still yields a
                    // non-null object with an empty list and a null photo.
                    mountainFinder = new MountainFinderData();
                    mountainFinder.metadataList = new ArrayList<>();

                    mfCursor.moveToFirst();

                    while (!mfCursor.isAfterLast()) {

                        // photo is taken once, from the first row; later rows hold the same name
                        // because of the selection, so only their metadata is added.
                        if (mountainFinder.photo == null)
                            mountainFinder.photo = mfCursor.getString(mfCursor.getColumnIndex("mountain_finder_name"));

                        // Each mountain-finder row becomes one metadata point, in cursor order.
                        MountainMetadata metadata = new MountainMetadata();
                        metadata.pointName = mfCursor.getString(mfCursor.getColumnIndex("point_name"));
                        Logger.e("MountainFinderDebug", "point name: " + metadata.pointName);
                        metadata.coordinate = mfCursor.getString(mfCursor.getColumnIndex("point_coordinates"));
                        metadata.placecard = mfCursor.getString(mfCursor.getColumnIndex("point_placecard"));

                        mountainFinder.metadataList.add(metadata);

                        Logger.e("FragmentAbout", metadata.toString());

                        mfCursor.moveToNext();
                    }
                } finally {
                    mfCursor.close();
                }
            }
        } finally {
            // Closed only after the nested lookup, since this try block wraps it.
            cursor.close();
        }

        // Attractions are queried after the place cursor is closed and do not depend on it, so
        // they load even when the place row is missing.
        Select attrSelect = new Select();
        attrSelect.table = TABLE_ATTRACTIONS;
        if (placeId != -1) {
            attrSelect.selection = ATTRACTIONS_PLACE_ID + " =?";
            attrSelect.selectionArgs = new String[]{String.valueOf(placeId)};
        }
        attrSelect.columns = COLUMNS_ATTRACTIONS;

        Cursor attrCursor = DatabaseUtils.select(database, attrSelect);

        try {

            // Created before iteration so an empty result leaves an empty list rather than null.
            attractionList = new ArrayList<>();
            attrCursor.moveToFirst();
            while (!attrCursor.isAfterLast()) {

                AttractionsData attractionsItem = new AttractionsData();
                attractionsItem.name = Utilities.getCursorString(attrCursor, ATTRACTIONS_NAME);
                attractionsItem.description = Utilities.getCursorString(attrCursor, ATTRACTIONS_DESCRIPTION);
                attractionsItem.altitudeFt = Utilities.getCursorString(attrCursor, ATTRACTIONS_ALT_FT);
                attractionsItem.altitudeMt = Utilities.getCursorString(attrCursor, ATTRACTIONS_ALT_MT);
                attractionsItem.location = Utilities.getCursorString(attrCursor, ATTRACTIONS_LOCATION);
                attractionsItem.picture = Utilities.getCursorString(attrCursor, ATTRACTIONS_PICTURE);
                // Every attraction is stamped with this object's placeId, which is -1 in the
                // unfiltered case rather than the row's own place id.
                attractionsItem.placeId = placeId;
                attractionsItem.id = Utilities.getCursorLong(attrCursor, ATTRACTIONS_ID);

                Logger.e("FragmentAbout", "attraction: " + attractionsItem.name);

                attractionList.add(attractionsItem);

                attrCursor.moveToNext();
            }
        } finally {
            attrCursor.close();
        }

        // One query per entry in Service.SERVICE_TABLES; all rows go into a single list grouped by
        // table in array order, banks first and medical services last.
        serviceList = new ArrayList<>();
        for (int i = 0; i < Service.SERVICE_TABLES.length; i++) {
            String TABLE = Service.SERVICE_TABLES[i];
            Select serviceSelect = new Select();
            serviceSelect.table = TABLE;
            // Each service table is filtered by the shared COMMONS_PLACE_ID column, so all six
            // tables need that column.
            if (placeId != -1) {
                serviceSelect.selection = COMMONS_PLACE_ID + " =?";
                serviceSelect.selectionArgs = new String[]{String.valueOf(placeId)};
            }
            serviceSelect.columns = new String[]{COMMONS_ID, COMMONS_NAME, COMMONS_LOCATION};

            Cursor serviceCursor = DatabaseUtils.select(database, serviceSelect);
            try {
                serviceCursor.moveToFirst();
                while (!serviceCursor.isAfterLast()) {
                    Service service = new Service();
                    // The loop index picks the type: position 3, TABLE_CHECK_POINT, maps through
                    // getTable to TYPE_CHECK_POINT (3), which getServiceNameForType turns into
                    // "Checkpoint".
                    int serviceType = service.getTable(i);
                    service.setType(serviceType);
                    service.setName(Utilities.getCursorString(serviceCursor, COMMONS_NAME));
                    service.setLocation(Utilities.getCursorString(serviceCursor, COMMONS_LOCATION));
                    service.setId(Utilities.getCursorLong(serviceCursor, COMMONS_ID));

                    Logger.e("FragmentAbout", "service: " + service.getName());

                    serviceList.add(service);

                    serviceCursor.moveToNext();
                }
            } finally {
                serviceCursor.close();
            }
        }
    }

    public String getSummary() {
        return summary;
    }

    public String getAbout() {
        return about;
    }

    public String getMountainName() {
        return mountainName;
    }

    public long getPlaceId() {
        return placeId;
    }

    public MountainFinderData getMountainFinder() {
        return mountainFinder;
    }

    public List<AttractionsData> getAttractionList() {
        return attractionList;
    }

    public List<Service> getServiceList() {
        return serviceList;
    }

    /**
     * One service entry read from a service table, with static helpers that convert between the
     * TYPE codes, the NAME strings and drawable ids.
     */
    public static class Service implements Serializable {

        /**
         * Declares no members and no retention, so it documents the expected values of setType
         * without enforcing them.
         */
        public @interface ServiceType {}

        /**
         * Each type code equals the index of its table in SERVICE_TABLES, which getTable relies
         * on.
         */
        public static final int TYPE_BANK = 0;
        public static final int TYPE_SAFE_WATER = 1;
        public static final int TYPE_POST_OFFICE = 2;
        public static final int TYPE_CHECK_POINT = 3;
        public static final int TYPE_EATERY = 4;
        public static final int TYPE_MEDICAL = 5;

        /**
         * These names are what getServiceNameForType returns and what getIconForTitle switches on,
         * so changing one string changes both mappings.
         */
        public static final String NAME_BANK = "Bank";
        public static final String NAME_SAFE_WATER = "Safe Water";
        public static final String NAME_POST_OFFICE = "Post Office";
        public static final String NAME_CHECK_POINT = "Checkpoint";
        public static final String NAME_EATERY = "Eatery";
        public static final String NAME_MEDICAL = "Medical Services";

        /**
         * Order must stay in step with getTable and the TYPE constants; reordering would tag
         * services with the wrong type.
         */
        protected static final String[] SERVICE_TABLES = {
                TABLE_BANK,
                TABLE_SAFE_WATER,
                TABLE_POST_OFFICE,
                TABLE_CHECK_POINT,
                TABLE_EATERY,
                TABLE_MEDICAL_SERVICES
        };

        private int type;
        private String name;
        private String location;
        private long id;

        public void setType(@ServiceType int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLocation() {
            return location;
        }

        @Override
        public String toString() {
            // Multiline dump for logging, including the display name derived from type.
            String out = "*********************\n";
            out += ("name: " + getName() + "\n");
            out += ("type: " + type + "\n");
            out += ("type name: " + Service.getServiceNameForType(type) + "\n");
            out += ("*********************\n");

            return out;
        }

        /**
         * Switches on the display name, so the title must match a NAME constant exactly, case
         * included; for example "Eatery" gives R.drawable.ic_eatery, any other string returns -1,
         * and a null title throws NullPointerException from the String switch.
         */
        public static int getIconForTitle(String title) {

            switch (title) {
                case Service.NAME_BANK:
                    Logger.e(TAG, "* drawable return: drawable.bank");
                    return R.drawable.bank;
                case Service.NAME_POST_OFFICE:
                    Logger.e(TAG, "* drawable return: drawable.post_office");
                    return R.drawable.police_office;
                case Service.NAME_EATERY:
                    Logger.e(TAG, "* drawable return: drawable.eatery");
                    return R.drawable.ic_eatery;
                case Service.NAME_SAFE_WATER:
                    Logger.e(TAG, "* drawable return: drawable.safe_water");
                    return R.drawable.safe_water;
                case Service.NAME_MEDICAL:
                    Logger.e(TAG, "* drawable return: drawable.medical");
                    return R.drawable.ic_medical;
                case Service.NAME_CHECK_POINT:
                    Logger.e(TAG, "* drawable return: drawable.checkpoint");
                    return R.drawable.checkpoint;
                default:
                    Logger.e(TAG, "* drawable return: -1");
                    return -1;
            }
        }

        /**
         * Reverse of the TYPE constants; an unknown code such as 6 yields an empty string rather
         * than null.
         */
        public static String getServiceNameForType(int type) {
            switch (type) {
                case TYPE_BANK:
                    return NAME_BANK;
                case TYPE_POST_OFFICE:
                    return NAME_POST_OFFICE;
                case TYPE_MEDICAL:
                    return NAME_MEDICAL;
                case TYPE_CHECK_POINT:
                    return NAME_CHECK_POINT;
                case TYPE_SAFE_WATER:
                    return NAME_SAFE_WATER;
                case TYPE_EATERY:
                    return NAME_EATERY;
                default:
                    return "";
            }
        }

        /**
         * Maps a position in SERVICE_TABLES to its type code without reading instance state;
         * positions outside 0 to 5 fall back to TYPE_BANK (0).
         */
        protected int getTable(int position) {
            switch (position) {
                case 0: return TYPE_BANK;
                case 1: return TYPE_SAFE_WATER;
                case 2: return TYPE_POST_OFFICE;
                case 3: return TYPE_CHECK_POINT;
                case 4: return TYPE_EATERY;
                case 5: return TYPE_MEDICAL;
                default: return 0;
            }
        }
    }
}
