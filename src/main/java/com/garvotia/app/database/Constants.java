/*
 * Holds the shared names for a local database file: table names, column names, ordered column
 * lists, int status codes, and string keys for search, downloads, intents and a cache. Nothing
 * here runs logic; other code reads these static fields, so a changed string changes what every
 * reader looks up. Each table name is followed by its column names and often a COLUMNS_ array,
 * whose order is its own and not always declaration order. Static fields are set during class
 * initialization in textual order, so every name an array lists is declared above it. Nested
 * classes group values other than table and column names.
 */
package com.garvotia.app.database;

import com.garvotia.app.utils.Utilities;

/**
 * Class to define constants for database
 */
public class Constants {

    /**
     * SYNCED and LOCAL_REVIEW both equal 1, so a stored int only means something together with the
     * column it came from; NOT_SYNCED is 0 and SERVER_REVIEW is 2.
     */
    public final static int SYNCED = 1;
    public final static int NOT_SYNCED = 0;
    public final static int LOCAL_REVIEW = 1;
    public final static int SERVER_REVIEW = 2;

    /**
     * DB_NAME and DATABASE_VERSION are static but not final, unlike the int codes above. They are
     * therefore read at run time rather than inlined into callers as compile-time constants, and a
     * value assigned anywhere is seen by every later reader.
     */
    public static String DB_NAME = "honeyguide.db";

    public static int DATABASE_VERSION = 10;

    public static String TABLE_PLACES = "places";

    public static final String TABLE_COMMENT_TRACKER = "user_comment_tracker";

    public final static String TRACKER_COMMENT_ID = "tracker_id";
    public final static String TRACKER_COMMENT_PLACE_ID = "place_id";
    public final static String TRACKER_COMMENT_LODGE_ID = "lodge_id";

    /**
     * Lists the tracker columns as id, lodge, place, which is not their declaration order.
     * place_id is the same text that several other tables use for their place link.
     */
    public final static String[] COLUMNS_COMMENTS_TRACKER = {
            TRACKER_COMMENT_ID,
            TRACKER_COMMENT_LODGE_ID,
            TRACKER_COMMENT_PLACE_ID
    };

    public final static String TABLE_FTS = "table_fts";

    public static final String TABLE_FTS_PLACES = "place_fts";

    public final static String FTS_ITEM_ID = "item_id";

    public final static String TABLE_FTS_GUIDEBOOK = "guidebook_fts";

    /**
     * Selector ints for the two full-text tables; they match TABLE_FTS_PLACES and
     * TABLE_FTS_GUIDEBOOK by name only, and nothing here links the number to the table.
     */
    public final static int FTS_PLACES = 0;
    public final static int FTS_GUIDEBOOK = 1;
    public final static String FTS_ITEM_NAME = "item_name";
    public final static String FTS_ITEM_DESCRIPTION = "item_description";
    public final static String FTS_ITEM_CATEGORY = "item_category";
    public final static String FTS_ITEM_TYPE = "item_type";
    public final static String FTS_GUIDEBOOK_TYPE = "guidebook_type";
    public final static String FTS_PARENT_ID = "parent_id";
    public final static String FTS_PARENT_NAME = "parent_name";
    public final static String FTS_PLACE_SUMMARY = "place_summary";
    public final static String FTS_PLACE_SHORT_DESCRIPTION = "place_short_description";
    public final static String FTS_ITEM_SEASON = "item_season";

    /**
     * Ten columns for the places full-text table. The first seven match COLUMNS_FTS_GUIDEBOOK
     * entry for entry, with category before description; summary, short description and season
     * appear only here.
     */
    public final static String[] COLUMNS_FTS_PLACES =
            new String[]{
                    FTS_ITEM_ID,
                    FTS_ITEM_NAME,
                    FTS_ITEM_CATEGORY,
                    FTS_ITEM_DESCRIPTION,
                    FTS_ITEM_TYPE,
                    FTS_PARENT_ID,
                    FTS_PARENT_NAME,
                    FTS_PLACE_SUMMARY,
                    FTS_PLACE_SHORT_DESCRIPTION,
                    FTS_ITEM_SEASON
            };

