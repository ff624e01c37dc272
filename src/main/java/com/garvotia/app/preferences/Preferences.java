/*
 * Stores the app's persisted state in a private SharedPreferences file named by PREF_NAME. That
 * state covers walkthrough flags, last known location, download and map flags, region-scoped trek
 * and review data, and the progress values used while a trek is followed. Each setter writes
 * through the shared editor and commits at once, so a value is on disk before the setter returns.
 * Region-scoped values share one file: the key is the region's flavor string, then
 * File.pathSeparator, then a fixed suffix. User settings are read separately from the default
 * SharedPreferences through the get*Preference helpers. The nested ReviewTracker converts a
 * per-place review count to and from a single text value.
 */
package com.garvotia.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity.RegionItem;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.mapsforge.core.model.LatLong;

@SuppressWarnings({"RedundantStringConstructorCall", "FieldCanBeLocal"})
public class Preferences {

    // Public key names, so other classes can refer to the same stored entries. TREK_STATUS and
    // TRACK_TREK are used here only as suffixes on region-prefixed keys, while clearMapPreferences
    // removes the plain names.
    public static final String OUT_OF_TRACK = "isOutOfTrack";
    /**
     * indicates whether the selected trek has been completed
     */
    public static final String TREK_STATUS = "isTrekCompleted";
    /**
     * indicates the current placemarker position within the POI's list
     */
    public static final String PLACEMARKER_INDEX = "placeMarkerIndex";
    /**
     * indicates the current waypoint position within the waypoint's list
     */
    public static final String TRACKPOINT_INDEX = "wayPointIndex";

    public static final String UPCOMING_PLACE = "upcomingPlace";

    public static final String REMAINING_TIME = "remainingTime";
    public static final String DISTANCE_TRAVELLED = "distanceTravelled";
    public static final String TRACK_TREK = "trekTrackStatus";
    public static final String PREV_DAY_ALTITUDE = "prevDayAltitude";
    public static final String TAG = "Preferences";
    public static final String SELECTION_NONE = "-1";
    public static final String SELECTED_ITINERARY = "selectedItinerary";

    // Index codes for displacement steps. They run 0 to 5 in ascending distance, the same
    // numbering the recording distance setting documents for its first four values.
    public static final int LOCATION_UPDATE_DISPLACEMENT_10m = 0;
    public static final int LOCATION_UPDATE_DISPLACEMENT_20m = 1;
    public static final int LOCATION_UPDATE_DISPLACEMENT_50m = 2;
    public static final int LOCATION_UPDATE_DISPLACEMENT_100m = 3;
    public static final int LOCATION_UPDATE_DISPLACEMENT_500m = 4;
    public static final int LOCATION_UPDATE_DISPLACEMENT_1000m = 5;

    // Index codes for the recording time interval, from 0 for the smallest to 2 for the largest.
    public static final int LOCATION_UPDATE_SMALL_INTERVAL = 0;
    public static final int LOCATION_UPDATE_MEDIUM_INTERVAL = 1;
    public static final int LOCATION_UPDATE_LARGE_INTERVAL = 2;

