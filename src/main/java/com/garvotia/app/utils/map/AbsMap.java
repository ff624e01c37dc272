/*
 * Abstract fragment that shows an offline mapsforge map for the region its subclass supplies, with
 * filterable place markers, an optional itinerary path and the user's position on top.
 * onActivityCreated prepares the map file, copying it from assets when it isn't on disk yet. It
 * then limits the map to the region's bounding box and starts background tasks. Those tasks report
 * back through onMarkersLoaded, onDataLoaded and onPathLoaded, which add layers. The fragment
 * observes the map position so zoom changes hide the filtered markers at level 15 or below and
 * restore them above it. currentMarkerList holds the filtered subset and is shared by the zoom
 * handler and the filter listener.
 */
package com.garvotia.app.utils.map;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotia.app.MyApplication;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.asynctask.MarkerTask;
import com.garvotia.app.map.DatasetLoaderTask;
import com.garvotia.app.map.NavigationDataSet;
import com.garvotia.app.map.interfaces.MapHelperInterfaces;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.BaseFragment;
import com.garvotia.app.utils.Config;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;
import com.garvotia.app.utils.views.MapMarker;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.layer.overlay.Marker;
import org.mapsforge.map.layer.overlay.Polyline;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.model.common.Observer;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.InternalRenderTheme;

/**
 * Implements the callback interface of each task it starts, so it passes itself as every task's
 * listener, and Observer so mapsforge reports position changes to onChange.
 */
public abstract class AbsMap<Activity extends BaseActivity> extends BaseFragment<Activity> implements MapHelperInterfaces.DataLoadListener, MapHelperInterfaces.NewLocationListener, LoadItineraryPathTask.ItineraryPathTaskCallback, MarkerTask.MarkerTaskCallback, Observer {

    /**
     * These view fields are assigned by AbsMap_ViewBinding and set back to null by its unbind, so
     * they are only usable between those two points.
     */
    @BindView(R.id.mapsforge_map)
    MapView mapView;
    @BindView(R.id.markers_group)
    RadioGroup markerGroup;
    @BindView(R.id.all_markers)
    RadioButton allMarkers;
    @BindView(R.id.service_markers)
    RadioButton serviceMarkers;
    @BindView(R.id.lodge_markers)
    RadioButton lodgeMarkers;
    @BindView(R.id.attractions_markers)
    RadioButton attractionMarkers;
    @BindView(R.id.marker_container)
    View markerContainer;

    /**
     * Passed to MarkerTask in onActivityCreated, so it has to be set before then to reach the
     * task; analytics reports "Unknown" when it is null.
     */
    public PlaceData placeData;
    public boolean isMarkerLoaded = false;
    /**
     * Set to true in onActivityCreated when the stored itinerary id for the region is anything
     * other than "-1".
     */
    public boolean isItinerarySelected = false;
    /**
     * Only used inside onMarkersLoaded to enable the filter buttons in one loop; it is null again
     * afterwards.
     */
    List<RadioButton> markerControlList;
    /**
     * Last zoom level seen by onZoomLevelChanged, starting at 16 to match START_ZOOM_LEVEL; the
     * filter listener adds markers only when it is above 15, and the zoom buttons read it.
     */
    public int currentZoomLevel = 16;
    /**
     * Markers of the active filter: the very same list object as markerList under "all", or a
     * newly built subset under the other filters.
     */
    List<MapMarker> currentMarkerList = new ArrayList<>();
    List<MapMarker> markerList = new ArrayList<>();
    /**
     * One marker object is reused for the user's position; it is moved rather than recreated while
     * it is still on the layer list.
     */
    private Marker userMarker;
    /**
     * -1 is never a real zoom level, so the first onChange always passes the level on to
     * onZoomLevelChanged.
     */
    private int oldZoomLevel = -1;
    final private int START_ZOOM_LEVEL = 16;
    Preferences preferences;
    /**
     * Starts at the "all" button, so the listener rebuilds nothing when "all" is reported as
     * checked before another filter was chosen.
     */
    private int currentSelection = R.id.all_markers;
    private final String USER_TAG = "USER_LOCATION_DEBUG";
    private final String TASK_DEBUG = "task-debug";