    /**
     * Eight columns: the seven shared with the places list, then guidebook_type where the places
     * list has its three extra columns, so positions 0 to 6 mean the same in both lists.
     */
    public final static String[] COLUMNS_FTS_GUIDEBOOK =
            new String[]{
                    FTS_ITEM_ID,
                    FTS_ITEM_NAME,
                    FTS_ITEM_CATEGORY,
                    FTS_ITEM_DESCRIPTION,
                    FTS_ITEM_TYPE,
                    FTS_PARENT_ID,
                    FTS_PARENT_NAME,
                    FTS_GUIDEBOOK_TYPE
            };

    /**
     * Each TYPE_*_FTS string joins alternative words for one kind of item with " | ", covering
     * singular, plural, spaced and hyphenated forms; the side trip entry, for example, has four
     * parts. A new spelling is added as another " | "-separated part of the same string.
     */
    public static final String TYPE_PLACE_FTS = "place | places";
    public static final String TYPE_ATTRACTION_FTS = "attraction | attractions";
    /**
     * Includes stay eat, which is the stay_eat table name with a space in place of the underscore.
     */
    public static final String TYPE_LODGE_FTS = "lodge | stay eat | lodges";
    public static final String TYPE_SERVICES_FTS = "services | service";
    public static final String TYPE_SIDETRIP_FTS = "sidetrip | side trip | side trips | side-trip";
    /**
     * Also lists safety forms, so this one string covers both guidebooks and safety books, the two
     * values DataType keeps apart.
     */
    public static final String TYPE_GUIDEBOOK_FTS = "guidebook | guide book | guide books | safetybook | safety book | safety books | safety";
    public static final String TYPE_CHECKLIST_FTS = "checklist | check list | checklists | check lists";
    public static final String TYPE_DROPDOWN_FTS = "dropdown | drop downs | drop down";
    public static final String TYPE_PLACECARD_FTS = "placecard | place cards | place card";
    public static final String TYPE_TRAIL_FTS = "trail | trails";
    public static final String TYPE_ITINERARY_FTS = "itinerary | itineraries";

    /*SEARCH ASSIST*/
    public static class SearchAssist {
        public static final String INTENT_IS_PLACECARD = "is_placecard";
        public static final String INTENT_IS_FROM_RESULT_CARD = "is_from_result_card";
        public static final String INTENT_SEARCH_CONTEXT = "context_builder";
        /**
         * The text mountain_finder is also TABLE_MOUNTAIN_FINDER and the PLACE_MOUNTAIN_FINDER
         * column, so equal strings here do not mean the same role.
         */
        public static final String INTENT_RESULT_MOUNTAIN_FINDER = "mountain_finder";
        public static final String RESULT_TRAIL = "result_trail";
        public static final String RESULT_CARD = "result_card";
    }

    /*Table AVALANCHE*/

    public final static String TABLE_AVALANCHE = "avalanche";

    public static final String AVALANCHE_ID = "id";
    public static final String AVALANCHE_TYPE = "avalanche_type";
    public static final String AVALANCHE_TITLE = "title";
    public static final String AVALANCHE_DESCRIPTION = "description";
    public static final String AVALANCHE_LAT = "latitude";
    public static final String AVALANCHE_LNG = "longitude";

    /**
     * Six avalanche columns, with latitude and longitude as two separate columns. The trailing
     * comma after AVALANCHE_LNG is allowed in a Java array initializer and adds no element.
     */
    public static final String[] COLUMNS_AVALANCHE =
            new String[]{
                    AVALANCHE_ID,
                    AVALANCHE_TYPE,
                    AVALANCHE_TITLE,
                    AVALANCHE_DESCRIPTION,
                    AVALANCHE_LAT,
                    AVALANCHE_LNG,
            };

    /*Table Places*/

    public static String PLACE_ID = "id";
    public static String PLACE_NAME = "name";
    /**
     * Altitude is stored twice, in feet and in metres, as two columns; nothing here derives one
     * from the other.
     */
    public static String PLACE_ALT_FT = "altitude_ft";
    public static String PLACE_ALT_MT = "altitude_mt";
    public static String PLACE_SHORT_DESCRIPTION = "short_description";
    public static String PLACE_ABOUT_SUMMARY = "about_summary";
    public static String PLACE_ABOUT = "about";
    public static String PLACE_LOCATION = "location";
    public static String PLACE_PICTURE = "picture";
    /**
     * Left out of COLUMNS_PLACES_COMPACT below, so code that needs this value must name the column
     * itself.
     */
    public static String PLACE_MOUNTAIN_FINDER = "mountain_finder";


