/*
 * Keeps the SQL text that defines the app's local SQLite tables, plus two static methods that run
 * it against a database the caller passes in. createTables executes the CREATE statements one
 * after another without IF NOT EXISTS. It therefore expects a database holding none of these
 * tables, and execSQL throws on the first one already present. dropTables executes DROP TABLE IF
 * EXISTS for the same tables, which succeeds whether or not each one exists. Running dropTables
 * and then createTables rebuilds an empty schema and discards the rows those tables held.
 */
package com.garvotia.app.database;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper {


  /**
   * PLACE_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the rowid itself. An insert
   * that leaves it null gets max(id)+1, and once the highest row is deleted its id can be handed
   * out again. The two ALT columns are TEXT, so an ORDER BY on them compares strings: '900' sorts
   * after '1200'.
   */
  public static String CREATE_PLACE_TABLE  = "CREATE TABLE " + Constants.TABLE_PLACES
      + " (" + Constants.PLACE_ID
      + " INTEGER PRIMARY KEY, "
      + Constants.PLACE_NAME + " TEXT, "
      + Constants.PLACE_ALT_FT + " TEXT, "
      + Constants.PLACE_ALT_MT + " TEXT, "
      + Constants.PLACE_SHORT_DESCRIPTION + " TEXT, "
      + Constants.PLACE_ABOUT_SUMMARY + " TEXT, "
      + Constants.PLACE_ABOUT + " TEXT, "
      + Constants.PLACE_LOCATION + " TEXT, "
      + Constants.PLACE_PICTURE + " TEXT, "
      + Constants.PLACE_MOUNTAIN_FINDER + " TEXT)";

  /**
   * AUTOINCREMENT makes SQLite pick ids above any ever used in this table, tracked in
   * sqlite_sequence, so deleted ids are not reused. COMMONS_PLACE_ID is TEXT while PLACE_ID is
   * INTEGER. When the two are compared, SQLite converts the TEXT side to a number, so '12' still
   * matches 12.
   */
  public static String CREATE_SAFE_WATER_TABLE = "CREATE TABLE "
      + Constants.TABLE_SAFE_WATER
      + " (" + Constants.COMMONS_ID
      + " INTEGER PRIMARY KEY AUTOINCREMENT , "
      + Constants.COMMONS_NAME + " TEXT, "
      + Constants.COMMONS_LOCATION + " TEXT, "
      + Constants.COMMONS_PLACE_ID + " TEXT)";

  /**
   * Same four-column COMMONS layout as the safe-water table; only the table name differs.
   */
  public static String CREATE_CHECK_POINT_TABLE = "CREATE TABLE "
      + Constants.TABLE_CHECK_POINT
      + " (" + Constants.COMMONS_ID
      + " INTEGER PRIMARY KEY AUTOINCREMENT , "
      + Constants.COMMONS_NAME + " TEXT, "
      + Constants.COMMONS_LOCATION + " TEXT, "
      + Constants.COMMONS_PLACE_ID + " TEXT)";

  /**
   * Same COMMONS layout again. Because the column constants are shared, renaming one COMMONS
   * constant changes all six of these tables at once.
   */
  public static String CREATE_POST_OFFICE_TABLE = "CREATE TABLE "
      + Constants.TABLE_POST_OFFICE + " ("
      + Constants.COMMONS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
      + Constants.COMMONS_NAME + " TEXT, "
      + Constants.COMMONS_LOCATION + " TEXT, "
      + Constants.COMMONS_PLACE_ID + " TEXT)";

  /**
   * Same COMMONS layout; the missing space before the comma after AUTOINCREMENT makes no
   * difference to SQLite.
   */
  public static String CREATE_BANK_TABLE = "CREATE TABLE "
      + Constants.TABLE_BANK + " ("
      + Constants.COMMONS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
      + Constants.COMMONS_NAME + " TEXT, "
      + Constants.COMMONS_LOCATION + " TEXT, "
      + Constants.COMMONS_PLACE_ID + " TEXT)";

  public static String CREATE_MEDICAL_SERVICE = "CREATE TABLE "
      + Constants.TABLE_MEDICAL_SERVICES + " ("
      + Constants.COMMONS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
      + Constants.COMMONS_NAME + " TEXT, "
      + Constants.COMMONS_LOCATION + " TEXT, "
      + Constants.COMMONS_PLACE_ID + " TEXT)";

  public static String CREATE_EATERY = "CREATE TABLE "
      + Constants.TABLE_EATERY + " ("
      + Constants.COMMONS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
      + Constants.COMMONS_NAME + " TEXT, "
      + Constants.COMMONS_LOCATION + " TEXT, "
      + Constants.COMMONS_PLACE_ID + " TEXT)";

  /**
   * A TEXT PRIMARY KEY is not a rowid alias, so SQLite keeps a separate unique index. Inserting an
   * existing id fails with a constraint error unless a conflict clause is used. The waypoint
   * columns and ITINERARY_PLACE_ID are plain TEXT, so any structure inside them is left to the
   * code that reads the row.
   */
  public static String CREATE_ITINERARY_TABLE = "CREATE TABLE "
      + Constants.TABLE_ITINERARY + " ("
      + Constants.ITINERARY_ID + " TEXT PRIMARY KEY, "
      + Constants.ITINERARY_NAME + " TEXT, "
      + Constants.ITINERARY_DESCRIPTION + " TEXT, "
      + Constants.ITINERARY_DURATION + " TEXT, "
      + Constants.ITINERARY_GRADE + " TEXT, "
      + Constants.ITINERARY_SEASON + " TEXT, "
      + Constants.ITINERARY_PLACE_ID + " TEXT, "
      + Constants.ITINERARY_WAYPOINTS_KML_FILE + " TEXT, "
      + Constants.ITINERARY_WAYPOINTS_PLACE_CHANGE_POINT + " TEXT, "
      + Constants.ITINERARY_TRACKS_WAYPOINTS + " TEXT)";

  /**
   * Attractions are keyed by a TEXT id and tied to a place only through ATTRACTIONS_PLACE_ID. No
   * foreign key is declared, so these rows remain when their place row is deleted.
   */
  public static String CREATE_ATTRACTIONS_TABLE = "CREATE TABLE "
      + Constants.TABLE_ATTRACTIONS + " ("
      + Constants.ATTRACTIONS_ID + " TEXT PRIMARY KEY, "
      + Constants.ATTRACTIONS_PLACE_ID + " TEXT, "
      + Constants.ATTRACTIONS_NAME + " TEXT, "
      + Constants.ATTRACTIONS_ALT_FT + " TEXT, "
      + Constants.ATTRACTIONS_ALT_MT + " TEXT, "
      + Constants.ATTRACTIONS_DESCRIPTION + " TEXT, "
      + Constants.ATTRACTIONS_LOCATION + " TEXT, "
      + Constants.ATTRACTIONS_PICTURE + " TEXT)";

  /**
   * GUIDE_ID is TEXT here, while the link tables below store GS_GUIDE_ID as INTEGER. A join still
   * matches '3' with 3, because SQLite converts the TEXT side when it is compared with an INTEGER
   * column.
   */
  public static String CREATE_GUIDEBOOK_SAFETY_TABLE = "CREATE TABLE "
      + Constants.TABLE_GUIDEBOOK_SAFETY + " ("
      + Constants.GUIDE_ID + " TEXT PRIMARY KEY, "
      + Constants.GUIDE_TITLE + " TEXT, "
      + Constants.GUIDE_TYPE + " TEXT, "
      + Constants.GUIDE_PAGE_TEXT + " TEXT)";

  /**
   * LOCAL_ID is a rowid alias without AUTOINCREMENT, so rows either carry their own ids or receive
   * max+1. GS_GUIDE_ID ties each row to a guide entry.
   */
  public static String CREATE_GUIDEBOOK_LOCAL_HEALTH_TABLE = "CREATE TABLE "
      + Constants.TABLE_GUIDE_LOCAL_HEALTH + " ("
      + Constants.LOCAL_ID + " INTEGER PRIMARY KEY, "
      + Constants.LOCAL_SERVICE + " TEXT, "
      + Constants.LOCAL_PHONE+ " TEXT, "
      + Constants.LOCAL_LOCATION + " TEXT, "
      + Constants.GS_GUIDE_ID + " INTEGER)";

  /**
   * Join table between guide entries and placecards. Nothing prevents the same pair from being
   * stored twice, so readers see duplicates if an insert is repeated.
   */
  public static String CREATE_GUIDEBOOK_PLACECARD_TABLE = "CREATE TABLE "
      + Constants.TABLE_GUIDE_SAFETY_PLACECARD + " ("
      + Constants.GS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
      + Constants.GS_GUIDE_ID + " INTEGER, "
      + Constants.GS_PLACECARD_ID + " TEXT)";

  /**
   * Side trips hang off a place through SIDETRIP_PLACE_ID. SIDETRIP_DURATION is TEXT, so
   * arithmetic on it needs a CAST.
   */
  public static String CREATE_SIDETRIP_TABLE = "CREATE TABLE "
      + Constants.TABLE_SIDETRIPS + " ("
      + Constants.SIDETRIP_ID + " TEXT PRIMARY KEY, "
      + Constants.SIDETRIP_PLACE_ID + " TEXT, "
      + Constants.SIDETRIP_NAME + " TEXT, "
      + Constants.SIDETRIP_DESCRIPTION + " TEXT, "
      + Constants.SIDETRIP_DURATION + " TEXT, "
      + Constants.SIDETRIP_MOUNTAIN + " TEXT, "
      + Constants.SIDETRIP_PICTURE + " TEXT)";

  /**
   * SQLite has no boolean type, so PLACECARD_REMOVED is an INTEGER flag and
   * PLACECARD_REMOVED_POSITION an INTEGER beside it; both compare numerically. The start and end
   * dates are TEXT, so range filters compare strings. They order correctly only when every value
   * uses the same fixed-width format, such as yyyy-MM-dd.
   */
  public static String CREATE_PLACECARD_TABLE = "CREATE TABLE "
      + Constants.TABLE_PLACECARD + " ("
      + Constants.PLACECARD_ID + " TEXT PRIMARY KEY, "
      + Constants.PLACECARD_CATEGORY + " TEXT, "
      + Constants.PLACECARD_IMG + " TEXT, "
      + Constants.PLACECARD_DESCRIPTION + " TEXT, "
      + Constants.PLACECARD_STARTDATE + " TEXT, "
      + Constants.PLACECARD_ENDDATE + " TEXT, "
      + Constants.PLACECARD_TIME + " TEXT, "
      + Constants.PLACECARD_REMOVED + " INTEGER, "
      + Constants.PLACECARD_REMOVED_POSITION + " INTEGER, "
      + Constants.PLACECARD_TITLE + " TEXT)";

  /**
   * Links places to placecards and carries its own RELATION_LOCATION. It is keyed by a TEXT id
   * rather than by the pair, so one place can be linked to the same placecard under different ids.
   */
  public static String CREATE_PLACECARD_RELATION_TABLE = "CREATE TABLE "
      + Constants.TABLE_PLACECARD_RELATION + " ("
      + Constants.RELATION_ID + " TEXT PRIMARY KEY, "
      + Constants.RELATION_PLACE_ID + " TEXT, "
      + Constants.RELATION_PLACECARD_ID + " TEXT, "
      + Constants.RELATION_LOCATION + " TEXT)";

  /**
   * Each amenity has a value column and a matching price column, all TEXT. Adding an amenity means
   * adding both columns here; an existing install gets them only after its tables are dropped and
   * recreated.
   */
  public static String CREATE_STAY_EAT_TABLE = "CREATE TABLE "
      + Constants.TABLE_STAY_EAT + " ("
      + Constants.STAYEAT_ID + " TEXT PRIMARY KEY, "
      + Constants.STAYEAT_PLACE_ID + " TEXT, "
      + Constants.STAYEAT_NAME + " TEXT, "
      + Constants.STAYEAT_LOCATION + " TEXT, "
      + Constants.STAYEAT_NUMBER + " TEXT, "
      + Constants.STAYEAT_RATING + " TEXT, "
      + Constants.STAYEAT_HIGHLIGHTS + " TEXT, "
      + Constants.STAYEAT_PRICE_RANGE + " TEXT, "
      + Constants.STAYEAT_PICTURES + " TEXT, "
      + Constants.STAYEAT_WIFI + " TEXT, "
      + Constants.STAYEAT_WIFI_PRICE + " TEXT, "
      + Constants.STAYEAT_CHARGING + " TEXT, "
      + Constants.STAYEAT_CHARGING_PRICE + " TEXT, "
      + Constants.STAYEAT_PHONE + " TEXT, "
      + Constants.STAYEAT_PHONE_PRICE + " TEXT, "
      + Constants.STAYEAT_CAMP_SITE + " TEXT, "
      + Constants.STAYEAT_CAMP_SITE_PRICE + " TEXT, "
      + Constants.STAYEAT_SHOWER + " TEXT, "
      + Constants.STAYEAT_SHOWER_PRICE + " TEXT, "
      + Constants.STAYEAT_HOT_SHOWER+ " TEXT, "
      + Constants.STAYEAT_HOT_SHOWER_PRICE + " TEXT, "
      + Constants.STAYEAT_WESTERN_STYLE_TOILETS + " TEXT)";

  /**
   * ROOM_STAY_EAT_ID is TEXT to match the TEXT STAYEAT_ID key, which allows many room rows per
   * stay-eat row.
   */
  public static String CREATE_ROOMTYPE_TABLE = "CREATE TABLE "
      + Constants.TABLE_ROOM_TYPES + " ("
      + Constants.ROOM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
      + Constants.ROOM_TYPE + " TEXT, "
      + Constants.ROOM_TYPE_PRICE+ " TEXT, "
      + Constants.ROOM_STAY_EAT_ID + " TEXT)";

  /**
   * REVIEW_SYNC_STATUS is the only INTEGER column besides the key, so it can be filtered
   * numerically. The ratings and REVIEW_DATE are TEXT and compare as strings.
   */
  public static String CREATE_STAY_EAT_REVIEW_TABLE = "CREATE TABLE "
      + Constants.TABLE_STAY_EAT_REVIEW + " ("
      + Constants.REVIEW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
      + Constants.REVIEW_STAY_EAT_ID + " TEXT, "
      + Constants.REVIEW_TITLE + " TEXT, "
      + Constants.REVIEW_TEXT + " TEXT, "
      + Constants.REVIEW_SYNC_STATUS + " INTEGER, "
      + Constants.REVIEW_DATE + " TEXT, "
      + Constants.REVIEW_RATING_SERVICE + " TEXT, "
      + Constants.REVIEW_RATING_CLEAN+ " TEXT, "
      + Constants.REVIEW_REVIEWER_EMAIL + " TEXT, "
      + Constants.REVIEW_RATING_FRIEND+ " TEXT, "
      + Constants.REVIEW_BY + " TEXT)";

  /**
   * A trail joins two places through TRAIL_PLACE_A and TRAIL_PLACE_B. The schema neither orders
   * nor deduplicates the pair, so A-to-B and B-to-A can both be stored.
   */
  public static String CREATE_TRAIL_TABLE = "CREATE TABLE "
      + Constants.TABLE_TRAIL + " ("
      + Constants.TRAIL_ID + " TEXT PRIMARY KEY, "
      + Constants.TRAIL_PLACE_A + " TEXT, "
      + Constants.TRAIL_PLACE_B + " TEXT, "
      + Constants.TRAIL_TITLE + " TEXT, "
      + Constants.TRAIL_DESCRIPTION + " TEXT, "
      + Constants.TRAIL_TIME + " TEXT, "
      + Constants.TRAIL_WAYPOINTS + " TEXT)";

  /**
   * Only the table name comes from Constants; the column names are literals, so any query against
   * this table must spell them exactly as written here.
   */
  public static String CREATE_MF_TABLE = "CREATE TABLE "
      + Constants.TABLE_MOUNTAIN_FINDER + " (" + "id INTEGER PRIMARY KEY AUTOINCREMENT"
      + ", mountain_finder_name TEXT"
      + ", point_name TEXT"
      + ", point_coordinates TEXT"
      + ", point_placecard TEXT)";

  /**
   * The table name and its columns are literals, and DROP_CHECKLIST repeats the name, so the two
   * must change together.
   */
  public static String CREATE_CHECKLIST_TABLE = "CREATE TABLE " + "checklist" + " ("
      + "id INTEGER PRIMARY KEY, "
      + "identifier INTEGER, "
      + "title TEXT, "
      + "category TEXT, "
      + "description TEXT)";

  /**
   * Reuses the GS_ID and GS_GUIDE_ID column names from the placecard link table, so the same
   * constants address guide links in three tables.
   */
  public static String CREATE_GUIDEBOOK_SAFETY_DROPDOWN_TABLE = "CREATE TABLE "
      + "dropdowns_for_guide_safety" + " ("
      + Constants.GS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
      + Constants.GS_GUIDE_ID + " INTEGER, "
      + "title TEXT, "
      + "description TEXT)";

  /**
   * A one-column table whose primary key lets each itinerary id appear at most once. Inserting an
   * id twice raises a constraint error unless the insert ignores or replaces conflicts.
   */
  public static String CREATE_USER_TABLE = "CREATE TABLE "
      + Constants.TABLE_USER + " ("
      + Constants.USER_ITINERARY_ID + " TEXT PRIMARY KEY)";

  /**
   * Links guide entries to checklist rows through checklist_id. Neither side is constrained, so a
   * row can point at an id that has no matching row.
   */
  public static String CREATE_GUIDEBOOK_SAFETY_CHECKLISTS = "CREATE TABLE "
      + "checklists_for_guide_safety" + " ("
      + Constants.GS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
      + Constants.GS_GUIDE_ID + " INTEGER, "
      + "checklist_id INTEGER)";

  public static String CREATE_CITATION_TABLE = "CREATE TABLE "
      + "citations" + " ("
      + "id INTEGER PRIMARY KEY, "
      + "title TEXT, "
      + "filename TEXT)";

  /**
   * tracker_id is a rowid alias, and lodge_id and place_id are TEXT, so any lookup by them
   * compares strings.
   */
  public static String CREATE_COMMENT_TRACKER_TABLE = "CREATE TABLE "
      + "user_comment_tracker" + " ("
      + "tracker_id INTEGER PRIMARY KEY, "
      + "lodge_id TEXT, "
      + "place_id TEXT)";
  /**
   * fts3 virtual tables ignore declared types and index every listed column for MATCH queries.
   * Each row also gets a hidden docid, and item_id is searchable text, not a key.
   */
  public static final String CREATE_FTS_PLACE_TABLE = "CREATE VIRTUAL TABLE "
      + "place_fts"
      + " USING fts3 ("
      + "item_id, "
      + "item_name, "
      + "item_category, "
      + "item_description, "
      + "item_type, "
      + "parent_id, "
      + "parent_name, "
      + "item_season, "
      + "place_summary, "
      + "place_short_description)";

  /**
   * Has the same fts3 shape as place_fts, with guidebook_type taking the place of the two place
   * columns. item_season comes before item_type here, so inserts that rely on column position must
   * follow this order.
   */
  public static final String CREATE_FTS_GUIDEBOOK_TABLE = "CREATE VIRTUAL TABLE "
      + "guidebook_fts"
      + " USING fts3 ("
      + "item_id, "
      + "item_name, "
      + "item_category, "
      + "item_description, "
      + "item_season, "
      + "item_type, "
      + "parent_id, "
      + "parent_name, "
      + "guidebook_type)";

  /**
   * Coordinates are stored as TEXT, so numeric distance or bounding-box filters need a CAST to
   * REAL.
   */
  public static final String CREATE_AVALANCHE_TABLE = "CREATE TABLE avalanche " +
      "(id INTEGER PRIMARY KEY, " +
      "title TEXT, " +
      "avalanche_type TEXT, " +
      "description TEXT, " +
      "latitude TEXT, " +
      "longitude TEXT)";

  /**
   * IF EXISTS turns each drop into a no-op when the table is absent, so dropTables also works on
   * an empty or partly built database.
   */
  public static String DROP_PLACE = "DROP TABLE IF EXISTS " + Constants.TABLE_PLACES;
  public static String DROP_SAFE_WATER = "DROP TABLE IF EXISTS " + Constants.TABLE_SAFE_WATER;
  public static String DROP_CHECK_POINT = "DROP TABLE IF EXISTS " + Constants.TABLE_CHECK_POINT;
  public static String DROP_POST_OFFICE = "DROP TABLE IF EXISTS " + Constants.TABLE_POST_OFFICE;
  public static String DROP_BANK = "DROP TABLE IF EXISTS " + Constants.TABLE_BANK;
  public static String DROP_MEDICAL_SERVICE = "DROP TABLE IF EXISTS " + Constants.TABLE_MEDICAL_SERVICES;
  public static String DROP_EATERY = "DROP TABLE IF EXISTS " + Constants.TABLE_EATERY;
  public static String DROP_ITINERARY = "DROP TABLE IF EXISTS " + Constants.TABLE_ITINERARY;
  public static String DROP_ATTRACTIONS = "DROP TABLE IF EXISTS " + Constants.TABLE_ATTRACTIONS;
  public static String DROP_GUIDEBOOK_SAFETY = "DROP TABLE IF EXISTS " + Constants.TABLE_GUIDEBOOK_SAFETY;
  public static String DROP_GUIDE_SAFETY_PLACECARD = "DROP TABLE IF EXISTS " + Constants.TABLE_GUIDE_SAFETY_PLACECARD;
  public static String DROP_GUIDE_LOCAL_HEALTH = "DROP TABLE IF EXISTS " + Constants.TABLE_GUIDE_LOCAL_HEALTH;
  public static String DROP_SIDETRIPS = "DROP TABLE IF EXISTS " + Constants.TABLE_SIDETRIPS;
  public static String DROP_PLACECARD = "DROP TABLE IF EXISTS " + Constants.TABLE_PLACECARD;
  public static String DROP_PLACECARD_RELATION = "DROP TABLE IF EXISTS " + Constants.TABLE_PLACECARD_RELATION;
  public static String DROP_STAY_EAT = "DROP TABLE IF EXISTS " + Constants.TABLE_STAY_EAT;
  public static String DROP_ROOM_TYPES = "DROP TABLE IF EXISTS " + Constants.TABLE_ROOM_TYPES;
  public static String DROP_STAY_EAT_REVIEW = "DROP TABLE IF EXISTS " + Constants.TABLE_STAY_EAT_REVIEW;
  public static String DROP_TRAIL = "DROP TABLE IF EXISTS " + Constants.TABLE_TRAIL;
  public static String DROP_MOUNTAIN_FINDER = "DROP TABLE IF EXISTS " + Constants.TABLE_MOUNTAIN_FINDER ;
  public static String DROP_USER = "DROP TABLE IF EXISTS " + Constants.TABLE_USER;
  /**
   * These literal names must match their CREATE strings exactly; otherwise the old table survives
   * the drop and the following CREATE fails.
   */
  public static String DROP_CHECKLIST = "DROP TABLE IF EXISTS " + "checklist";
  public static String DROP_GUIDEBOOK_SAFETY_DROPDOWNS = "DROP TABLE IF EXISTS " + "dropdowns_for_guide_safety";
  public static String DROP_GUIDEBOOK_SAFETY_CHECKLISTS = "DROP TABLE IF EXISTS " + "checklists_for_guide_safety";
  public static String DROP_CITATIONS = "DROP TABLE IF EXISTS " + "citations";
  public static String DROP_COMMENT_TRACKER = "DROP TABLE IF EXISTS " + "user_comment_tracker";
  public static String DROP_AVALANCHE_TABLE = "DROP TABLE IF EXISTS avalanche";

  /**
   * Order does not matter because no statement declares a foreign key. Each execSQL runs on its
   * own, so a failure partway leaves the earlier tables in place unless the caller wraps this in a
   * transaction, as SQLiteOpenHelper does around onCreate.
   */
  public static void createTables(SQLiteDatabase db) {
    db.execSQL(CREATE_PLACE_TABLE);
    db.execSQL(CREATE_SAFE_WATER_TABLE);
    db.execSQL(CREATE_BANK_TABLE);
    db.execSQL(CREATE_CHECK_POINT_TABLE);
    db.execSQL(CREATE_POST_OFFICE_TABLE);
    db.execSQL(CREATE_MEDICAL_SERVICE);
    db.execSQL(CREATE_EATERY);
    db.execSQL(CREATE_ITINERARY_TABLE);
    db.execSQL(CREATE_ATTRACTIONS_TABLE);
    db.execSQL(CREATE_GUIDEBOOK_SAFETY_TABLE);
    db.execSQL(CREATE_GUIDEBOOK_PLACECARD_TABLE);
    db.execSQL(CREATE_GUIDEBOOK_LOCAL_HEALTH_TABLE);
    db.execSQL(CREATE_PLACECARD_TABLE);
    db.execSQL(CREATE_PLACECARD_RELATION_TABLE);
    db.execSQL(CREATE_SIDETRIP_TABLE);
    db.execSQL(CREATE_STAY_EAT_TABLE);
    db.execSQL(CREATE_ROOMTYPE_TABLE);
    db.execSQL(CREATE_STAY_EAT_REVIEW_TABLE);
    db.execSQL(CREATE_TRAIL_TABLE);
    db.execSQL(CREATE_USER_TABLE);
    db.execSQL(CREATE_MF_TABLE);
    db.execSQL(CREATE_CHECKLIST_TABLE);
    db.execSQL(CREATE_GUIDEBOOK_SAFETY_DROPDOWN_TABLE);
    db.execSQL(CREATE_GUIDEBOOK_SAFETY_CHECKLISTS);
    db.execSQL(CREATE_CITATION_TABLE);
    db.execSQL(CREATE_COMMENT_TRACKER_TABLE);
    db.execSQL(CREATE_AVALANCHE_TABLE);

  }

  /**
   * Runs each DROP constant above, one call per table, and discards all rows in them;
   * FlavoredDatabase.onUpgrade follows it with onCreate so the tables exist again.
   */
  public static void dropTables(SQLiteDatabase db) {
    db.execSQL(DROP_PLACE);
    db.execSQL(DROP_BANK);
    db.execSQL(DROP_SAFE_WATER);
    db.execSQL(DROP_CHECK_POINT);
    db.execSQL(DROP_POST_OFFICE);
    db.execSQL(DROP_EATERY);
    db.execSQL(DROP_MEDICAL_SERVICE);
    db.execSQL(DROP_ITINERARY);
    db.execSQL(DROP_ATTRACTIONS);
    db.execSQL(DROP_SIDETRIPS);
    db.execSQL(DROP_GUIDEBOOK_SAFETY);
    db.execSQL(DROP_GUIDE_SAFETY_PLACECARD);
    db.execSQL(DROP_GUIDE_LOCAL_HEALTH);
    db.execSQL(DROP_PLACECARD);
    db.execSQL(DROP_PLACECARD_RELATION);
    db.execSQL(DROP_STAY_EAT);
    db.execSQL(DROP_ROOM_TYPES);
    db.execSQL(DROP_STAY_EAT_REVIEW);
    db.execSQL(DROP_TRAIL);
    db.execSQL(DROP_USER);
    db.execSQL(DROP_MOUNTAIN_FINDER);
    db.execSQL(DROP_CHECKLIST);
    db.execSQL(DROP_GUIDEBOOK_SAFETY_DROPDOWNS);
    db.execSQL(DROP_GUIDEBOOK_SAFETY_CHECKLISTS);
    db.execSQL(DROP_CITATIONS);
    db.execSQL(DROP_COMMENT_TRACKER);
    db.execSQL(DROP_AVALANCHE_TABLE);
  }
}
