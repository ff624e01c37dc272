/*
 * Builds the marker lists for a mapsforge MapView from the local SQLite database. LoadMarkerTask
 * reads lodges, attractions and five kinds of service rows, optionally limited to one place id. It
 * turns each WKT location into a LatLong and wraps it in a CustomMarker whose bitmap getMapBitmap
 * picks from the zoom level given to the constructor: a plain icon, or an icon with a label
 * rendered from a TextView. When the task finishes on the UI thread it stores four lists (all,
 * services, lodges, attractions) in the helper's fields and calls Callback.onMarkersLoaded, after
 * which the getters return them; setPlaceId only takes effect if called before the task's
 * background work reads the field.
 */
package com.garvotia.app.utils.map;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;
import com.garvotia.app.utils.map.pojo.Attraction;
import com.garvotia.app.utils.map.pojo.Lodge;
import com.garvotia.app.utils.map.pojo.Service;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.view.MapView;

/**
 * Holds the state shared between the caller and its inner LoadMarkerTask; the task reads context,
 * mapView, placeId and currentZoomLevel, and writes the four marker lists back when it completes.
 */
public class MapHelper {
    Context context;
    MapView mapView;
    /**
     * Every loaded marker, in load order: lodges first, then attractions, then services; null
     * until LoadMarkerTask finishes or setAllMarkers is called.
     */
    List<CustomMarker> allMarkers;
    /**
     * Markers from all five service tables together, so one list covers banks, safe water, check
     * points, medical services and eateries.
     */
    List<CustomMarker> serviceMarkers;
    List<CustomMarker> lodgeMarkers;
    List<CustomMarker> attractionMarkers;
    Callback callback;
    /**
     * Zoom level fixed at construction; every marker the task builds gets its bitmap for this
     * level, so changing zoom later does not change bitmaps already made here.
     */
    int currentZoomLevel;
    List<LatLong> itineraryPath;
    /**
     * Optional filter: when null every row of each table is loaded; otherwise each query keeps
     * only rows whose place id column equals this value.
     */
    String placeId = null;

    /**
     * Indexes into the array returned by doInBackground; that array is built as {all, service,
     * lodge, attraction}, so these values and that order must change together.
     */
    private final int MARKERS_ALL = 0;
    private final int MARKERS_SERVICE = 1;
    private final int MARKERS_LODGE = 2;
    private final int MARKERS_ATTRACTION = 3;

    /**
     * Only stores its arguments; no markers exist until a LoadMarkerTask is executed.
     */
    public MapHelper(Context context, MapView mapView, Callback callback, int zoomLevel) {
        this.context = context;
        this.callback = callback;
        this.mapView = mapView;
        this.currentZoomLevel = zoomLevel;
    }

    /**
     * Read by the task's background query, so a value set after that point does not affect the
     * current load.
     */
    public void setPlaceId(String id){
        placeId = id;
    }