    /**
     * Nine of the ten place columns, all but mountain_finder, ordered id, short description,
     * metres altitude, about, summary, feet altitude, picture, name, location.
     */
    public static String[] COLUMNS_PLACES_COMPACT =
            new String[]{
                    PLACE_ID,
                    PLACE_SHORT_DESCRIPTION,
                    PLACE_ALT_MT,
                    PLACE_ABOUT,
                    PLACE_ABOUT_SUMMARY,
                    PLACE_ALT_FT,
                    PLACE_PICTURE,
                    PLACE_NAME,
                    PLACE_LOCATION
            };


    /*Table Commons*/

    public static String COMMONS_NAME = "name";
    public static String COMMONS_LOCATION = "location";
    public static String COMMONS_PLACE_ID = "place_id";
    public static String COMMONS_ID = "id";


    /**
     * The four Commons columns. The bank, post office, eatery, check point, medical and safe water
     * tables below declare no columns of their own, but nothing here ties them to this list.
     */
    public static String[] COLUMNS_SERVICES =
            new String[]{
                    COMMONS_ID,
                    COMMONS_NAME,
                    COMMONS_LOCATION,
                    COMMONS_PLACE_ID
            };

    /*User Table*/
    public static String TABLE_USER = "user";
    /**
     * Only an id column is named for the user table, and its text is plain id.
     */
    public static String USER_ITINERARY_ID = "id";

    /*banks table*/
    public static String TABLE_BANK = "bank";

    /*Table Post Office*/
    public static String TABLE_POST_OFFICE = "post_office";

    public static String TABLE_EATERY = "eatery";
    public static String TABLE_CHECK_POINT = "check_pt";
    public static String TABLE_MEDICAL_SERVICES = "medical";
    public static String TABLE_SAFE_WATER = "safe_water";


    /*Table Itinerary*/
    public static String TABLE_ITINERARY = "itinerary";

    public static String ITINERARY_ID = "id";
    public static String ITINERARY_NAME = "name";
    public static String ITINERARY_DESCRIPTION = "description";
    public static String ITINERARY_DURATION = "duration";
    public static String ITINERARY_GRADE = "grade";
    public static String ITINERARY_SEASON = "season";
    public static String ITINERARY_PLACE_ID = "place_id";
    /**
     * The column texts tracks_and_waypoints, kml_file and change_point differ from the Java names,
     * so search for the strings when tracing these columns in queries.
     */
    public static String ITINERARY_TRACKS_WAYPOINTS = "tracks_and_waypoints";
    public static String ITINERARY_WAYPOINTS_KML_FILE = "kml_file";
    public static String ITINERARY_WAYPOINTS_PLACE_CHANGE_POINT = "change_point";

    /**
     * Built with Utilities.columns instead of an array literal; the result is assigned to a
     * String[], so callers use it like the literal arrays. Ten columns in declaration order.
     */
    public static String[] COLUMNS_ITINERARY =
            Utilities.columns(
                    ITINERARY_ID,
                    ITINERARY_NAME,
                    ITINERARY_DESCRIPTION,
                    ITINERARY_DURATION,
                    ITINERARY_GRADE,
                    ITINERARY_SEASON,
                    ITINERARY_PLACE_ID,
                    ITINERARY_TRACKS_WAYPOINTS,
                    ITINERARY_WAYPOINTS_KML_FILE,
                    ITINERARY_WAYPOINTS_PLACE_CHANGE_POINT
            );

    /*Table Attractions*/
    public static String TABLE_ATTRACTIONS = "attractions";
    /**
     * The room types table name sits with attractions, but its columns are the ROOM_ fields
     * further down.
     */
    public static String TABLE_ROOM_TYPES = "room_types";

    public static String ATTRACTIONS_ID = "id";
    public static String ATTRACTIONS_PLACE_ID = "place_id";
    public static String ATTRACTIONS_NAME = "name";
    /**
     * Attractions use alt_ft and alt_mt, while places use altitude_ft and altitude_mt, so the same
     * kind of value has different column text per table.
     */
    public static String ATTRACTIONS_ALT_FT = "alt_ft";
    public static String ATTRACTIONS_ALT_MT = "alt_mt";
    public static String ATTRACTIONS_DESCRIPTION = "description";
    public static String ATTRACTIONS_LOCATION = "location";
    public static String ATTRACTIONS_PICTURE = "picture";

