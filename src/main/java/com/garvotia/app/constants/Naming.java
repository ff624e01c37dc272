/*
 * Gathers app-wide constants as static finals: string keys for Bundle extras and fragment tags,
 * small int codes for lodge amenities, services, layout types and states, and arrays of drawable
 * resource ids for amenity icons. The class holds no state and no methods, and callers read the
 * values directly. A writer and a reader must use the same key string, so changing a key's value
 * changes which stored entry every use of that key reaches. The int groups reuse the same small
 * numbers (0, 1, 2 and up) for unrelated meanings, so a value only means something together with
 * the group it came from.
 */
package com.garvotia.app.constants;

import com.garvotia.app.R;

/**
 * Constants for Bundle
 */

public class Naming {

    public static final int SERVICE_CHARGE = 1;
    public static final String SAFETY = "safety";
    public static final int POINTS_LOADED = 1;
    public static final String ANIMATION_STATE = "animation_state";
    public static final String IMAGE_CONTAINED_IN = "card_header";

    /**
     * Lodge amenity codes take each value from 0 to 5 exactly once, but not in declaration order
     * (phone is 2, camp 3, hot shower 4), so any new code or renumbering has to keep them unique.
     */
    public static final int LODGE_WIFI = 0;
    public static final int LODGE_CHARGING = 1;
    public static final int LODGE_HOT_SHOWER = 4;
    public static final int LODGE_CAMP = 3;
    public static final int LODGE_PHONE = 2;
    public static final int LODGE_WESTERN_TOILET = 5;

    /**
     * SERVICE_WIFI has the same value as LODGE_WIFI, 0, so the two cannot be told apart by value
     * alone.
     */
    public static final int SERVICE_WIFI = 0;

    /**
     * Each icon array lists three drawables in the same order, the plain icon, then its
     * crossed-out form, then its gray form, so valid indices are 0 to 2; the STATE_ constants at
     * the end cover the same 0 to 2 range.
     */
    public static final int[] LODGE_WESTERN_TOILET_ICONS = {
            R.drawable.western_toilet,
            R.drawable.western_toilet_cross,
            R.drawable.western_toilet_gray
    };
    public static final int[] LODGE_HOT_SHOWER_ICONS = {
            R.drawable.shower,
            R.drawable.shower_cross,
            R.drawable.shower_gray
    };
    public static final int[] LODGE_CAMP_ICONS = {
            R.drawable.altitude,
            R.drawable.altitude_cross,
            R.drawable.altitude_gray
    };
    public static final int[] LODGE_CHARGING_ICONS = {
            R.drawable.charge,
            R.drawable.charge_cross,
            R.drawable.charge_gray
    };

    public static final int[] LODGE_WIFI_ICONS = {
            R.drawable.wifi,
            R.drawable.wifi_cross,
            R.drawable.wifi_gray
    };
    public static final int[] LODGE_PHONE_ICONS = {
            R.drawable.phone,
            R.drawable.phone_cross,
            R.drawable.phone_gray
    };

    public static final double DISTANCE_OFFSET = 50.0;
    /**
     * The m-prefixed entries are plain string keys; none of their values matches another key's
     * except mTREK_SELECTION, whose value equals TREK_SELECTION's.
     */
    public static final String mPREVIOUS_PLACE_MARK = "previousPlaceMark";
    public static final String mCURRENT_PLACE_MARK = "currentPlaceMark";
    public static final String mUPCOMING_PLACE_MARK = "upcomingPlaceMark";
    public static final String mTRAIL_PLACE_B = "next_on_trek";
    public static final String mCURRENT_PLACE_MARK_NAME = "cName";
    public static final String mTRAIL_DURATION = "trail_duration";
    public static final String mTREK_SELECTION = "trek_selection";
    public static final String mPLACE_MARK_LIST_SIZE = "placemark_list_size";
    public static final String mIS_TREK_FINISHED = "is_trek_finished";
    public static final String mCURRENT_PLACE_MARK_SELECTION_INDEX = "place_mark_selection_index";


    /**
     * The d-prefixed keys hold camelCase strings, unlike the snake_case keys elsewhere, so an
     * entry written under one style is not found under the other; for example dTrekStatus is
     * "trekStatus" while TREK_STATUS is "trek_status", and dDeviationAlert differs from
     * DEVIATION_ALERT the same way.
     */
    public static final String dLat = "latitude";
    public static final String dLng = "longitude";
    public static final String dAlt = "altitude";
    public static final String dTrekStatus = "trekStatus";
    public static final String dTrekName = "trekName";
    public static final String dTrekType = "trekType";
    public static final String dTrekDuration = "trekDuration";
    public static final String dDeviationAlert = "deviationAlert";