    // Default string values handed to the settings lookups. Each is "0", the first option of its
    // setting.
    public static final String PREF_10_M_DISTANCE = "0";
    public static final String PREF_METRIC_MEASUREMENT = "0";
    public static final String PREF_SMALLEST_TIME_INTERVAL = "0";
    public static final int SEARCH_PLACE_ALL = 0;
    // Name of the private file that every getter and setter in this class uses, apart from the
    // get*Preference helpers.
    private final String PREF_NAME = "honey_g";
    /*set true if the main trail map has been downloaded and is available for use*/
    private final String KEY_HAS_FILES = "has_downloaded_files";
    /*file_path to check whether the downloaded zip file can be cross verified on resuming*/
    private final String KEY_MAIN_PATH = "file_path";
    private final String KEY_CHECKED_LISTS = "checked_lists";
    // Keys without a region prefix, so they hold one value shared by all regions.
    final String CURRENT_PLACE_ID = "current_place_id";
    final String UPCOMING_PLACE_ID = "upcoming_place_id";
    final String PREVIOUS_PLACE_ID = "previous_place_id";
    final String ETA = "eta";
    final String currentPlaceMarkSelectionIndex = "current_placeMark_selection_index";
    final String previousPlaceMarkSelectionIndex = "previous_placeMark_selection_index";
    final String upcomingPlaceMarkSelectionIndex = "upcoming_placeMark_selection_index";
    final String placeMarkListSize = "placeMarkList_size";
    final String itineraryChangePoint = "changePoint";
    final String trekSelection = "trek_selection";
    final String trailPlaceB = "trail_place_b";
    final String toReset = "requery_initial_placemarks";
    final String PLAY_SERVICES = "play_services";
    final String PENDING_COMMENT_SYNCS = "pending_comment_syncs";
    final String MAP_SEARCH_IN = "search_in";
    final String mbtiles = "mbtiles";
    final String mapfile = "new-map-file";
    final String downloadFiles = "new-map-file";
    @Deprecated
    final String CURRENT_API = "current-api";
    final String CURRENT_API2 = "current-api1";
    final String PULL_REVIEW_API_SUCCESS = "review_pulled_from_server";
    final String PULL_REVIEW_DB_SUCCESS = "review_saved_in_db";
    private final String BASE_ALTITUDE = "preference_base_altitude";
    private final String BASE_TIMESTAMP_ALTITUDE = "preference_timestamp_altitude";
    private final String CURRENT_ALTITUDE = "current_altitude";
    private final String CURRENT_LATITUDE = "current_latitude";
    private final String CURRENT_LONGITUDE = "current_longitude";
    private final String DISTANCE_COVERED = "distance_covered";
    private final String SHOWCASE_DRAWER = "showcase_drawer";
    private final String SHOWCASE_SAFETY_LIST_ITEM = "showcase_safety_list_item";
    private final String SHOWCASE_GUIDEBOOK_LIST_ITEM = "showcase_guidebook_list_item";
    private final String SHOWCASE_PLACECARD_TAB = "showcase_placecard_tab";
    private final String SHOWCASE_PLACECARD_FILTER = "showcase_placecard_filter";
    private final String SHOWCASE_UPCOMING_PLACE_PANEL = "showcase_placecard_panel";
    private final String SHOWCASE_ITINERARY_LISTING = "showcase_itinerary_listing";
    private final String KEY_REVIEW_TRACKER = "review_tracker";
    private final String KEY_FTS_TABLE_STATUS = "fts-table-status";
    private final String PERMISSION_LOCATION = "permission-location";
    private final String DOWNLOADED_REGIONS = "downloaded-regions";
    // context is kept so that key names stored as string resources can be resolved, and so the
    // default SharedPreferences can be reached.
    Context context;
    // A single editor is created once and reused by every setter. Any change put on it is written
    // by the next commit, whichever setter calls it.
    protected SharedPreferences preference;
    protected SharedPreferences.Editor editor;