    /**
     * Eight attraction columns in declaration order.
     */
    public static String[] COLUMNS_ATTRACTIONS =
            Utilities.columns(
                    ATTRACTIONS_ID,
                    ATTRACTIONS_PLACE_ID,
                    ATTRACTIONS_NAME,
                    ATTRACTIONS_ALT_FT,
                    ATTRACTIONS_ALT_MT,
                    ATTRACTIONS_DESCRIPTION,
                    ATTRACTIONS_LOCATION,
                    ATTRACTIONS_PICTURE
            );


    /*Table guidebooks*/
    public static final String TABLE_CITATION = "citations";
    public static String TABLE_GUIDE_LOCAL_HEALTH = "local_health";
    public static String TABLE_GUIDEBOOK_SAFETY = "guidebook_safety";

    public static String GUIDE_ID = "id";
    public static String GUIDE_TITLE = "title";
    public static String GUIDE_TYPE = "type";
    public static String GUIDE_PAGE_TEXT = "page_text";

    /**
     * Four guide columns: id, title, type and page_text.
     */
    public static String[] COLUMNS_GUIDEBOOK =
            Utilities.columns(
                    GUIDE_ID,
                    GUIDE_TITLE,
                    GUIDE_TYPE,
                    GUIDE_PAGE_TEXT
            );

    /**
     * guide_id is the link column in all four guide safety lists below: second in the checklist,
     * dropdown and placecard lists, last in the local health list.
     */
    public static String GS_GUIDE_ID = "guide_id";
    /**
     * Declared ahead of TABLE_CHECKLIST and used by COLUMNS_CHECKLIST further down; the checklist
     * table has both an id and an identifier column.
     */
    public static final String CHECKLIST_IDENTIFIER = "identifier";
    public static final String CHECKLIST_TITLE = "title";
    public static final String CHECKLIST_DESCRIPTION = "description";
    public static final String CHECKLIST_CATEGORY = "category";
    public static final String CHECKLIST_ID = "id";

    /*Table guide safety checklist*/
    public final static String TABLE_GUIDE_SAFETY_CHECKLIST = "checklists_for_guide_safety";

    public static String GS_ID = "id";
    /**
     * Stored as checklist_id; since the checklist table has both id and identifier, this name
     * alone does not say which of the two it holds.
     */
    public final static String GS_CHECKLIST_IDENTIFIER = "checklist_id";

    /*guide safety checklist table cols*/
    public final static String[] COLUMNS_GS_CHECKLISTS =
            new String[]{
                    GS_ID,
                    GS_GUIDE_ID,
                    GS_CHECKLIST_IDENTIFIER,
            };

    /*Table checklist*/
    public final static String TABLE_CHECKLIST = "checklist";

    /*checklist table cols*/
    public final static String[] COLUMNS_CHECKLIST =
            new String[]{
                    CHECKLIST_ID,
                    CHECKLIST_IDENTIFIER,
                    CHECKLIST_TITLE,
                    CHECKLIST_DESCRIPTION,
                    CHECKLIST_CATEGORY
            };

    /*Table guide safety dropdowns*/
    public static final String TABLE_GUIDE_SAFETY_DROPDOWNS = "dropdowns_for_guide_safety";

    /**
     * Dropdown rows carry their own title and description, the same column texts the checklist
     * table uses.
     */
    public static final String GS_DROPDOWN_TITLE = "title";
    public static final String GS_DROPDOWN_DESCRIPTION = "description";

    public static final String[] COLUMNS_GS_DROPDOWNS =
            new String[]{
                    GS_ID,
                    GS_GUIDE_ID,
                    GS_DROPDOWN_TITLE,
                    GS_DROPDOWN_DESCRIPTION
            };

    /*Table guide safety placecards*/
    public static String TABLE_GUIDE_SAFETY_PLACECARD = "placecards_for_guide_safety";

    /**
     * The same text as RELATION_PLACECARD_ID, so two tables share the column name placecard_id.
     */
    public static String GS_PLACECARD_ID = "placecard_id";

    /*guide safety placecard table cols*/
    public static String[] COLUMNS_GS_PLACECARDS =
            Utilities.columns(
                    GS_ID,
                    GS_GUIDE_ID,
                    GS_PLACECARD_ID
            );