    /**
     * Same string as mTREK_SELECTION, so both names address one Bundle entry.
     */
    public static final String TREK_SELECTION = "trek_selection";
    /**
     * Fragment tags use hyphens while most Bundle keys use underscores; each tag value here is
     * distinct from the others.
     */
    public static final String FRAGMENT_TAG_MAP = "fragment-map";
    public static final String FRAGMENT_TAG_GUIDEBOOK = "fragment-guidebook";
    public static final String FRAGMENT_TAG_ITINERARY = "fragment-itinerary";
    public static final String FRAGMENT_TAG_SAFETY = "fragment-safety";
    public static final String EMPTY_CONTENT = "empty_content";
    public static final String EMPTY_ICON = "empty_icon";
    public static final int EMPTY_STATE = 0;
    public static final String PAGE_TITLE = "page_title";
    public static final String ITINERARY_CONTENT = "itn_content";
    public static final String STAY_EAT_CONTENT = "map_content_stay_eat";
    public static final String GUIDEBOOK = "guidebook";
    public static final String FILTER_ALL_PLACES = "all_places";
    public static final String TEXT_DATA_CONTENT = "text_data_content";
    public static final String GUIDEBOOK_SAFETY_LAYOUT_TYPE = "layout_type";
    public static final String TEXT_DATA_CONTENT_LIST = "text_data_content_list";
    public static final String IMAGE_MAP = "image_map";
    /**
     * IMAGE_PATH and MOUNTAIN_IMG_PATH are both "img_path", so putting both into one Bundle keeps
     * only the value written last.
     */
    public static final String IMAGE_PATH = "img_path";
    public static final String IMAGE_CITATION = "img_citation";
    public static final String PLACECARD_DATA = "placecard_data";
    public static final String PLACE_NAME = "place_name";
    /**
     * PAGER_POSITION and ATTRACTIONS_POSITION are both "position", so the same overwrite rule
     * applies if both are stored together.
     */
    public static final String PAGER_POSITION = "position";
    public static final String LIST_SIZE = "list_size";
    public static final String FRAGMENT_TAG_PLACES = "fragment-place";
    public static final String IS_INFO_CARD_AVAILABLE = "is_info_placecard_available";
    public static final String PREVIOUS_INDEX = "previous_index";
    public static final String CURRENT_INDEX = "current_index";
    public static final String UPCOMING_INDEX = "upcoming_index";
    public static final String IMAGE_PATH_POSITION_HASH = "image_path_position_hash";
    public static final String IMAGE_FROM = "image_from";
    public static final String REVIEW_LIST = "review_list";
    /**
     * CURRENT_PLACE and UPCOMING_PLACE end in "_place_id", while PLACE_UPCOMING is "upcoming_id",
     * a separate key that does not read the same entry as UPCOMING_PLACE.
     */
    public static final String CURRENT_PLACE = "current_place_id";
    public static final String UPCOMING_PLACE = "upcoming_place_id";
    public static final String PLACE_UPCOMING = "upcoming_id";
    public static final String IS_PLACE_A = "isplaceA";
    public static final String FROM = "from";
    public static final String IMAGE_POSITION = "image_position";
    public static final String ROOM_LIST = "room_list";
    public static final String REVIEW_TOTAL = "review_total";
    public static final String MARKER_PLACE = "marker_place";
    public static final String IMAGE_MAP_LIST = "image_map_list";

    public static final String HAS_SIDETRIP = "has_sidetrip";
    public static final String STAY_EAT_POSITION = "stay_eat_position";
    /**
     * Two-valued int flag, with HAS_SIDETRIPS as 1 and NO_SIDETRIPS as 0.
     */
    public static final int HAS_SIDETRIPS = 1;
    public static final int NO_SIDETRIPS = 0;

    public static final String SERVICE_TITLE = "service_title";
    public static final String SERVICE_DRAWABLE = "service_drawable";
    public static final String SERVICE_CONTENT_1 = "service_content_1";
    public static final String SERVICE_CONTENT_2 = "service_content_2";
    public static final String ITINERARY_POSITION = "itinerary_position";
    public static final String STAY_EAT_COUNT = "stay_eat_count";
    public static final String INFO_GRID_POSITION = "info_position";
    public static final String INFO_GRID_SIZE = "info_size";
    public static final String INFO_GRID_IMG = "info_img";
    public static final String INFO_GRID_CONTENT = "info_txt";
    public static final String IS_ITINERARY_SELECTED = "is_itinerary_selected";
    public static final String ATTRACTIONS_TITLE = "attr_title";
    public static final String ATTRACTIONS_PIC = "attr_pic";
    public static final String ATTRACTIONS_CONTENT = "attr_content";
    public static final String ATTRACTIONS_COUNT = "count";
    public static final String ATTRACTIONS_POSITION = "position";

    public static final String TOKEN = "YOUR_TOKEN_HERE";

    /**
     * Layout type codes run from 0 to 6 without gaps: 0 to 3 are single kinds, and 4 to 6 each
     * combine text with cards, checklists or dropdowns respectively.
     */
    public static final int TEXT = 0;
    public static final int CARDS = 1;
    public static final int CHECKLISTS = 2;
    public static final int DROPDOWNS = 3;
    public static final int TEXT_AND_CARDS = 4;
    public static final int TEXT_AND_CHECKLISTS = 5;
    public static final int TEXT_AND_DROPDROWNS = 6;

    public static final String DEVIATION_ALERT = "deviation_alert";
    public static final String ETA = "eta";
    public static final String TREK_STATUS = "trek_status";
    public static final String DEVITATION_STATUS = "deviation_status";
    public static final String MOUNTAIN_DATA = "mountain_data";
    public static final String MOUNTAIN_MAP = "mountain_map";
    public static final String MOUNTAIN_NAME = "mountain_name";
    public static final String MOUNTAIN_IMG_PATH = "img_path";

    public static final String LODGE_NAME = "lodge_name";

    /**
     * IDLE and ADD are both 0, and SELECTION and REMOVE are both 1, so these pairs form separate
     * groups that can only be told apart by context.
     */
    public static final int IDLE = 0;
    public static final int SELECTION = 1;
    public static final int ADD = 0;
    public static final int REMOVE = 1;

    /**
     * State codes run from 0 to 2 without gaps and share values with many other int constants in
     * this class.
     */
    public static final int STATE_AVAILABLE = 0;
    public static final int STATE_NA = 1;
    public static final int STATE_DNA = 2;
    public static final String CURRENT_PAGE = "current_page";
}