    public void setPlaceData(PlaceData placeData) {
        this.placeData = placeData;
    }

    /**
     * The factory has to exist before onActivityCreated converts drawables, creates paints and
     * builds the tile renderer.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialise the mapsforge graphic factory
        AndroidGraphicFactory.createInstance(getActivity().getApplication());
    }

    /**
     * The string is parsed by mapsforge's LatLong(String) constructor; null or empty input leaves
     * the map where it is.
     */
    public void setMapLocation(String coordinate) {
        if (coordinate != null && !coordinate.isEmpty()) {
            LatLong location = new LatLong(coordinate);
            mapView.getModel().mapViewPosition.animateTo(location);
        }
    }

    @Override
    public void onNewLocationReceived(Location location) {
        plotUserLocationToMap(location);
    }

    /**
     * Pans only on the region map, not on an individual place, and only to points inside the map
     * limit, so the camera never animates outside the allowed box.
     */
    public void centerMapToUserLocation(Location location) {
        if (!isIndividualPlace()) {
            LatLong latLong = new LatLong(location.getLatitude(), location.getLongitude());
            if (getBoundingBox().contains(latLong)) {
                mapView.getModel().mapViewPosition.animateTo(latLong);
            }
        }
    }

    /**
     * Returns the region limit set in onActivityCreated, not the visible viewport, so all
     * in-bounds checks for the user's position use the region box.
     */
    private BoundingBox getBoundingBox() {
        return mapView.getModel().mapViewPosition.getMapLimit();
    }