    /*Placecard Table*/
    public static String TABLE_PLACECARD = "placecard";

    public static String PLACECARD_ID = "id";
    public static String PLACECARD_TITLE = "title";
    public static String PLACECARD_IMG = "image";
    public static String PLACECARD_DESCRIPTION = "description";
    /**
     * Start date, end date and time are three separate columns.
     */
    public static String PLACECARD_STARTDATE = "start_date";
    public static String PLACECARD_ENDDATE = "end_date";
    public static String PLACECARD_TIME = "time";
    public static String PLACECARD_CATEGORY = "category";
    public static String PLACECARD_REMOVED = "removed";
    public static String PLACECARD_REMOVED_POSITION = "removed_position";

    /**
     * Ten placecard columns in declaration order; PLACECARD_IMG is stored under the text image.
     */
    public static String[] COLUMNS_PLACECARD =
            Utilities.columns(
                    PLACECARD_ID,
                    PLACECARD_TITLE,
                    PLACECARD_IMG,
                    PLACECARD_DESCRIPTION,
                    PLACECARD_STARTDATE,
                    PLACECARD_ENDDATE,
                    PLACECARD_TIME,
                    PLACECARD_CATEGORY,
                    PLACECARD_REMOVED,
                    PLACECARD_REMOVED_POSITION
            );

    /*Table Placecard Relation*/
    public static String TABLE_PLACECARD_RELATION = "relation_placecards";

    /**
     * Relation rows hold a place_id, a placecard_id and a location. No COLUMNS_ array exists for
     * this table, so callers list these names themselves.
     */
    public static String RELATION_ID = "id";
    public static String RELATION_PLACE_ID = "place_id";
    public static String RELATION_PLACECARD_ID = "placecard_id";
    public static String RELATION_LOCATION = "location";

    /*Table side trips*/
    public static String TABLE_SIDETRIPS = "sidetrips";

    public static String SIDETRIP_ID = "id";
    public static String SIDETRIP_PLACE_ID = "place_id";
    public static String SIDETRIP_NAME = "name";
    public static String SIDETRIP_DESCRIPTION = "description";
    public static String SIDETRIP_DURATION = "duration";
    /**
     * The Java name is singular, but the column text is pictures.
     */
    public static String SIDETRIP_PICTURE = "pictures";
    public static String SIDETRIP_MOUNTAIN = "side_trip_mountain";


    /**
     * Seven side trip columns in declaration order.
     */
    public static String[] COLUMNS_SIDETRIPS =
            Utilities.columns(
                    SIDETRIP_ID,
                    SIDETRIP_PLACE_ID,
                    SIDETRIP_NAME,
                    SIDETRIP_DESCRIPTION,
                    SIDETRIP_DURATION,
                    SIDETRIP_PICTURE,
                    SIDETRIP_MOUNTAIN
            );

    /*Table stay_eat*/
    public static String TABLE_STAY_EAT = "stay_eat";

    public static String STAYEAT_ID = "id";
    public static String STAYEAT_PLACE_ID = "place_id";
    public static String STAYEAT_NAME = "name";
    public static String STAYEAT_LOCATION = "location";
    public static String STAYEAT_NUMBER = "number";
    public static String STAYEAT_RATING = "rating";
    public static String STAYEAT_HIGHLIGHTS = "highlights";
    public static String STAYEAT_PRICE_RANGE = "price_range";
    public static String STAYEAT_PICTURES = "pictures";
    /**
     * From wifi to hotshower, each amenity has a value column with a _price column right after it,
     * and COLUMNS_STAY_EAT keeps every pair adjacent; western_style_toilet has no price column.
     */
    public static String STAYEAT_WIFI = "wifi";
    public static String STAYEAT_WIFI_PRICE = "wifi_price";
    public static String STAYEAT_CHARGING = "charging";
    public static String STAYEAT_CHARGING_PRICE = "charging_price";
    public static String STAYEAT_PHONE = "phone";
    public static String STAYEAT_PHONE_PRICE = "phone_price";
    public static String STAYEAT_CAMP_SITE = "camp_site";
    public static String STAYEAT_CAMP_SITE_PRICE = "camp_site_price";
    public static String STAYEAT_SHOWER = "shower";
    public static String STAYEAT_SHOWER_PRICE = "shower_price";
    /**
     * The column text is hotshower, with no underscore, although the Java name splits HOT_SHOWER.
     */
    public static String STAYEAT_HOT_SHOWER = "hotshower";
    public static String STAYEAT_HOT_SHOWER_PRICE = "hotshower_price";
    public static String STAYEAT_WESTERN_STYLE_TOILETS = "western_style_toilet";