    /**
     * Draws the place name beside a small type icon in a TextView, then copies that view into a
     * mapsforge Bitmap through MapUtils.viewToBitmap.
     */
    public Bitmap initDetailedMarker(String placeName, CustomMarker.MarkerType type) {
        TextView textView = new TextView(context);
        // Passing null removes the default background so the rendered bitmap shows only the icon
        // and the text.
        MapUtils.setBackground(textView, null);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.map_text));
        // The argument order is left, top, right, bottom, so the icon sits to the left of the
        // name; a resource id of 0 leaves that side without an icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(getTextViewDrawable(type), 0, 0, 0);
        textView.setCompoundDrawablePadding(5);
        textView.setTextColor(Color.BLACK);
        textView.setText(placeName);
        Bitmap bitmap = MapUtils.viewToBitmap(context, textView);
        // Takes an extra mapsforge reference on the new bitmap before handing it out; releasing
        // that reference is left to whoever holds the bitmap.
        bitmap.incrementRefCount();
        return bitmap;
    }

    /**
     * Maps a marker type to its small icon for the labelled marker; any type outside the three
     * cases gives 0, which initDetailedMarker then treats as no icon.
     */
    public int getTextViewDrawable(CustomMarker.MarkerType type) {
        int resource = 0;
        switch (type) {
            case LODGE_MARKER:
                resource = R.drawable.ic_lodge_small;
                break;
            case ATTRACTION_MARKER:
                resource = R.drawable.ic_attraction_small;
                break;
            case SERVICE_MARKER:
                resource = R.drawable.ic_service_small;
                break;
        }
        return resource;
    }

    /**
     * Unlabelled marker: the full-size icon for the type, converted to a mapsforge Bitmap.
     */
    public Bitmap initSimpleMarker(CustomMarker.MarkerType type) {
        return AndroidGraphicFactory.convertToBitmap(getSimpleMarkerIcon(type));
    }

    /**
     * Returns null for any type not listed, and initSimpleMarker passes that result straight to
     * convertToBitmap.
     */
    public Drawable getSimpleMarkerIcon(CustomMarker.MarkerType type) {
        Drawable markerDrawable = null;
        switch (type) {
            case LODGE_MARKER:
                markerDrawable = context.getResources().getDrawable(R.drawable.ic_stayeat_marker);
                break;
            case ATTRACTION_MARKER:
                markerDrawable = context.getResources().getDrawable(R.drawable.ic_attractions_marker);
                break;
            case SERVICE_MARKER:
                markerDrawable = context.getResources().getDrawable(R.drawable.ic_services_marker);
                break;
        }
        return markerDrawable;
    }

    // Lodges switch to the labelled marker at a closer zoom than other markers
    private Bitmap getMapBitmap(String name, CustomMarker.MarkerType type, int zoomLevel) {
        // Worked example: at zoom 18 an attraction or service gets the labelled bitmap because 18
        // > 17, while a lodge still gets the plain icon because 18 is not > 19; from zoom 20 all
        // three types are labelled.
        Bitmap bitmap;
        if (type == CustomMarker.MarkerType.LODGE_MARKER) {
            if (zoomLevel > 19) {
                bitmap = initDetailedMarker(name, type);
            } else {
                bitmap = initSimpleMarker(type);
            }
        } else {
            if (zoomLevel > 17) {
                bitmap = initDetailedMarker(name, type);
            } else {
                bitmap = initSimpleMarker(type);
            }
        }
        return bitmap;
    }

    /**
     * These getters return null before LoadMarkerTask's onPostExecute has run, unless the matching
     * setter was called first.
     */
    public List<CustomMarker> getAllMarkers() {
        return allMarkers;
    }

    public List<CustomMarker> getServiceMarkers() {
        return serviceMarkers;
    }

    public List<CustomMarker> getLodgeMarkers() {
        return lodgeMarkers;
    }

    public List<CustomMarker> getAttractionMarkers() {
        return attractionMarkers;
    }

    public List<LatLong> getItineraryPath() {
        return itineraryPath;
    }

    /**
     * The setters replace the stored list reference; a later LoadMarkerTask completion overwrites
     * all four lists again.
     */
    public void setAllMarkers(List<CustomMarker> allMarkers) {
        this.allMarkers = allMarkers;
    }

    public void setServiceMarkers(List<CustomMarker> serviceMarkers) {
        this.serviceMarkers = serviceMarkers;
    }

    public void setLodgeMarkers(List<CustomMarker> lodgeMarkers) {
        this.lodgeMarkers = lodgeMarkers;
    }

    public void setAttractionMarkers(List<CustomMarker> attractionMarkers) {
        this.attractionMarkers = attractionMarkers;
    }

    public void setItineraryPath(List<LatLong> itineraryPath) {
        this.itineraryPath = itineraryPath;
    }

    /**
     * Lets the owner learn when data stored by this helper is ready to read.
     */
    public interface Callback {
        /**
         * Called from onPostExecute only after all four marker lists have been assigned, so the
         * getters are valid inside this callback.
         */
        void onMarkersLoaded();
        void onItineraryTrailLoaded();
    }

    /**
     * Four choices, in the same order as the four marker lists this helper keeps.
     */
    public enum CheckboxSelection {
        ALL_MARKERS, SERVICES_MARKERS, LODGE_MARKERS, ATTRACTIONS_MARKERS,
    }

    /**
     * Non-static inner class, so it reads and writes the enclosing MapHelper's fields directly;
     * database reads and marker creation happen in doInBackground off the UI thread, and results
     * are published in onPostExecute on the UI thread.
     */
    public class LoadMarkerTask extends AsyncTask<Void, Void, List<CustomMarker>[]> {

        /**
         * Loads rows from seven tables in a fixed order (stay-eat, attractions, bank, safe water,
         * check point, medical services, eatery), then converts them to markers and returns the
         * four lists as one array.
         */
        @Override
        protected List<CustomMarker>[] doInBackground(Void... params) {
            // Declared final so the anonymous QueryExecutor can fill them; the marker loops below
            // read them right after executeQuery returns.
            final List<Lodge> lodges = new ArrayList<>();
            final List<Attraction> attractions = new ArrayList<>();
            final List<Service> services = new ArrayList<>();

            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase database) {
                    // One Select object is reused for all seven queries, so table, columns and,
                    // when filtering, selection and selectionArgs are reassigned before each
                    // query.
                    DatabaseParams.Select select = new DatabaseParams.Select();

                    //Lodge
                    select.table = Constants.TABLE_STAY_EAT;
                    select.columns = Constants.COLUMNS_STAY_EAT;
                    // This placeId is the helper's field; the placeId declared inside the loop
                    // below is a separate local holding each row's own place id.
                    if (placeId != null){
                        Logger.e("place id is not null: MAP HELPER; place id: "+placeId);
                        select.selection = Constants.STAYEAT_PLACE_ID+" =?";
                        select.selectionArgs = new String[]{placeId};
                    }
                    Cursor stayEatCursor = DatabaseUtils.select(database, select);
                    // On an empty result moveToFirst leaves the cursor after the last row, so the
                    // while loop body is skipped and no lodge is added.
                    stayEatCursor.moveToFirst();
                    while (!stayEatCursor.isAfterLast()) {
                        String lodgeId = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_ID));
                        String name = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_NAME));
                        String location = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_LOCATION));
                        // The row's place id is what the marker later stores as an int, and the
                        // place name is looked up from it once per row.
                        String placeId = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_PLACE_ID));
                        String placeName = Utilities.getPlaceNameForId(placeId);
                        String contactNumber = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_NUMBER));
                        String rating = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_RATING));
                        String highlight = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_HIGHLIGHTS));
                        String price = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_PRICE_RANGE));
                        String picture = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_PICTURES));
                        String wifiAvail = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_WIFI));
                        String wifiPrice = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_WIFI_PRICE));
                        String phoneAvail = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_PHONE));
                        String phonePrice = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_PHONE_PRICE));
                        String campAvail = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_CAMP_SITE));
                        String campPrice = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_CAMP_SITE_PRICE));
                        String showerAvail = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_SHOWER));
                        String showerPrice = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_SHOWER_PRICE));
                        String hotShowerAvail = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_HOT_SHOWER));
                        String hotShowerPrice = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_HOT_SHOWER_PRICE));
                        String chargeAvail = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_CHARGING));
                        String chargePrice = stayEatCursor.getString(stayEatCursor.getColumnIndex(Constants.STAYEAT_CHARGING_PRICE));
                        // Copies every column read above into the Lodge one for one; only id,
                        // name, location, place id and place name are used later in this task.
                        Lodge lodge = new Lodge();
                        lodge.setId(lodgeId);
                        lodge.setName(name);
                        lodge.setLocation(location);
                        lodge.setPlaceId(placeId);
                        lodge.setPlaceName(placeName);
                        lodge.setContactNumber(contactNumber);
                        lodge.setRating(rating);
                        lodge.setHighlight(highlight);
                        lodge.setPrice(price);
                        lodge.setPicture(picture);
                        lodge.setWifiAvailability(wifiAvail);
                        lodge.setWifiPrice(wifiPrice);
                        lodge.setPhoneAvailability(phoneAvail);
                        lodge.setPhonePrice(phonePrice);
                        lodge.setCampSiteAvailability(campAvail);
                        lodge.setCampSitePrice(campPrice);
                        lodge.setShowerAvailability(showerAvail);
                        lodge.setShowerPrice(showerPrice);
                        lodge.setHotShowerAvailability(hotShowerAvail);
                        lodge.setHotShowerPrice(hotShowerPrice);
                        lodge.setChargeAvailability(chargeAvail);
                        lodge.setChargePrice(chargePrice);
                        lodges.add(lodge);
                        stayEatCursor.moveToNext();
                    }
                    // Each cursor is closed before the next query runs on the same database.
                    stayEatCursor.close();

                    //Attraction
                    select.table = Constants.TABLE_ATTRACTIONS;
                    select.columns = Constants.COLUMNS_ATTRACTIONS;
                    // The selection must be rewritten for each table because the place id column
                    // name differs: attractions use ATTRACTIONS_PLACE_ID, the five service tables
                    // use COMMONS_PLACE_ID.
                    if (placeId != null){
                        select.selection = Constants.ATTRACTIONS_PLACE_ID+" =?";
                        select.selectionArgs = new String[]{placeId};
                    }
                    Cursor attractionCursor = DatabaseUtils.select(database, select);
                    attractionCursor.moveToFirst();
                    while (!attractionCursor.isAfterLast()) {
                        String name = attractionCursor.getString(attractionCursor.getColumnIndex(Constants.ATTRACTIONS_NAME));
                        String altFt = attractionCursor.getString(attractionCursor.getColumnIndex(Constants.ATTRACTIONS_ALT_FT));
                        String altMt = attractionCursor.getString(attractionCursor.getColumnIndex(Constants.ATTRACTIONS_ALT_MT));
                        String description = attractionCursor.getString(attractionCursor.getColumnIndex(Constants.ATTRACTIONS_DESCRIPTION));
                        String location = attractionCursor.getString(attractionCursor.getColumnIndex(Constants.ATTRACTIONS_LOCATION));
                        String picture = attractionCursor.getString(attractionCursor.getColumnIndex(Constants.ATTRACTIONS_PICTURE));
                        String placeId = attractionCursor.getString(attractionCursor.getColumnIndex(Constants.ATTRACTIONS_PLACE_ID));
                        String placeName = Utilities.getPlaceNameForId(placeId);
                        String id = attractionCursor.getString(attractionCursor.getColumnIndex(Constants.ATTRACTIONS_ID));
                        Attraction attraction = new Attraction();
                        attraction.setId(id);
                        attraction.setName(name);
                        attraction.setAltitudeFt(altFt);
                        attraction.setAltitudeMt(altMt);
                        attraction.setDescription(description);
                        attraction.setLocation(location);
                        attraction.setPicture(picture);
                        attraction.setPlaceId(placeId);
                        attraction.setPlaceName(placeName);
                        attractions.add(attraction);
                        attractionCursor.moveToNext();
                    }
                    attractionCursor.close();

                    //Bank
                    select.table = Constants.TABLE_BANK;
                    // Bank, safe water, check point, medical services and eatery tables share the
                    // COLUMNS_SERVICES layout and COMMONS_ column names, so their loops differ
                    // only in table name and the Service.Type they set.
                    select.columns = Constants.COLUMNS_SERVICES;
                    if (placeId != null){
                        select.selection = Constants.COMMONS_PLACE_ID+" =?";
                        select.selectionArgs = new String[]{placeId};
                    }
                    Cursor bankCursor = DatabaseUtils.select(database, select);
                    bankCursor.moveToFirst();
                    while (!bankCursor.isAfterLast()) {
                        String location = bankCursor.getString(bankCursor.getColumnIndex(Constants.COMMONS_LOCATION));
                        String id = bankCursor.getString(bankCursor.getColumnIndex(Constants.COMMONS_ID));
                        String placeId = bankCursor.getString(bankCursor.getColumnIndex(Constants.COMMONS_PLACE_ID));
                        String placeName = Utilities.getPlaceNameForId(placeId);
                        String name = bankCursor.getString(bankCursor.getColumnIndex(Constants.COMMONS_NAME));
                        Service bank = new Service();
                        // The type is kept on the Service object, but every service still becomes
                        // a SERVICE_MARKER below, so all five kinds share one icon and one marker
                        // list.
                        bank.setType(Service.Type.BANK);
                        bank.setId(id);
                        bank.setPlaceId(placeId);
                        bank.setName(name);
                        bank.setPlaceName(placeName);
                        bank.setLocation(location);
                        services.add(bank);
                        bankCursor.moveToNext();
                    }
                    bankCursor.close();

                    //Safe Water
                    select.table = Constants.TABLE_SAFE_WATER;
                    // Selection is reassigned with the same column for each service table so the
                    // filter stays the same on every query.
                    select.columns = Constants.COLUMNS_SERVICES;
                    if (placeId != null){
                        select.selection = Constants.COMMONS_PLACE_ID+" =?";
                        select.selectionArgs = new String[]{placeId};
                    }
                    Cursor safeWaterCursor = DatabaseUtils.select(database, select);
                    safeWaterCursor.moveToFirst();
                    while (!safeWaterCursor.isAfterLast()) {
                        String location = safeWaterCursor.getString(safeWaterCursor.getColumnIndex(Constants.COMMONS_LOCATION));
                        String id = safeWaterCursor.getString(safeWaterCursor.getColumnIndex(Constants.COMMONS_ID));
                        String placeId = safeWaterCursor.getString(safeWaterCursor.getColumnIndex(Constants.COMMONS_PLACE_ID));
                        String placeName = Utilities.getPlaceNameForId(placeId);
                        String name = safeWaterCursor.getString(safeWaterCursor.getColumnIndex(Constants.COMMONS_NAME));
                        Service safeWater = new Service();
                        safeWater.setType(Service.Type.SAFE_WATER);
                        safeWater.setId(id);
                        safeWater.setPlaceId(placeId);
                        safeWater.setName(name);
                        safeWater.setPlaceName(placeName);
                        safeWater.setLocation(location);
                        services.add(safeWater);
                        safeWaterCursor.moveToNext();
                    }
                    safeWaterCursor.close();

                    //Check point
                    select.table = Constants.TABLE_CHECK_POINT;
                    select.columns = Constants.COLUMNS_SERVICES;
                    if (placeId != null){
                        select.selection = Constants.COMMONS_PLACE_ID+" =?";
                        select.selectionArgs = new String[]{placeId};
                    }
                    Cursor checkPointCursor = DatabaseUtils.select(database, select);
                    checkPointCursor.moveToFirst();
                    while (!checkPointCursor.isAfterLast()) {
                        String location = checkPointCursor.getString(checkPointCursor.getColumnIndex(Constants.COMMONS_LOCATION));
                        String id = checkPointCursor.getString(checkPointCursor.getColumnIndex(Constants.COMMONS_ID));
                        String placeId = checkPointCursor.getString(checkPointCursor.getColumnIndex(Constants.COMMONS_PLACE_ID));
                        String placeName = Utilities.getPlaceNameForId(placeId);
                        String name = checkPointCursor.getString(checkPointCursor.getColumnIndex(Constants.COMMONS_NAME));
                        Service checkPoint = new Service();
                        checkPoint.setType(Service.Type.CHECK_POINT);
                        checkPoint.setId(id);
                        checkPoint.setPlaceId(placeId);
                        checkPoint.setName(name);
                        checkPoint.setPlaceName(placeName);
                        checkPoint.setLocation(location);
                        services.add(checkPoint);
                        checkPointCursor.moveToNext();
                    }
                    checkPointCursor.close();

                    //Medical Services
                    select.table = Constants.TABLE_MEDICAL_SERVICES;
                    select.columns = Constants.COLUMNS_SERVICES;
                    if (placeId != null){
                        select.selection = Constants.COMMONS_PLACE_ID+" =?";
                        select.selectionArgs = new String[]{placeId};
                    }
                    Cursor medicalServicesCursor = DatabaseUtils.select(database, select);
                    medicalServicesCursor.moveToFirst();
                    while (!medicalServicesCursor.isAfterLast()) {
                        String location = medicalServicesCursor.getString(medicalServicesCursor.getColumnIndex(Constants.COMMONS_LOCATION));
                        String id = medicalServicesCursor.getString(medicalServicesCursor.getColumnIndex(Constants.COMMONS_ID));
                        String placeId = medicalServicesCursor.getString(medicalServicesCursor.getColumnIndex(Constants.COMMONS_PLACE_ID));
                        String placeName = Utilities.getPlaceNameForId(placeId);
                        String name = medicalServicesCursor.getString(medicalServicesCursor.getColumnIndex(Constants.COMMONS_NAME));
                        Service medicalServices = new Service();
                        medicalServices.setType(Service.Type.MEDICAL_SERVICES);
                        medicalServices.setId(id);
                        medicalServices.setPlaceId(placeId);
                        medicalServices.setName(name);
                        medicalServices.setPlaceName(placeName);
                        medicalServices.setLocation(location);
                        services.add(medicalServices);
                        medicalServicesCursor.moveToNext();
                    }
                    medicalServicesCursor.close();

                    //Eatery
                    select.table = Constants.TABLE_EATERY;
                    select.columns = Constants.COLUMNS_SERVICES;
                    if (placeId != null){
                        select.selection = Constants.COMMONS_PLACE_ID+" =?";
                        select.selectionArgs = new String[]{placeId};
                    }
                    Cursor eateryCursor = DatabaseUtils.select(database, select);
                    eateryCursor.moveToFirst();
                    while (!eateryCursor.isAfterLast()) {
                        String location = eateryCursor.getString(eateryCursor.getColumnIndex(Constants.COMMONS_LOCATION));
                        String id = eateryCursor.getString(eateryCursor.getColumnIndex(Constants.COMMONS_ID));
                        String placeId = eateryCursor.getString(eateryCursor.getColumnIndex(Constants.COMMONS_PLACE_ID));
                        String placeName = Utilities.getPlaceNameForId(placeId);
                        String name = eateryCursor.getString(eateryCursor.getColumnIndex(Constants.COMMONS_NAME));
                        Service eatery = new Service();
                        eatery.setType(Service.Type.EATERY);
                        eatery.setId(id);
                        eatery.setPlaceId(placeId);
                        eatery.setName(name);
                        eatery.setPlaceName(placeName);
                        eatery.setLocation(location);
                        services.add(eatery);
                        eateryCursor.moveToNext();
                    }
                    eateryCursor.close();
                }
            });

            // Each marker object goes into its own type list and also into allMarkersList, so the
            // same instance appears in two lists.
            List<CustomMarker> allMarkersList = new ArrayList<>();
            List<CustomMarker> lodgeMarkersList = new ArrayList<>();
            List<CustomMarker> attractionMarkersList = new ArrayList<>();
            List<CustomMarker> serviceMarkersList = new ArrayList<>();

            // One WKTReader parses every location string below.
            WKTReader reader = new WKTReader();

            for (Lodge l : lodges) {
                Geometry geometry = null;
                try {
                    // A location that does not parse throws ParseException, which is caught below,
                    // so only that lodge is skipped and the loop continues.
                    geometry = reader.read(l.getLocation());
                    // WKT stores x as longitude and y as latitude, while LatLong takes latitude
                    // first; for example POINT(85.3 27.7) gives LatLong(27.7, 85.3).
                    double lng = geometry.getCoordinate().x;
                    double lat = geometry.getCoordinate().y;
                    LatLong latLong = new LatLong(lat, lng);
                    Bitmap bitmap = AndroidGraphicFactory.convertToBitmap(context.getResources().getDrawable(R.drawable.ic_stayeat_marker));
                    // The place id string is converted with Integer.parseInt, and the displayed
                    // bitmap comes from getMapBitmap at the constructor's zoom level.
                    CustomMarker marker = new CustomMarker(context, mapView, latLong, CustomMarker.MarkerType.LODGE_MARKER, l.getName(), l.getPlaceName(), Integer.parseInt(l.getPlaceId()), currentZoomLevel, getMapBitmap(l.getName(), CustomMarker.MarkerType.LODGE_MARKER, currentZoomLevel));
                    lodgeMarkersList.add(marker);
                    allMarkersList.add(marker);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            for (Attraction a : attractions) {
                Geometry geometry = null;
                try {
                    geometry = reader.read(a.getLocation());
                    // Markers are built only when read returns a geometry; a ParseException skips
                    // the attraction in the same way as for lodges.
                    if (geometry != null) {
                        double lng = geometry.getCoordinate().x;
                        double lat = geometry.getCoordinate().y;
                        LatLong latLong = new LatLong(lat, lng);
                        Bitmap bitmap = AndroidGraphicFactory.convertToBitmap(context.getResources().getDrawable(R.drawable.ic_attractions_marker));
                        CustomMarker marker = new CustomMarker(context, mapView, latLong, CustomMarker.MarkerType.ATTRACTION_MARKER, a.getName(), a.getPlaceName(), Integer.parseInt(a.getPlaceId()), currentZoomLevel, getMapBitmap(a.getName(), CustomMarker.MarkerType.ATTRACTION_MARKER, currentZoomLevel));
                        attractionMarkersList.add(marker);
                        allMarkersList.add(marker);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Services are appended in query order, so serviceMarkersList holds banks, then safe
            // water, check points, medical services and eateries.
            for (Service s: services) {
                Geometry geometry = null;
                try {
                    geometry = reader.read(s.getLocation());
                    double lng = geometry.getCoordinate().x;
                    double lat = geometry.getCoordinate().y;
                    LatLong latLong = new LatLong(lat, lng);
                    Bitmap bitmap = AndroidGraphicFactory.convertToBitmap(context.getResources().getDrawable(R.drawable.ic_services_marker));
                    // Every service kind is given SERVICE_MARKER here, which decides both its icon
                    // in getMapBitmap and its zoom threshold of 17.
                    CustomMarker marker = new CustomMarker(context, mapView, latLong, CustomMarker.MarkerType.SERVICE_MARKER, s.getName(), s.getPlaceName(), Integer.parseInt(s.getPlaceId()), currentZoomLevel, getMapBitmap(s.getName(), CustomMarker.MarkerType.SERVICE_MARKER, currentZoomLevel));
                    serviceMarkersList.add(marker);
                    allMarkersList.add(marker);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Array order must match MARKERS_ALL, MARKERS_SERVICE, MARKERS_LODGE and
            // MARKERS_ATTRACTION, which onPostExecute uses to unpack it.
            return new List[]{allMarkersList, serviceMarkersList, lodgeMarkersList, attractionMarkersList};
        }

        /**
         * Runs on the UI thread after doInBackground, so the fields are replaced and the callback
         * is fired on that thread.
         */
        @Override
        protected void onPostExecute(List<CustomMarker>[] lists) {
            super.onPostExecute(lists);
            // All four fields are assigned before the callback below, so code inside
            // onMarkersLoaded sees a complete and consistent set of lists.
            allMarkers = lists[MARKERS_ALL];
            serviceMarkers = lists[MARKERS_SERVICE];
            lodgeMarkers = lists[MARKERS_LODGE];
            attractionMarkers = lists[MARKERS_ATTRACTION];
            callback.onMarkersLoaded();
        }
    }

}