    // Opens the private file in MODE_PRIVATE and prepares the editor. Every other method relies on
    // both fields being set here.
    public Preferences(Context context) {
        this.context = context;
        preference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    public String getReviewStatus() {
        // An empty default means a ReviewTracker built from this text starts with no places and no
        // counts.
        return preference.getString(KEY_REVIEW_TRACKER, "");
    }

    public void setReviewStatus(String reviewStatus) {

        editor.putString(KEY_REVIEW_TRACKER, reviewStatus);
        editor.commit();

    }

    public boolean isDrawerShowcased() {
        return preference.getBoolean(SHOWCASE_DRAWER, false);
    }

    public boolean isInitialLocationPermissionAsking() {
        return preference.getBoolean(PERMISSION_LOCATION, true);
    }

    public void setInitialLocationPermissionAsking(boolean isAsking) {
        editor.putBoolean(PERMISSION_LOCATION, isAsking);
        editor.commit();
    }

    public void setIsDrawerShowcased(boolean isDone) {
        editor.putBoolean(SHOWCASE_DRAWER, isDone);
        editor.commit();
    }


    public boolean isFTSTableCreated(RegionItem regionItem) {

        // The key is built from the region. For example, a flavor of "north" gives
        // "north:fts-table-status", because File.pathSeparator is ":" on Android. Regions
        // therefore keep separate flags in the same file.
        return preference.getBoolean(regionItem.flavor.concat(File.pathSeparator).concat(KEY_FTS_TABLE_STATUS), false);
    }

    public void setFTSTableCreationStatus(RegionItem regionItem, boolean isCreated) {
        editor.putBoolean(regionItem.flavor.concat(File.pathSeparator).concat(KEY_FTS_TABLE_STATUS), isCreated);
        editor.commit();
    }


    public void setReviewApiSuccessDate(RegionItem regionItem, String currentDateTime) {
        // The date string is stored exactly as given. The getter returns null until the first set,
        // which callers can take as "never pulled".
        editor.putString(regionItem.flavor.concat(File.pathSeparator).concat(PULL_REVIEW_API_SUCCESS), currentDateTime);
        editor.commit();
    }

    public String getReviewApiSuccessDate(RegionItem regionItem) {
        return preference.getString(regionItem.flavor.concat(File.pathSeparator).concat(PULL_REVIEW_API_SUCCESS), null);
    }

    public void setReviewDBSuccessDate(RegionItem regionItem, String currentDateTime) {
        editor.putString(regionItem.flavor.concat(File.pathSeparator).concat(PULL_REVIEW_DB_SUCCESS), currentDateTime);
        editor.commit();
    }


    public String getReviewDBSuccessDate(RegionItem regionItem) {
        return preference.getString(regionItem.flavor.concat(File.pathSeparator).concat(PULL_REVIEW_DB_SUCCESS), null);
    }

    public boolean isItineraryListingShowcased() {
        return preference.getBoolean(SHOWCASE_ITINERARY_LISTING, false);
    }

    public void setIsItineraryListingShowcased(boolean isDone) {
        editor.putBoolean(SHOWCASE_ITINERARY_LISTING, isDone);
        editor.commit();
    }

    public boolean isSafetyItemShowcased() {
        return preference.getBoolean(SHOWCASE_SAFETY_LIST_ITEM, false);
    }

    public void setIsSafetyItemShowcased(boolean isDone) {
        editor.putBoolean(SHOWCASE_SAFETY_LIST_ITEM, isDone);
        editor.commit();
    }

    public boolean isGuidebookItemShowcased() {
        return preference.getBoolean(SHOWCASE_GUIDEBOOK_LIST_ITEM, false);
    }

    public void setIsGuidebookItemShowcased(boolean isDone) {
        editor.putBoolean(SHOWCASE_GUIDEBOOK_LIST_ITEM, isDone);
        editor.commit();
    }

    public boolean isPlacecardTabShowcased() {
        return preference.getBoolean(SHOWCASE_PLACECARD_TAB, false);
    }

    public void setIsPlacecardTabShowcased(boolean isDone) {
        editor.putBoolean(SHOWCASE_PLACECARD_TAB, isDone);
        editor.commit();
    }

    public boolean isPlacecardFilterShowcased() {
        return preference.getBoolean(SHOWCASE_PLACECARD_FILTER, false);
    }

    public void setIsPlacecardFilterShowcased(boolean isDone) {
        editor.putBoolean(SHOWCASE_PLACECARD_FILTER, isDone);
        editor.commit();
    }

    public boolean isUpcomingPlacePanelShowcased() {
        return preference.getBoolean(SHOWCASE_UPCOMING_PLACE_PANEL, false);
    }

    public void setIsUpcomingPlacePanelShowcased(boolean isDone) {
        editor.putBoolean(SHOWCASE_UPCOMING_PLACE_PANEL, isDone);
        editor.commit();
    }

    public double getCurrentLatitude() {

        // SharedPreferences has no double accessor, so coordinates round-trip through their String
        // form. Before any save, the "0" default parses to 0.0.
        return Double.valueOf(preference.getString(CURRENT_LATITUDE, "0"));
    }

    public void setCurrentLatitude(double latitude) {
        editor.putString(CURRENT_LATITUDE, String.valueOf(latitude));
        editor.commit();
    }

    public void updateRegionDownloadChecklist(String regionName) {
        // copy the stored set; modifying the returned instance is not persisted
        Set<String> regions = new HashSet<String>(preference.getStringSet(DOWNLOADED_REGIONS, new HashSet<String>()));
        // Because the value is a set, adding a region name that is already listed leaves the
        // stored set unchanged.
        regions.add(regionName);
        editor.putStringSet(DOWNLOADED_REGIONS, regions);
        editor.commit();
    }

    public Set<String> getRegionDownloadChecklist() {
        // Returns the instance held by SharedPreferences. Callers should copy it before changing
        // it, as updateRegionDownloadChecklist does, because changes to that instance are not
        // guaranteed to be persisted.
        return preference.getStringSet(DOWNLOADED_REGIONS, new HashSet<String>());
    }

    public boolean isChooseItineraryShowcased() {
        // These walkthrough keys come from string resources rather than constants, so changing the
        // resource text orphans the flag stored under the old name.
        return preference.getBoolean(context.getString(R.string.showcase_choose_itinerary_id), false);
    }

    public void setIsChooseItineraryShowcased(boolean isDone) {
        editor.putBoolean(context.getString(R.string.showcase_choose_itinerary_id), isDone);
        editor.commit();
    }

    public boolean isStartTrekShowcased() {
        return preference.getBoolean(context.getString(R.string.showcase_start_trek_id), false);
    }

    public void setIsStartTrekShowcased(boolean isDone) {
        editor.putBoolean(context.getString(R.string.showcase_start_trek_id), isDone);
        editor.commit();
    }

    public double getCurrentLongitude() {
        return Double.valueOf(preference.getString(CURRENT_LONGITUDE, "0"));
    }

    public void setCurrentLongitude(double longitude) {
        editor.putString(CURRENT_LONGITUDE, String.valueOf(longitude));
        editor.commit();
    }

    public int getFileVersion() {
        // -1 stands for "no version stored yet". A version saved with setFileVersion, even 0,
        // compares as newer.
        return preference.getInt(context.getString(R.string.pref_file_version), -1);
    }

    public void setFileVersion(int version) {
        editor.putInt(context.getString(R.string.pref_file_version), version);
        editor.commit();
    }

    public void setMapVersion(int version) {
        editor.putInt(context.getString(R.string.pref_map_version), version);
        editor.commit();
    }

    public int getMapVersion() {
        return preference.getInt(context.getString(R.string.pref_map_version), -1);
    }

    public LatLong getCurrentLatLng() {
        // Reads the same two string entries as getCurrentLatitude and getCurrentLongitude. With
        // nothing saved it yields (0.0, 0.0).
        return new LatLong(Double.valueOf(preference.getString(CURRENT_LATITUDE, "0")), Double.valueOf(preference.getString(CURRENT_LONGITUDE, "0")));
    }

    public void setCurrentAltitude(double altitude) {
        editor.putString(CURRENT_ALTITUDE, String.valueOf(altitude));
        editor.commit();
    }

    // Each of the three setters commits on its own, so this makes three separate disk writes. A
    // failure between them can leave altitude updated while the coordinates are still the previous
    // ones.
    public void setCurrentLocationValues(Location location) {
        setCurrentAltitude(location.getAltitude());
        setCurrentLatitude(location.getLatitude());
        setCurrentLongitude(location.getLongitude());
    }

    public double getCurrentAltitude() {
        return Double.valueOf(preference.getString(CURRENT_ALTITUDE, "0"));
    }

    public double getBaseAltitude() {
        // A missing entry gives 0 instead of parsing. A stored string is read a second time and
        // parsed, so "1350.5" returns 1350.5.
        return preference.getString(BASE_ALTITUDE, null) == null ? 0 : Double.valueOf(preference.getString(BASE_ALTITUDE, null));
    }

    public void setBaseAltitude(double altitude) {
        editor.putString(BASE_ALTITUDE, String.valueOf(altitude));
        editor.commit();
    }

    public long getBaseAltitudeTimestamp() {
        // Stored as a long, with 0 meaning no base altitude time has been saved.
        return preference.getLong(BASE_TIMESTAMP_ALTITUDE, 0);
    }

    public void setBaseAltitudeTimestamp(long timestamp) {
        editor.putLong(BASE_TIMESTAMP_ALTITUDE, timestamp);
        editor.commit();
    }

    public boolean isCommentsPendingSync(RegionItem regionItem) {
        // A region-scoped flag. It stays true until updateCommentSyncStatus is called with false
        // for the same region.
        return preference.getBoolean(regionItem.flavor.concat(File.pathSeparator).concat(PENDING_COMMENT_SYNCS), false);
    }

    public void updateCommentSyncStatus(RegionItem regionItem, boolean syncStatus) {
        editor.putBoolean(regionItem.flavor.concat(File.pathSeparator).concat(PENDING_COMMENT_SYNCS), syncStatus);
        editor.commit();
    }

    public void setCurrentApi(RequestResult.API api) {
        // The enum is stored by its toString text, and the getter passes that text back to
        // API.getEnum to rebuild it.
        editor.putString(CURRENT_API2, api.toString());
        editor.commit();
    }

    public RequestResult.API getCurrentApi() {
        // With nothing stored, the default text is PLACES, so getEnum receives the PLACES name on
        // a first run.
        return RequestResult.API.getEnum(preference.getString(CURRENT_API2, RequestResult.API.PLACES.toString()));
    }

    public boolean isMapFileLoaded() {
        return preference.getBoolean(mapfile, false);
    }

    public boolean isFileDownloaded() {
        return preference.getBoolean(downloadFiles, false);
    }


    public void setFileDownloaded() {
        editor.putBoolean(downloadFiles, true);
        editor.commit();
    }

    public void setMapFileLoadStatus(boolean isLoaded) {
        editor.putBoolean(mapfile, isLoaded);
        editor.commit();
    }

    public boolean wasMbTilesExtracted() {
        return preference.getBoolean(mbtiles, false);
    }

    public void setMbTilesStatus(boolean extracted) {
        editor.putBoolean(mbtiles, extracted);
        editor.commit();
    }


    public int getMapSearchSelection() {
        // SEARCH_PLACE_ALL (0) is the default selection until the user picks another.
        return preference.getInt(MAP_SEARCH_IN, SEARCH_PLACE_ALL);
    }

    public void setMapSearchSelection(int selection) {
        editor.putInt(MAP_SEARCH_IN, selection);
        editor.commit();
    }

    public boolean hasPlayServices() {
        return preference.getBoolean(PLAY_SERVICES, false);
    }

    public void setHasValidPlayServices(boolean hasService) {
        editor.putBoolean(PLAY_SERVICES, hasService);
        editor.commit();
    }

    public boolean getResetStatus() {
        return preference.getBoolean(toReset, false);
    }

    public void setResetStatus(boolean status) {
        editor.putBoolean(toReset, status);
        editor.commit();
    }

    public boolean isZipFileDownloaded() {
        return preference.getBoolean(KEY_HAS_FILES, false);
    }

    public void setDownloadStatus(boolean isDownloaded) {
        editor.putBoolean(KEY_HAS_FILES, isDownloaded);
        editor.commit();
    }

    public String getFilePath() {
        return preference.getString(KEY_MAIN_PATH, null);
    }

    public void setFilePath(String filePath) {
        editor.putString(KEY_MAIN_PATH, filePath);
        editor.commit();
    }


    public boolean getClimbAlertPreference() {
        // These read the user's settings from the default SharedPreferences, not from the private
        // file used by the setters in this class.
        return getBooleanPreference(R.string.pref_climb_alerts, false);
    }

    public boolean notifyOnDeviation() {
        return getBooleanPreference(R.string.pref_deviation_alerts, true);
    }

    /**
     * distance_interval 0 = 10m, 1=20m, 2=50m, 3=100m
     */
    public String getRecordingDistanceInterval() {
        // The value is returned as a String index. Callers compare it with codes such as
        // PREF_10_M_DISTANCE rather than parsing a number.
        return getStringPreference(R.string.pref_recording_distance_interval, "0");
    }

    /**
     * time_interval 0 = Small, 1= medium , 2 = Large
     */
    public String getRecordingTimeInterval() {
        return getStringPreference(R.string.pref_recording_time_interval, "0");
    }

    public String getMeasurementMetricPreference() {
        return getStringPreference(R.string.pref_units, PREF_METRIC_MEASUREMENT);
    }

    // Resolves resId to its key text and looks it up in the default SharedPreferences. Each call
    // fetches that instance again, and defaultValue is returned when the key is absent.
    public String getStringPreference(int resId, String defaultValue) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(resId), defaultValue);
    }

    public boolean getBooleanPreference(int resId, boolean defaultValue) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean(context.getString(resId), defaultValue);
    }

    public int getIntPreference(int resId, int defaultValue) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Throws ClassCastException if the stored value under that key is not an int, for example
        // a ListPreference String.
        return sharedPref.getInt(context.getString(resId), defaultValue);
    }

    public Set<String> getCheckedLists(RegionItem regionItem) {
        // Region-scoped set of list ids, empty by default. The returned instance should not be
        // changed in place.
        return preference.getStringSet(regionItem.flavor.concat(File.pathSeparator).concat(KEY_CHECKED_LISTS), new HashSet<String>());
    }

    // Give a new set rather than the instance returned by getCheckedLists. If SharedPreferences
    // already holds an equal set, it may skip the write.
    public void setCheckedLists(RegionItem regionItem, Set<String> intIds) {
        editor.putStringSet(regionItem.flavor.concat(File.pathSeparator).concat(KEY_CHECKED_LISTS), intIds);
        editor.commit();
    }

    public String getSelectedItinerary(RegionItem regionItem) {
        // SELECTION_NONE ("-1") is returned for a region where no itinerary has been saved.
        return preference.getString(regionItem.flavor.concat(File.pathSeparator).concat(SELECTED_ITINERARY), SELECTION_NONE);
    }

    public void setSelectedItinerary(RegionItem regionItem, String itineraryId) {
        // Logs every save at error level through Logger before writing.
        Logger.e(TAG, ">>> saved itinerary: " + itineraryId);
        editor.putString(regionItem.flavor.concat(File.pathSeparator).concat(SELECTED_ITINERARY), itineraryId);
        editor.commit();
    }

    // Completion and tracking are stored as separate region keys. Only a true completion also
    // switches tracking off, through a second commit. Setting false leaves the tracking flag
    // unchanged.
    public void setTrekCompleted(RegionItem regionItem, boolean isComplete) {
        editor.putBoolean(regionItem.flavor.concat(File.pathSeparator).concat(TREK_STATUS), isComplete);
        editor.commit();
        if (isComplete) //if trek is completed, then don't track
            setTrekTracking(regionItem, !isComplete);
    }

    public boolean isTrekCompleted(RegionItem regionItem) {
        return preference.getBoolean(regionItem.flavor.concat(File.pathSeparator).concat(TREK_STATUS), false);
    }

    public void setPlaceMarkerIndex(int index) {
        editor.putInt(PLACEMARKER_INDEX, index);
        editor.commit();
    }

    public int getPlaceMarkerIndex() {
        return preference.getInt(PLACEMARKER_INDEX, 0);
    }

    public void setTrackPointIndex(int index) {
        editor.putInt(TRACKPOINT_INDEX, index);
        editor.commit();
    }

    public int getTrackPointIndex() {
        return preference.getInt(TRACKPOINT_INDEX, 0);
    }

    public void setRmainingTime(int time) {
        editor.putInt(REMAINING_TIME, time);
        editor.commit();
    }

    public int getRemainingTime() {
        // -1 marks that no remaining time has been stored, which separates it from a real value of
        // 0.
        return preference.getInt(REMAINING_TIME, -1);
    }

    public void setOutOfTrackStatus(boolean isOut) {
        editor.putBoolean(OUT_OF_TRACK, isOut);
        editor.commit();
    }

    public boolean getOutOfTrackStatus() {
        return preference.getBoolean(OUT_OF_TRACK, false);
    }

    public boolean isTrekTracked(RegionItem regionItem) {
        return preference.getBoolean(regionItem.flavor.concat(File.pathSeparator).concat(TRACK_TREK), false);
    }


    public void setTrekTracking(RegionItem regionItem, boolean trek) {
        editor.putBoolean(regionItem.flavor.concat(File.pathSeparator).concat(TRACK_TREK), trek);
        editor.commit();
    }

    // Only the listed tracking keys are removed. Walkthrough flags, downloads, location and
    // region-scoped entries are left in place.
    public void clearMapPreferences() {
        //don't quick erase. Reset only the tracking-related values
        editor.remove(DISTANCE_TRAVELLED);
        editor.remove(TREK_STATUS);
        editor.remove(UPCOMING_PLACE);
        editor.remove(OUT_OF_TRACK);
        editor.remove(PREV_DAY_ALTITUDE);
        editor.remove(REMAINING_TIME);
        editor.commit();
    }

    public String getCurrentPlaceId() {
        return preference.getString(CURRENT_PLACE_ID, null);
    }

    public String getUpcomingPlaceId() {
        return preference.getString(UPCOMING_PLACE, null);
    }

    public int getETA() {
        // 0 is returned when no ETA has been stored, so it cannot be told apart from a stored ETA
        // of 0.
        return preference.getInt(ETA, 0);
    }

    public String getPreviousPlaceId() {
        return preference.getString(PREVIOUS_PLACE_ID, null);
    }

    public void setCurrentPlaceId(String placeId) {
        editor.putString(CURRENT_PLACE_ID, placeId);
        editor.commit();
    }

    public void setETA(int eta) {
        editor.putInt(ETA, eta);
        editor.commit();
    }

    public void setUpcomingPlaceMarkSelectionIndex(int upcomingIndex) {
        editor.putInt(upcomingPlaceMarkSelectionIndex, upcomingIndex);
        editor.commit();
    }

    public void setPreviousPlaceMarkSelectionIndex(int previousIndex) {
        editor.putInt(previousPlaceMarkSelectionIndex, previousIndex);
        editor.commit();
    }

    public void setPlaceMarkListSize(int listSize) {
        editor.putInt(placeMarkListSize, listSize);
        editor.commit();
    }

    public void setCurrentPlaceMarkSelectionIndex(int currentIndex) {
        editor.putInt(currentPlaceMarkSelectionIndex, currentIndex);
        editor.commit();
    }

    public int getCurrentPlaceMarkSelectionIndex() {
        // The placemark index getters, together with getTrekSelection and getPlaceMarkListSize,
        // return -1 when nothing has been stored, meaning "no selection".
        return preference.getInt(currentPlaceMarkSelectionIndex, -1);
    }

    public void setTrekSelection(int selection) {
        editor.putInt(trekSelection, selection);
        editor.commit();
    }

    public int getTrekSelection() {
        return preference.getInt(trekSelection, -1);
    }

    public int getPreviousPlaceMarkSelectionIndex() {
        return preference.getInt(previousPlaceMarkSelectionIndex, -1);
    }

    public int getUpcomingPlaceMarkSelectionIndex() {
        return preference.getInt(upcomingPlaceMarkSelectionIndex, -1);
    }

    public int getPlaceMarkListSize() {
        return preference.getInt(placeMarkListSize, -1);
    }

    public void setItineraryChangePoint(String selectedPoint) {
        editor.putString(itineraryChangePoint, selectedPoint);
        editor.commit();
    }

    public String getItineraryChangePoint() {
        // null means no change point has been chosen.
        return preference.getString(itineraryChangePoint, null);
    }

    public void setTrekPlaceB(String placeId) {
        editor.putString(trailPlaceB, placeId);
        editor.commit();
    }

    public String getTrailPlaceB() {
        return preference.getString(trailPlaceB, null);
    }

    // Clears the progress values that setCurrentPlaceId, setETA, setTrekPlaceB and the placemark
    // index setters write, all in one commit. Afterwards their getters return the defaults, null
    // or -1, except getETA, which returns 0.
    public void removeCalculatorPreferences() {
        editor.remove(CURRENT_PLACE_ID);
        editor.remove(trekSelection);
        editor.remove(currentPlaceMarkSelectionIndex);
        editor.remove(upcomingPlaceMarkSelectionIndex);
        editor.remove(placeMarkListSize);
        editor.remove(previousPlaceMarkSelectionIndex);
        editor.remove(ETA);
        editor.remove(trailPlaceB);
        editor.commit();
    }

    // Keeps, for each place id, how many lodge reviews have been posted, and allows at most 3 per
    // place. ids and counts are parallel lists: the count for ids.get(i) is counts.get(i). Text is
    // parsed in the constructor, and generateSaveText produces the same format.
    public static class ReviewTracker {
        public static final String TAG = "ReviewTracker";
        public static final String TEST_DATA = "ID:123*COUNT:1*ID:321*COUNT:3*ID:221*COUNT:2*";
        public static final long TEST_ID_1 = 123L;
        public static final long TEST_ID_2 = 321L;
        public static final long TEST_ID_3 = 221L;
        public static final long TEST_ID_4 = 456L;
        /**
         * Both delimiters are regex patterns for String.split. "*" and ":" are escaped because
         * they would otherwise be read as regex syntax.
         */
        private final String INITIAL_DELIMITER = "\\*";
        private final String PRIMARY_DELIMITER = "\\:";
        private final String ID = "ID";
        private final String REVIEW_COUNT = "COUNT";
        private final String FORMAT = "can review for %d: %b(count:%d)";
        private List<Pair<String, Integer>> reviewPairList = new ArrayList<>();
        /**
         * Parallel lists. Every method finds a place's position with indexOf and uses that same
         * index in counts, so entries must be added and removed together.
         */
        private final List<Long> ids;
        private final List<Integer> counts;

        /**
         * The lists are created before init runs, because init fills them. A null reviewStatus
         * throws NullPointerException at the split.
         */
        public ReviewTracker(String reviewStatus) {
            ids = new ArrayList<>();
            counts = new ArrayList<>();
            init(reviewStatus);
        }

        //Sample Input - "ID:123*COUNT:1*ID:456*COUNT:2*"
        private void init(String reviewInput) {
            // "ID:123*COUNT:1*" splits to ["ID:123", "COUNT:1"], since trailing empty pieces are
            // dropped. An empty input gives [""], which matches neither branch and leaves both
            // lists empty.
            String[] values = reviewInput.split(INITIAL_DELIMITER);
            for (String str : values) {
                if (str.contains(ID)) {
                    // The part after the colon is the value: "ID:123" splits to ["ID", "123"] and
                    // adds 123L. Entries are checked for "ID" first, so an entry containing both
                    // substrings counts as an id.
                    ids.add(Long.valueOf(str.split(PRIMARY_DELIMITER)[1]));
                } else if (str.contains(REVIEW_COUNT)) {
                    counts.add(Integer.valueOf(str.split(PRIMARY_DELIMITER)[1]));
                }
            }

            Logger.e(TAG, "***IDs:\n" + ids.toString());
            Logger.e(TAG, "***Counts:\n" + counts.toString());
        }

        public int reviewCountForPlace(long placeId) { //returns review count for a particular place id
            // placeId is boxed to Long, so contains and indexOf match the parsed Long values. For
            // "ID:321*COUNT:3", reviewCountForPlace(321) returns 3 and an unknown id returns 0.
            return ids.contains(placeId) ? counts.get(ids.indexOf(placeId)) : 0;
        }

        /**
         * True while the stored count is below 3. For example, a count of 2 allows another review,
         * a count of 3 blocks it, and an unknown place always allows one.
         */
        public boolean canReviewLodgesForPlace(long placeId) {
            if (ids.contains(placeId))
                return counts.get(ids.indexOf(placeId)) < 3;

            return true;
        }

        /**
         * Call only when user posts a review for any lodging under the placeId.
         */
        public void addReviewCount(long placeId) {
            // indexOf finds the first match, so a known id's count is raised in place. For
            // example, 123 at count 1 becomes 2. A new id is added to both lists with count 1,
            // which keeps them aligned. Changes stay in memory until the save text is written out.
            if (ids.contains(placeId)) {
                counts.set(ids.indexOf(placeId), counts.get(ids.indexOf(placeId)) + 1);
            } else {
                ids.add(placeId);
                counts.add(1);
            }
        }

        /**
         * Rebuilds the text in list order. ids [123, 321] with counts [1, 3] give
         * "ID:123*COUNT:1*ID:321*COUNT:3". There is no trailing "*", but init parses that the same
         * way, so the text round-trips. Empty lists give "".
         */
        public String generateSaveText() { //Should be saved in shared preferences
            List<String> tempList = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                String idString = ID + ":" + String.valueOf(ids.get(i));
                String countString = REVIEW_COUNT + ":" + String.valueOf(counts.get(i));
                tempList.add(idString);
                tempList.add(countString);
            }

            //use StringUtils from org.apache.commons.lang3 to join strings with '*'
            String saveText = StringUtils.join(tempList, "*");
            Logger.e(TAG, "final save text: " + saveText);
            return saveText;
        }

        /**
         * Logs whether placeId may be reviewed along with its current count, formatted with
         * FORMAT.
         */
        public void printPrettyLog(long placeId) {
            Logger.e(TAG, String.format(FORMAT, placeId, canReviewLodgesForPlace(placeId),
                    reviewCountForPlace(placeId)));
        }

        /**
         * Returns the save text, so string concatenation or logging shows the same form that
         * generateSaveText produces for storage.
         */
        @Override
        public String toString() {
            return generateSaveText();
        }
    }
}