    /**
     * All 22 stay_eat columns in declaration order: nine general columns, the six amenity and
     * price pairs, then the toilet column.
     */
    public static String[] COLUMNS_STAY_EAT =
            Utilities.columns(
                    STAYEAT_ID,
                    STAYEAT_PLACE_ID,
                    STAYEAT_NAME,
                    STAYEAT_LOCATION,
                    STAYEAT_NUMBER,
                    STAYEAT_RATING,
                    STAYEAT_HIGHLIGHTS,
                    STAYEAT_PRICE_RANGE,
                    STAYEAT_PICTURES,
                    STAYEAT_WIFI,
                    STAYEAT_WIFI_PRICE,
                    STAYEAT_CHARGING,
                    STAYEAT_CHARGING_PRICE,
                    STAYEAT_PHONE,
                    STAYEAT_PHONE_PRICE,
                    STAYEAT_CAMP_SITE,
                    STAYEAT_CAMP_SITE_PRICE,
                    STAYEAT_SHOWER,
                    STAYEAT_SHOWER_PRICE,
                    STAYEAT_HOT_SHOWER,
                    STAYEAT_HOT_SHOWER_PRICE,
                    STAYEAT_WESTERN_STYLE_TOILETS
            );

    /*Table room_types*/
    public static String ROOM_ID = "id";
    public static String ROOM_TYPE = "room_type";
    public static String ROOM_TYPE_PRICE = "price";
    /**
     * The same text as REVIEW_STAY_EAT_ID below.
     */
    public static String ROOM_STAY_EAT_ID = "stay_eat_id";

    /**
     * Lists only room_type and price. The id and stay_eat_id columns are declared but left out, so
     * a row read through this list carries no key or parent link.
     */
    public static String[] COLUMNS_ROOM =
            new String[]{
                    ROOM_TYPE,
                    ROOM_TYPE_PRICE,
            };

    /*Table review_stay_eat*/
    public static String TABLE_STAY_EAT_REVIEW = "review_stay_eat";

    public static String REVIEW_ID = "id";
    public static String REVIEW_STAY_EAT_ID = "stay_eat_id";
    public static String REVIEW_TITLE = "title";
    public static String REVIEW_TEXT = "text";
    /**
     * Reviews keep three separate ratings, service, cleanliness and friendliness, apart from the
     * rating column of stay_eat rows.
     */
    public static String REVIEW_DATE = "date";
    public static String REVIEW_RATING_SERVICE = "service";
    public static String REVIEW_RATING_CLEAN = "cleanliness";
    public static String REVIEW_RATING_FRIEND = "friendliness";
    public static String REVIEW_BY = "by";
    public static String REVIEW_SYNC_STATUS = "sync_status";
    /**
     * The reviewer email is stored under the text email_id.
     */
    public static String REVIEW_REVIEWER_EMAIL = "email_id";


    /**
     * Review columns in an order unrelated to declaration order: id, text and a rating come first,
     * and date falls in the middle.
     */
    public static String[] COLUMNS_REVIEW =
            new String[]{
                    REVIEW_ID,
                    REVIEW_TEXT,
                    REVIEW_RATING_FRIEND,
                    REVIEW_TITLE,
                    REVIEW_STAY_EAT_ID,
                    REVIEW_SYNC_STATUS,
                    REVIEW_DATE,
                    REVIEW_RATING_CLEAN,
                    REVIEW_RATING_SERVICE,
                    REVIEW_RATING_FRIEND,
                    REVIEW_BY,
                    REVIEW_REVIEWER_EMAIL
            };

    /*Mountain Finder table*/
    public static String TABLE_MOUNTAIN_FINDER = "mountain_finder";

