/*
 * Sends app usage events to Firebase Analytics, each logged as a SELECT_CONTENT event. Every
 * report method builds a name string from its arguments, usually joined with colons, and passes it
 * with a fixed item id and content type to getAnalyticsBundle, which fills the three standard
 * parameters. Ids and content types are grouped by feature: place and tab selection, About, place
 * cards, lodges, map filters, trails, itineraries and trek tracking. Two static helpers turn menu
 * item ids into readable category labels.
 */
package com.garvotia.app.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;

import org.mapsforge.core.model.LatLong;

public class AppAnalytics {

    /**
     * Supplied by the caller; every report method logs through it, so it must be non-null before
     * the first report.
     */
    private FirebaseAnalytics analytics;
    public static final String TAB_ABOUT = "About";
    public static final String TAB_PLACECARD = "Placecard";
    public static final String TAB_LODGE = "Lodge";
    public static final String TAB_SIDETRIP = "Sidetrip";
    public static final String TAB_MAP = "Map";

    public static final String ID_UPCOMING_TRAIL_VIEWED = "trail-viewed";
    public static final String ID_ITINERARY_VIEWED = "itinerary-viewed";
    public static final String ID_ITINERARY_SELECTED = "itinerary-selected";
    public static final String ID_MAP_VIEWED = "general-map-view";

    private String ID_ANALYTICS_SELECTION = "place-selection";
    private String ID_ANALYTICS_TAB_SELECTION = "place-tab-selection";

    public static final String CONTENT_TYPE_TRAIL = "content-trail";
    public static final String CONTENT_TYPE_ITINERARY = "content-itinerary";
    public static final String CONTENT_TYPE_GENERAL_MAP = "content-general-map";

    private String CONTENT_TYPE_PLACE = "content-place";
    private String CONTENT_TYPE_PLACE_TAB = "content-place-tab";

    private String ID_ABOUT_VIEW_MORE_SELECTION = "about-more";
    private String ID_ABOUT_MF_VIEWED = "about-mountain-finder";
    private String ID_ABOUT_ATTRACTION_VIEWED = "about-attraction-view";
    private String CONTENT_TYPE_ABOUT = "content-about";

    private String ID_PLACECARD_EXPANDED = "placecard-expanded";
    private String ID_PLACECARD_REMOVED = "placecard-removed";
    private String ID_PLACECARD_FILTER_USED = "placecard-filter";
    private String CONTENT_TYPE_PLACECARD = "content-placecard";

    private String ID_LODGE_SELECTED = "lodge-viewed";
    private String ID_LODGE_REVIEWED = "lodge-reviewed";
    private String CONTENT_TYPE_LODGE = "content-lodge";

    private String ID_MAP_CATEGORY_SELECTION = "map-category-selection";
    private String CONTENT_TYPE_MAP = "content-map";

    private String ID_TREK_START = "trek-start";
    private String ID_TREK_STOP = "trek-stop";
    private String ID_DEVIATION_ALERT = "trek-deviation-alert";
    private String ID_CLIMB_ALERT = "trek-climb-alert";
    private String ID_AVALANCHE_ALERT = "trek-avalanche-alert";
    private String CONTENT_TYPE_TRACKING = "content-tracking";