    /**
     * Inside the limit, it recenters the map (on region maps only) and moves the marker. Outside
     * it, only a toast is shown, and any existing user marker stays where it was.
     */
    public void plotUserLocationToMap(Location location) {
        LatLong latLong = new LatLong(location.getLatitude(), location.getLongitude());

        if (getBoundingBox().contains(latLong)) {
            centerMapToUserLocation(location);
            updateUserMarker(latLong);
        } else {
            Toast.makeText(getActivity(), "Your location is not within the map's bounds.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The marker is reused only while it is still on the layer list; otherwise a new one is built
     * and added. Offsets of 0,0 leave the bitmap centred on the point.
     */
    public void updateUserMarker(LatLong latLong) {
        if (userMarker != null && mapView.getLayerManager().getLayers().contains(userMarker)) {
            userMarker.setLatLong(latLong);
        } else {
            Bitmap bitmap = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.marker));
            userMarker = new Marker(latLong, bitmap, 0, 0);
            mapView.getLayerManager().getLayers().add(userMarker);
        }
    }


    /**
     * mapsforge calls this on every position change, panning included, so only real zoom changes
     * are passed on. For example, panning at 16 does nothing, while zooming to 17 calls
     * onZoomLevelChanged(17).
     */
    @Override
    public void onChange() {
        if (mapView.getModel().mapViewPosition.getZoomLevel() != oldZoomLevel) {
            oldZoomLevel = (int) mapView.getModel().mapViewPosition.getZoomLevel();
            onZoomLevelChanged(oldZoomLevel);
        }
    }

    /**
     * Keeps the zoom between 10 and 20 and shows or hides markers as a group. For example, from 16
     * to 15 the current filter's markers leave the map, and from 15 back to 16 they return.
     */
    public void onZoomLevelChanged(int zoomLevel) {
        currentZoomLevel = zoomLevel;
        if (zoomLevel >= 21) { // handle maximum zoom level
            zoomInLimitMessage();
            mapView.getModel().mapViewPosition.setZoomLevel((byte) 20);
        } else if (zoomLevel <= 10) { // handle minimum zoom level
            zoomOutLimitMessage();
            mapView.getModel().mapViewPosition.setZoomLevel((byte) 10);
        }

        // 15 is the same threshold the filter listener uses when deciding whether to add markers.
        if (zoomLevel <= 15) {
            if (currentMarkerList != null && !currentMarkerList.isEmpty()){
                int index = Utilities.randInt(0,currentMarkerList.size()-1); // get any random index to see if marker still exists in layer (if exists, remove all marker items)
                if (mapView.getLayerManager().getLayers().contains(currentMarkerList.get(index))) // if contains one marker, remove all markers
                    for (MapMarker marker : currentMarkerList) {
                    // Only visible markers are removed; if a removal throws IllegalStateException,
                    // it is logged and the loop carries on with the next marker.
                    if (marker.isVisible()) {
                        try {
                            mapView.getLayerManager().getLayers().remove(marker);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            if (currentMarkerList != null && !currentMarkerList.isEmpty()){
                int index = Utilities.randInt(0,currentMarkerList.size()-1); // get any random index to see if marker still exists in layer (if not exists, add all markers)
                if (!mapView.getLayerManager().getLayers().contains(currentMarkerList.get(index))) // if not contains one marker, add all markers
                    for (MapMarker marker : currentMarkerList)
                    try {
                        mapView.getLayerManager().getLayers().add(marker);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
            }
        }


    }

    /**
     * Unlike the Location overload, this never recenters the map; it reports whether the point was
     * inside the map limit so the caller can decide whether to animate there.
     */
    public boolean plotUserLocationToMap(LatLong latLong) {
        LatLong newLatLong = new LatLong(latLong.latitude, latLong.longitude);
        if (getBoundingBox().contains(newLatLong)) {
            updateUserMarker(latLong);
            return true;
        } else {
            Toast.makeText(getActivity(), "Your location is not within the map's bounds.", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Setup runs in a fixed order: view options, tile cache, map file, limit, tile layer, center
     * and zoom, filter listener, then the background loads. The observer is registered early, so
     * the later zoom calls in this method can already reach onChange.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // preferences must be set here before the itinerary check below and focusToUserLocation
        // read it.
        preferences = ((BaseActivity) getActivity()).getPreference(); // get preference
        mapView.setClickable(true);
        mapView.getMapScaleBar().setVisible(true);
        mapView.setBuiltInZoomControls(false);

        // The same 10 to 20 range that onZoomLevelChanged enforces; zoomIn and zoomOut compare
        // against these bounds.
        mapView.getMapZoomControls().setZoomLevelMin((byte) 10);
        mapView.getMapZoomControls().setZoomLevelMax((byte) 20);
        mapView.getModel().mapViewPosition.addObserver(this);

        markerContainer.setAlpha(0.8f);
        // create a tile cache of suitable size
        TileCache tileCache = AndroidUtil.createTileCache(getActivity().getApplicationContext(), "mapcache",
                mapView.getModel().displayModel.getTileSize(), 1f,
                mapView.getModel().frameBufferModel.getOverdrawFactor());

        // Provisional starting center chosen by the region flavor; any flavor not listed falls
        // back to the default point.
        LatLong centerPoint;

        switch (regionItem().flavor){
            case "abc" :
                centerPoint = new LatLong(28.291779,83.872102);
                break;
            case "poonhill" :
                centerPoint = new LatLong(28.299586, 83.768757);
                break;
            case "annapurnacircuit" :
                centerPoint = new LatLong(28.236084, 84.373857);
                break;
            case "everest" :
                centerPoint = new LatLong(27.98002, 86.921543);
                break;
            case "dhk" :
                centerPoint = new LatLong(27.7744, 85.4883);
                break;
            default :
                centerPoint = new LatLong(28.45, 80.75);
        }

        Logger.e("main_map_lat_lng","input center point: "+centerPoint);
        // Reuses a map file already present at fileReference/mapName; otherwise the asset with the
        // same name is copied there once, so later runs skip the copy. mapFile stays null if the
        // copy fails.
        MapFile mapFile = null;
        if (new File(regionItem().fileReference, regionItem().mapName).exists()) {
            mapFile = new MapFile(new File(regionItem().fileReference, regionItem().mapName));
        } else {
            // copy the bundled map file out of the assets first
            File target = new File(regionItem().fileReference, regionItem().mapName);
            InputStream in = null;
            OutputStream out = null;
            try {
                in = getActivity().getAssets().open(regionItem().mapName);
                out = new FileOutputStream(target);
                // Copies in 1024-byte chunks until read reports nothing more.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                // The closes sit inside the try, so a failing close also goes through the cleanup
                // in the catch.
                in.close();
                out.close();
                mapFile = new MapFile(target);
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(in);
                closeQuietly(out);
                // Deleting the partial copy stops the exists() check above from treating a
                // truncated file as a valid map next time.
                target.delete();
            }
        }
        TileRendererLayer tileRendererLayer = new TileRendererLayer(tileCache, mapFile, mapView.getModel().mapViewPosition, AndroidGraphicFactory.INSTANCE);
        // Going by the argument order below, Config's array holds maxLat, maxLng, minLat, minLng
        // at indexes 0 to 3.
        double[] boundingBox = Config.getBoundingBox(regionItem().flavor);
        BoundingBox mapBBox = new BoundingBox(boundingBox[2], boundingBox[3], boundingBox[0], boundingBox[1]); // the parameters are --> minLat, minLng, maxLat, maxLng
        // From here on, getBoundingBox returns this box.
        mapView.getModel().mapViewPosition.setMapLimit(mapBBox);
        tileRendererLayer.setXmlRenderTheme(InternalRenderTheme.OSMARENDER);
        // A region without its map file gets no tile layer: its renderer throws without one.
        if (mapFile != null) {
            mapView.getLayerManager().getLayers().add(tileRendererLayer);
        }

        mapView.getModel().mapViewPosition.setCenter(centerPoint);
        mapView.setZoomLevel((byte) START_ZOOM_LEVEL);

        // Once the start zoom is applied, the center is set again to the center of the visible
        // bounding box; both points are logged so they can be compared.
        LatLong clp = mapView.getBoundingBox().getCenterPoint();
        mapView.getModel().mapViewPosition.setCenter(clp);
        Logger.e("main_map_lat_lng", "generated center point: "+clp);

        // On a real change, every marker of the old filter is first taken off the map before the
        // new currentMarkerList is built. New markers go on the map only above zoom 15, so at
        // lower zooms the list is just kept ready for onZoomLevelChanged.
        markerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Logger.e("call to check change listener");
                if (checkedId != currentSelection) {
                    currentSelection = checkedId;
                    for (MapMarker currentMarker : currentMarkerList) {
                        mapView.getLayerManager().getLayers().remove(currentMarker);
                    }
                    switch (checkedId) {
                        case R.id.all_markers:
                            if (currentZoomLevel > 15) {
                                for (MapMarker marker : markerList) {
                                    mapView.getLayerManager().getLayers().add(marker);
                                }
                            }
                            // The "all" filter shares markerList itself instead of copying it.
                            currentMarkerList = markerList;
                            break;
                        case R.id.service_markers:
                            // Each typed filter builds a fresh list by markerType; for example,
                            // five markers of which two are lodges give a two-item list under the
                            // lodge filter.
                            currentMarkerList = new ArrayList<>();
                            for (MapMarker marker : markerList) {
                                if (marker.markerInfo.markerType == MapMarker.MarkerInfo.MARKER_SERVICE) { // service
                                    currentMarkerList.add(marker);
                                    if (currentZoomLevel > 15) {
                                        mapView.getLayerManager().getLayers().add(marker);
                                    }
                                }
                            }
                            break;
                        case R.id.lodge_markers:
                            currentMarkerList = new ArrayList<>();
                            for (MapMarker marker : markerList) {
                                if (marker.markerInfo.markerType == MapMarker.MarkerInfo.MARKER_LODGE) { // lodge
                                    currentMarkerList.add(marker);
                                    if (currentZoomLevel > 15) {
                                        mapView.getLayerManager().getLayers().add(marker);
                                    }
                                }
                            }
                            break;
                        case R.id.attractions_markers:
                            currentMarkerList = new ArrayList<>();
                            for (MapMarker marker : markerList) {
                                if (marker.markerInfo.markerType == MapMarker.MarkerInfo.MARKER_ATTRACTION) { // attraction
                                    currentMarkerList.add(marker);
                                    if (currentZoomLevel > 15) {
                                        mapView.getLayerManager().getLayers().add(marker);
                                    }
                                }
                            }
                            break;
                    }
                }
                // Filter changes are reported to analytics only for an individual place, and only
                // while the activity and its analytics object exist.
                if (isIndividualPlace()) {
                    if (getActivity() != null && ((BaseActivity) getActivity()).getAnalytics() != null) {
                        AppAnalytics appAnalytics = new AppAnalytics(((BaseActivity) getActivity()).getAnalytics());
                        appAnalytics.reportMapFilterChanged(AppAnalytics.getMapFilterCategory(checkedId), placeData == null ? "Unknown" : placeData.getName(), currentZoomLevel);
                    }
                }
            }
        });

        // if itinerary is selected
        if (!preferences.getSelectedItinerary(regionItem()).equals("-1")) {
            isItinerarySelected = true;
            // if dataset for current itinerary `already` loaded
            if (((MyApplication) getActivity().getApplication()).getDataset() != null && ((MyApplication) getActivity().getApplication()).getDataset().getRegionItem().equals(((BaseActivity) getActivity()).getRegionItem())) {
                // A dataset cached on the application object is reused only when it belongs to
                // this activity's region. Otherwise DatasetLoaderTask loads it, and onDataLoaded
                // passes it to LoadItineraryPathTask; both routes end in onPathLoaded.
                Logger.e(TASK_DEBUG, "---> load itinerary task");
                new LoadItineraryPathTask(this).execute(((MyApplication) getActivity().getApplication()).getDataset());
            } else { // if dataset not loaded
                Logger.e(TASK_DEBUG, "---> dataset loader task call");
                new DatasetLoaderTask(getActivity().getApplicationContext(), ((BaseActivity) getActivity()).getPreference().getSelectedItinerary(((BaseActivity) getActivity()).getRegionItem()), ((BaseActivity) getActivity()).getRegionItem(), this).execute();
            }
        }
        Logger.e(TASK_DEBUG, "---> marker task call");
        // Markers load whether or not an itinerary is selected; the result arrives in
        // onMarkersLoaded.
        new MarkerTask(getContext(), placeData, this, 16).execute(); // load markers
    }

    /**
     * destroyAll releases the map's layers, then the resource memory cache of the graphic factory
     * created in onCreate is cleared.
     */
    @Override
    public void onDestroy() {
        mapView.destroyAll();
        AndroidGraphicFactory.clearResourceMemoryCache();
        super.onDestroy();
    }

    /**
     * Both lists start as the same full list, and the four filter buttons are enabled once there
     * is something to filter. Each marker is then added at whatever the current zoom is, with
     * contains() keeping any marker from being added twice.
     */
    @Override
    public void onMarkersLoaded(List<MapMarker> markerList) {
        this.markerList = markerList;
        this.currentMarkerList = markerList;
        markerControlList = new ArrayList<>();
        markerControlList.add(allMarkers);
        markerControlList.add(attractionMarkers);
        markerControlList.add(lodgeMarkers);
        markerControlList.add(serviceMarkers);
        for (RadioButton radioButton : markerControlList) {
            radioButton.setEnabled(true);
        }
        markerControlList = null;
        allMarkers.setChecked(true);
        for (MapMarker marker : markerList) {
            if (!mapView.getLayerManager().getLayers().contains(marker)) {
                mapView.getLayerManager().getLayers().add(marker);
            }
        }
    }

    /**
     * Asks the map to zoom in while the tracked level is within the control maximum; going past 20
     * is pulled back by onZoomLevelChanged.
     */
    @OnClick(R.id.mapZoomIn)
    public void zoomIn() {
        if (currentZoomLevel <= mapView.getMapZoomControls().getZoomLevelMax()) {
            mapView.getModel().mapViewPosition.zoomIn();
        } else {
            zoomInLimitMessage();
        }
    }

    /**
     * Asks the map to zoom out while the tracked level is at or above the control minimum; going
     * below 10 is pushed back up by onZoomLevelChanged.
     */
    @OnClick(R.id.mapZoomOut)
    public void zoomOut() {
        if (currentZoomLevel >= mapView.getMapZoomControls().getZoomLevelMin()) {
            mapView.getModel().mapViewPosition.zoomOut();
        } else {
            zoomOutLimitMessage();
        }
    }

    /**
     * Empty hooks a subclass can override to give feedback at a zoom limit; called from
     * onZoomLevelChanged and the zoom buttons.
     */
    public void zoomInLimitMessage() {
    }

    public void zoomOutLimitMessage() {
    }

    public abstract String placeId();

    /**
     * Provides the flavor used for the center and bounding box, the fileReference and mapName that
     * locate the map file, and the key for the selected itinerary.
     */
    public abstract RegionListingActivity.RegionItem regionItem();

    /**
     * A stored latitude of 0 is taken to mean that no position has been recorded yet. Otherwise
     * the marker is placed, and the map animates there only when the point is inside the limit.
     * The lines after that log the limit box and whether a fixed test point lies in it.
     */
    @OnClick(R.id.userLocation)
    public void focusToUserLocation() {
        if (preferences.getCurrentLatitude() == 0) {
            Toast.makeText(getActivity(), "Please start trek, we cannot find your location ...", Toast.LENGTH_LONG).show();
        } else {
            if (plotUserLocationToMap(preferences.getCurrentLatLng())) { // if the user is currently in the map, focus to user location
                mapView.getModel().mapViewPosition.animateTo(preferences.getCurrentLatLng());
            }
            LatLong latLong = new LatLong(27.68566, 86.727806);
            Logger.e(USER_TAG, "max lat: " + getBoundingBox().maxLatitude + " max lng: " + getBoundingBox().maxLongitude);
            Logger.e(USER_TAG, "min lat: " + getBoundingBox().minLatitude + " min lng: " + getBoundingBox().minLongitude);
            Logger.e(USER_TAG, "lat span: " + getBoundingBox().getLatitudeSpan());
            Logger.e(USER_TAG, "lng span: " + getBoundingBox().getLongitudeSpan());
            Logger.e(USER_TAG, "contains test location: " + getBoundingBox().contains(latLong));
            Logger.e(USER_TAG, "center point --> lat: " + getBoundingBox().getCenterPoint().latitude + " lng: " + getBoundingBox().getCenterPoint().longitude);
        }
    }

    /**
     * When true, automatic centering on the user is skipped and filter changes are sent to
     * analytics.
     */
    public abstract boolean isIndividualPlace();

    @Override
    public void onDataLoaded(NavigationDataSet dataset) {
        new LoadItineraryPathTask(this).execute(dataset);
    }

    @Override
    public void onPathLoaded(List<LatLong> path) {
        plotPathToMap(path);
    }

    public List<MapMarker> getCurrentMarkerList() {
        return currentMarkerList;
    }

    /**
     * Draws the whole path as one dark brown polyline of width 10, filling the list returned by
     * getLatLongs, which the polyline draws. Nothing is drawn once the fragment is detached,
     * because the colour needs the activity's resources.
     */
    public void plotPathToMap(List<LatLong> path) {
        Paint strokePaint = AndroidGraphicFactory.INSTANCE.createPaint();
        if (getActivity() != null) {
            strokePaint.setColor(getActivity().getResources().getColor(R.color.dark_brown));
            strokePaint.setStrokeWidth(10);
            strokePaint.setStyle(Style.STROKE);
            Polyline line = new Polyline(strokePaint, AndroidGraphicFactory.INSTANCE);
            List<LatLong> coordinates = line.getLatLongs();
            for (LatLong latLong : path) {
                coordinates.add(latLong);
            }
            mapView.getLayerManager().getLayers().add(line);
        }
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_mapsforge_map;
    }

    /**
     * Used only on the copy-failure path, where a close error must not stop the partial file from
     * being deleted.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