    /**
     * The quoted strings are the stored column texts, such as mountain_finder_name; the
     * end-of-line comments give a second label for each.
     */
    public static final String MF_ID = "id";       //id
    public static final String MF_NAME = "mountain_finder_name";       //main-mountain
    public static final String MF_POINT_NAME = "point_name"; //name
    public static final String MF_POINT_COORDINATES = "point_coordinates"; //coordinates
    public static final String MF_POINT_PLACECARD = "point_placecard"; //placecards

    /**
     * Five mountain finder columns in declaration order.
     */
    public static String[] COLUMNS_MF =
            new String[]{
                    MF_ID,
                    MF_NAME,
                    MF_POINT_NAME,
                    MF_POINT_COORDINATES,
                    MF_POINT_PLACECARD
            };

    /*Trail table*/
    public static String TABLE_TRAIL = "trail";

    public static String TRAIL_ID = "id";
    /**
     * A trail joins two places, stored as place_a and place_b; nothing here gives an order to the
     * pair.
     */
    public static String TRAIL_PLACE_A = "place_a";
    public static String TRAIL_PLACE_B = "place_b";
    public static String TRAIL_TITLE = "title";
    public static String TRAIL_DESCRIPTION = "description";
    public static String TRAIL_TIME = "time";
    public static String TRAIL_WAYPOINTS = "waypoints";

    /**
     * Seven trail columns in declaration order.
     */
    public static String[] COLUMNS_TRAIL =
            new String[]{
                    TRAIL_ID,
                    TRAIL_PLACE_A,
                    TRAIL_PLACE_B,
                    TRAIL_TITLE,
                    TRAIL_DESCRIPTION,
                    TRAIL_TIME,
                    TRAIL_WAYPOINTS
            };

    /*local health table*/
    public static String LOCAL_ID = "id";
    /**
     * Local health reuses the plain texts service, phone and location, which other tables also use
     * with other meanings.
     */
    public static String LOCAL_SERVICE = "service";
    public static String LOCAL_PHONE = "phone";
    public static String LOCAL_LOCATION = "location";

    /**
     * Four local health columns, then guide_id to link each row to a guide.
     */
    public static String[] COLUMNS_GS_LOCAL_HEALTH = new String[]{
            LOCAL_ID,
            LOCAL_SERVICE,
            LOCAL_PHONE,
            LOCAL_LOCATION,
            GS_GUIDE_ID
    };

    /*CITATION TABLE CONSTANTS*/
    public static final String CITATION_FILE = "filename";
    /**
     * filename appears in no other table, while title and id are the same texts the guide and
     * checklist tables use.
     */
    public static final String CITATION_TITLE = "title";
    public static final String CITATION_ID = "id";

    public final static String[] COLUMNS_CITATION =
            new String[]{
                    CITATION_ID,
                    CITATION_FILE,
                    CITATION_TITLE
            };

    /**
     * OPERATION_FAIL and OPERATION_SUCCESS are 0 and 1, the same numbers as NOT_SYNCED and SYNCED,
     * but declared separately.
     */
    public static class DownloadConstants {
        public static final String KEY_FILE_SIZE = "file_size";
        public static final String KEY_OPERATION_FILE = "file_download";
        public static final String KEY_OPERATION_JSON = "json_download";
        /**
         * The text is file_downloaded, which differs only by the final ed from file_download, the
         * value of KEY_OPERATION_FILE.
         */
        public static final String KEY_FILE_DOWNLOAD = "file_downloaded";
        public static final int OPERATION_FAIL = 0;
        public static final int OPERATION_SUCCESS = 1;
    }

    /**
     * The two place extras use hyphens in their keys, while TOOLBAR_TITLE uses an underscore; only
     * TOOLBAR_TITLE is final.
     */
    public static class Intent {

        public static String EXTRA_PLACE_DATA = "extra-place-data";

        public static String EXTRA_PLACE_LISTING = "extra-place-listing";

        public static final String TOOLBAR_TITLE = "toolbar_title";
    }

    public static class Cache {
        /**
         * The only cache key declared here.
         */
        public static final String CACHE_KEY_SEARCH_ITEM = "search_item_cache";

    }

    /**
     * Data type used on Safety Books
     */
    public static class DataType {
        /**
         * 0 and 1 repeat the FTS_PLACES and FTS_GUIDEBOOK values with another meaning, so pass the
         * named constant rather than a bare number.
         */
        public static final int TYPE_GUIDEBOOK = 0;
        public static final int TYPE_SAFETY = 1;
    }
}