    public AppAnalytics(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void reportPlaceSelection(String title) {
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_ANALYTICS_SELECTION, title, CONTENT_TYPE_PLACE));
    }

    /**
     * The name is place first, then tab, so "Camp" and "Map" give "Camp:Map"; String.concat throws
     * NullPointerException if either argument is null.
     */
    public void reportPlaceTabSelection(String place, String tab) {
        String selectionString = place.concat(":").concat(tab);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_ANALYTICS_TAB_SELECTION, selectionString, CONTENT_TYPE_PLACE_TAB));
    }

    /**
     * Maps id, name and type to ITEM_ID, ITEM_NAME and CONTENT_TYPE. All events share the
     * SELECT_CONTENT event name, so these three values are what tell the reports apart.
     */
    public Bundle getAnalyticsBundle(String id, String name, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);

        return bundle;
    }

    public void reportAboutViewedMore(String place) {
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_ABOUT_VIEW_MORE_SELECTION, place, CONTENT_TYPE_ABOUT));
    }

    public void reportMountainFinderViewed(String place) {
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_ABOUT_MF_VIEWED, place, CONTENT_TYPE_ABOUT));
    }

    /**
     * The order here is attraction before place, the reverse of the place-first names in the card
     * and lodge selection reports.
     */
    public void reportAttractionViewed(String place, String attraction) {
        String selection = attraction.concat(":").concat(place);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_ABOUT_ATTRACTION_VIEWED, selection, CONTENT_TYPE_ABOUT));
    }

    public void reportCardExpanded(String place, String title) {
        String selection = place.concat(":").concat(title);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_PLACECARD_EXPANDED, selection, CONTENT_TYPE_PLACECARD));
    }

    public void reportCardRemoved(String place, String title) {
        String selection = place.concat(":").concat(title);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_PLACECARD_REMOVED, selection, CONTENT_TYPE_PLACECARD));
    }

    /**
     * The only report that checks for null: with a null place or category nothing is logged,
     * instead of concat throwing. For example, "Camp", "Birds" and true give
     * "Camp:Birds:(isContextual)true".
     */
    public void reportPlacecardFilterChanged(String place, String category, boolean isContextual) {
        if(place!=null && category!=null) {
            String selection = place.concat(":").concat(category).concat(":(isContextual)").concat(String.valueOf(isContextual));
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                    getAnalyticsBundle(ID_PLACECARD_FILTER_USED, selection, CONTENT_TYPE_PLACECARD));
        }
    }

    /**
     * Turns a place card filter menu id into a readable category label; any id not listed in the
     * switch yields "Unknown".
     */
    public static String getCategoryForId(int id) {
        String category = "Unknown";
        switch (id) {
            case R.id.menu_filter_all:
                category = "All";
                break;
            case R.id.menu_filter_animals:
                category = "Animals";
                break;
            case R.id.menu_filter_birds:
                category = "Birds";
                break;
            case R.id.menu_filter_butterflies:
                category = "Butterflies";
                break;
            case R.id.menu_filter_cultural:
                category = "Cultural";
                break;
            case R.id.menu_filter_flowers:
                category = "Flowers";
                break;
            case R.id.menu_filter_mountains:
                category = "Mountains";
                break;
            case R.id.menu_filter_others:
                category = "Others";
                break;
        }

        return category;
    }

    public void reportLodgeSelection(String place, String lodge) {
        String selection = place.concat(":").concat(lodge);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_LODGE_SELECTED, selection, CONTENT_TYPE_LODGE));
    }

    /**
     * Lodge comes before place here, unlike reportLodgeSelection; a rating of 4 for "Lodge" in
     * "Camp" gives "Lodge:Camp:overall rating: 4".
     */
    public void reportLodgeReviewed(String place, String lodge, int rating) {
        String selection = lodge.concat(":").concat(place)
                .concat(":").concat("overall rating: ").concat(String.valueOf(rating));
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_LODGE_REVIEWED, selection, CONTENT_TYPE_LODGE));
    }

    /**
     * Title leads and the zoom level is appended as text, so "All markers", "m1" and 15 give "All
     * markers:m1:zoom-level:15".
     */
    public void reportMapFilterChanged(String id, String title, int zoomLevel) {
        String selection = title.concat(":").concat(id)
                .concat(":zoom-level:").concat(String.valueOf(zoomLevel));
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_MAP_CATEGORY_SELECTION, selection, CONTENT_TYPE_MAP));
    }

    public void reportUpcomingTrailViewed(String id, String name) {
        String selection = name.concat(":").concat(id);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_UPCOMING_TRAIL_VIEWED, selection, CONTENT_TYPE_TRAIL));
    }

    /**
     * Itinerary views and selections build the same title:id name and differ only in item id;
     * "Trek" with 7 gives "Trek:7" in both.
     */
    public void reportItineraryView(String title, long id) {
        String selection = title.concat(":").concat(String.valueOf(id));
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_ITINERARY_VIEWED, selection, CONTENT_TYPE_ITINERARY));
    }

    public void reportItinerarySelection(String title, long id) {
        String selection = title.concat(":").concat(String.valueOf(id));
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_ITINERARY_SELECTED, selection, CONTENT_TYPE_ITINERARY));
    }

    /**
     * Same pattern as getCategoryForId, for the map marker filter menu; unlisted ids give
     * "Unknown".
     */
    public static String getMapFilterCategory(int id) {
        String category = "Unknown";
        switch (id) {
            case R.id.all_markers:
                category = "All markers";
                break;
            case R.id.attractions_markers:
                category = "Attraction markers";
                break;
            case R.id.lodge_markers:
                category = "Lodge markers";
                break;
            case R.id.service_markers:
                category = "Service markers";
                break;
        }

        return category;
    }

    /**
     * Trek start and stop use fixed names, so these events are counted but carry no location or
     * trek detail.
     */
    public void reportTrekStarted() {
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_TREK_START, "action-trek-start", CONTENT_TYPE_TRACKING));
    }

    public void reportTrekStopped() {
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_TREK_STOP, "action-trek-stop", CONTENT_TYPE_TRACKING));
    }

    /**
     * The alert position is written with LatLong.toString(), so a null latLong throws
     * NullPointerException before anything is logged.
     */
    public void reportDeviationAlert(LatLong latLong) {
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_DEVIATION_ALERT, "alert-deviation on: " + latLong.toString(), CONTENT_TYPE_TRACKING));
    }

    public void reportClimbAlert(LatLong latLong) {
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_CLIMB_ALERT, "alert-climb on: " + latLong.toString(), CONTENT_TYPE_TRACKING));
    }

    public void reportAvalancheAlert(LatLong latLong) {
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_AVALANCHE_ALERT, "alert-avalanche on: " + latLong.toString(), CONTENT_TYPE_TRACKING));
    }

    /**
     * Names the event by the region's flavor field, the same value BaseActivity passes to
     * Utilities.initFlavoredDatabase to open that region's database.
     */
    public void reportMapViewed(RegionListingActivity.RegionItem item) {
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                getAnalyticsBundle(ID_MAP_VIEWED, "general map viewed for: " + item.flavor, CONTENT_TYPE_GENERAL_MAP));
    }
}
