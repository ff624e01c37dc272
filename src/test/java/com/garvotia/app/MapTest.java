/*
 * Tests the offline map of the sample region under native graphics on a fixed 360x640 dp xhdpi
 * screen. openMaps starts MainActivity and selects Maps in the drawer, and for the sample region
 * it also waits until the markers have loaded. The helpers then search the MapView's layer list
 * for tile, marker and polyline layers. Results from background work (AsyncTasks, mapsforge
 * threads) are awaited by waitFor, which idles the main looper in 20 ms steps for up to 20 s and
 * then fails. The region is downloaded before each test, but the server is stopped only once,
 * after the whole class.
 */
package com.garvotia.app;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.garvotia.app.asynctask.PlaceDataTask;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.fragments.FragmentMainMap;
import com.garvotia.app.fragments.FragmentMapPlace;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.testsupport.SampleRegion;
import com.garvotia.app.utils.views.MapMarker;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Tile;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.datastore.MapReadResult;
import org.mapsforge.map.datastore.Way;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Marker;
import org.mapsforge.map.layer.overlay.Polyline;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.reader.MapFile;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offline map on the downloaded sample region: drawer Maps (FragmentMainMap) and a place's
 * Map tab (FragmentMapPlace), drawn by mapsforge over the shipped everest_filtered.map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapTest {

    /**
     * Tolerance in degrees when the map centre is compared with a place's position.
     */
    private static final double DELTA = 1e-6;

    /**
     * The downloaded sample region; openMaps compares against it to decide whether to wait for
     * markers.
     */
    private RegionListingActivity.RegionItem region;

    @Before
    public void setUp() {
        region = SampleRegion.download();
        // MainActivity and PlaceDetailsActivity bind the tracking service and message it.
        SampleRegion.bindTrackService();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once after every test has run, rather than after each test.
        SampleRegion.stop();
    }

    @Test
    public void mapsOpensTheShippedMapWithItsTileLayer() throws Exception {
        final FragmentMainMap map = openMaps(region);
        MapView mapView = mapView(map);

        // The first tile renderer layer is the one drawing the map file.
        TileRendererLayer tiles = first(mapView, TileRendererLayer.class);
        assertNotNull(tiles);
        // The map file sits in the region's download directory.
        assertTrue(new File(region.fileReference, "everest_filtered.map").isFile());
        // Its data store is a MapFile, so the file's own bounding box can be read.
        MapFile mapFile = (MapFile) tiles.getMapDataStore();
        BoundingBox box = box("everest");
        // The file's box, the box from Config and the map limit must all be the same box.
        assertEquals(box, mapFile.boundingBox());
        assertEquals(box, mapView.getModel().mapViewPosition.getMapLimit());
        assertEquals(16, mapView.getModel().mapViewPosition.getZoomLevel());

        // the tile over Namche Bazaar holds the trail along the sample places
        byte zoom = 16;
        // The tile coordinates of a point near Namche Bazaar at zoom 16, with 256-pixel tiles.
        Tile namche = new Tile(MercatorProjection.longitudeToTileX(86.714, zoom),
                MercatorProjection.latitudeToTileY(27.805, zoom), zoom, 256);
        List<String> names = new ArrayList<>();
        MapReadResult result = mapFile.readMapData(namche);
        for (Way way : result.ways) {
            names.add(way.tags.toString());
        }
        // The assertion message lists every way's tags, so a failure shows what the tile does
        // hold.
        assertTrue(names.toString(), names.toString().contains("value=Everest Base Camp Trail"));
    }

    @Test
    public void markersStandAtTheirPlacesAndTheFilterLeavesOneKind() throws Exception {
        FragmentMainMap map = openMaps(region);
        MapView mapView = mapView(map);

        // Each marker is checked by name for its kind and its exact position.
        assertMarker(mapView, "Hotel Namche", MapMarker.MarkerInfo.MARKER_LODGE, 27.8035, 86.7164);
        assertMarker(mapView, "Sherpa Culture Museum", MapMarker.MarkerInfo.MARKER_ATTRACTION, 27.8041, 86.7158);
        assertMarker(mapView, "Namche Bakery", MapMarker.MarkerInfo.MARKER_SERVICE, 27.8054, 86.7146);

        map.getView().findViewById(R.id.lodge_markers).performClick();
        // After the lodge filter, the lodge markers appear in layer order.
        assertEquals(Arrays.asList("Paradise Lodge", "Khumbu Resort", "Hotel Namche", "Khumbu Lodge",
                "Snow Lion Lodge"), markersOfKind(mapView, MapMarker.MarkerInfo.MARKER_LODGE));
        // With kind -1 every MapMarker is counted, so five means the filter removed every other
        // kind.
        assertEquals(5, markersOfKind(mapView, -1).size());

        map.getView().findViewById(R.id.attractions_markers).performClick();
        // The attractions filter replaces the lodges rather than adding to them: only three
        // markers remain.
        assertEquals(Arrays.asList("Sherpa Culture Museum", "Tengboche Gompa", "Nangkartshang Viewpoint"),
                markersOfKind(mapView, -1));
    }

    @Test
    public void chosenItineraryDrawsItsGpxTrack() throws Exception {
        // The itinerary is chosen before the map opens, so the map reads its track while starting.
        new Preferences(RuntimeEnvironment.getApplication()).setSelectedItinerary(region, "1");
        final FragmentMainMap map = openMaps(region);

        // The track is read in the background, so the polyline layer appears some time after the
        // map opens.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first(mapView(map), Polyline.class) != null;
            }
        });
        List<LatLong> track = first(mapView(map), Polyline.class).getLatLongs();
        // ebc_track.gpx: 16 points from Lukla to Lobuche
        assertEquals(16, track.size());
        // The first and last points of the track, as LatLong values compared by equality.
        assertEquals(new LatLong(27.6875, 86.7314), track.get(0));
        assertEquals(new LatLong(27.9483, 86.8103), track.get(15));
    }

    @Test
    public void locationButtonPlacesTheUserOrSaysWhyNot() throws Exception {
        FragmentMainMap map = openMaps(region);
        MapView mapView = mapView(map);
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());

        click(map, R.id.userLocation);
        // With no location stored, a toast explains instead of placing a marker.
        assertEquals("Please start trek, we cannot find your location ...", ShadowToast.getTextOfLatestToast());
        // Marker layers minus MapMarker layers leaves the markers that are not places, here none.
        assertEquals(0, countOf(mapView, Marker.class) - countOf(mapView, MapMarker.class));

        // outside the region's box
        preferences.setCurrentLatitude(27.70);
        preferences.setCurrentLongitude(85.32);
        click(map, R.id.userLocation);
        assertEquals("Your location is not within the map's bounds.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, countOf(mapView, Marker.class) - countOf(mapView, MapMarker.class));

        // at Namche Bazaar
        preferences.setCurrentLatitude(27.805);
        preferences.setCurrentLongitude(86.714);
        click(map, R.id.userLocation);
        Marker user = null;
        // The user marker is the last Marker layer that is not a MapMarker.
        for (Layer layer : mapView.getLayerManager().getLayers()) {
            if (layer instanceof Marker && !(layer instanceof MapMarker)) user = (Marker) layer;
        }
        assertNotNull(user);
        assertEquals(new LatLong(27.805, 86.714), user.getLatLong());
    }

    @Test
    public void placeMapOpensOnThePlaceAndReportsTheFilter() throws Exception {
        // Index 2 of the places loaded for ids 1, 2 and 3 is Namche Bazaar, the place whose name
        // the analytics event carries.
        PlaceData namche = places("1", "2", "3").get(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceDetailsActivity.class);
        intent.putExtra("region-item", region);
        intent.putExtra("key-place-data", namche);
        // The three places are also passed as the sibling list under "item_list".
        intent.putExtra("item_list", new ArrayList<>(places("1", "2", "3")));
        PlaceDetailsActivity activity = Robolectric.buildActivity(PlaceDetailsActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.places_detail_pager);
        // The Map tab is found by its title instead of a fixed index.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("Map".contentEquals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        // Switching tabs builds the fragment on the main looper, so it is idled before searching
        // the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentMapPlace map = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentMapPlace) map = (FragmentMapPlace) fragment;
        }
        assertNotNull(map);
        final MapView mapView = mapView(map);

        // the map moves to the place half a second after it starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                LatLong center = mapView.getModel().mapViewPosition.getCenter();
                // The centre must match the place's coordinates to within DELTA on both axes.
                return Math.abs(center.latitude - 27.805) < DELTA && Math.abs(center.longitude - 86.714) < DELTA;
            }
        });

        // Using the filter logs an analytics event, and the check reads the most recent one.
        map.getView().findViewById(R.id.lodge_markers).performClick();
        List<FirebaseAnalytics.LoggedEvent> events =
                FirebaseAnalytics.getInstance(activity).getLoggedEvents();
        // The item name joins the place name, the filter and the zoom level with colons.
        assertEquals("Namche Bazaar:Lodge markers:zoom-level:16",
                events.get(events.size() - 1).getParams().getString(FirebaseAnalytics.Param.ITEM_NAME));
    }

    @Test
    public void regionWithoutItsMapFileOpensInsideItsBoxWithoutTiles() throws Exception {
        // no map file ships for the Kathmandu region
        RegionListingActivity.RegionItem kathmandu =
                RegionListingActivity.RegionItem.create(RuntimeEnvironment.getApplication(), "dhk");
        FragmentMainMap map = openMaps(kathmandu);
        MapView mapView = mapView(map);

        // Without a map file no tile renderer layer is added.
        assertEquals(null, first(mapView, TileRendererLayer.class));
        BoundingBox box = box("dhk");
        BoundingBox shown = mapView.getBoundingBox();
        // Both corners of the visible box must lie inside the region's box from Config.
        assertTrue(shown.toString(), box.contains(new LatLong(shown.minLatitude, shown.minLongitude))
                && box.contains(new LatLong(shown.maxLatitude, shown.maxLongitude)));
    }

    private FragmentMainMap openMaps(RegionListingActivity.RegionItem item) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("region-item", item);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        // The Maps item is selected directly through the activity's menu handler.
        activity.onNavigationItemSelected(drawer.getNavigationViewMenu().findItem(R.id.nav_maps));
        shadowOf(Looper.getMainLooper()).idle();
        final FragmentMainMap map = (FragmentMainMap) activity.getSupportFragmentManager()
                .findFragmentByTag(FragmentMainMap.FRAGMENT_TAG);
        assertNotNull(map);
        // Only the sample region waits for markers; any other region is returned as soon as the
        // fragment exists.
        if (item.equals(region)) {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !map.getCurrentMarkerList().isEmpty();
                }
            });
        }
        return map;
    }

    /** Clicks a view, then idles: ButterKnife's listeners take one click per main-looper pass. */
    private static void click(Fragment fragment, int id) {
        // The idle after the click lets the next click in a test be taken.
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MapView mapView(Fragment map) {
        return map.getView().findViewById(R.id.mapsforge_map);
    }

    private static BoundingBox box(String flavor) {
        // Elements 2 and 3 of the Config array become the minimum latitude and longitude, and
        // elements 0 and 1 the maximum, the order mapsforge's BoundingBox constructor takes.
        double[] box = com.garvotia.app.utils.Config.getBoundingBox(flavor);
        return new BoundingBox(box[2], box[3], box[0], box[1]);
    }

    /**
     * Returns the first layer of the type in layer order, or null if there is none.
     */
    private static <T> T first(MapView mapView, Class<T> type) {
        for (Layer layer : mapView.getLayerManager().getLayers()) {
            if (type.isInstance(layer)) return type.cast(layer);
        }
        return null;
    }

    /**
     * Counts the layers that are instances of the type, subclasses included.
     */
    private static int countOf(MapView mapView, Class<?> type) {
        int count = 0;
        for (Layer layer : mapView.getLayerManager().getLayers()) {
            if (type.isInstance(layer)) count++;
        }
        return count;
    }

    /** The names of the markers on the map of one kind, or of all kinds for -1. */
    private static List<String> markersOfKind(MapView mapView, int kind) {
        List<String> names = new ArrayList<>();
        for (Layer layer : mapView.getLayerManager().getLayers()) {
            if (layer instanceof MapMarker && (kind == -1 || ((MapMarker) layer).markerInfo.markerType == kind)) {
                names.add(((MapMarker) layer).markerInfo.markerName);
            }
        }
        return names;
    }

    /**
     * Fails with the marker's name if no MapMarker carries it; only the first marker with that
     * name is checked.
     */
    private static void assertMarker(MapView mapView, String name, int kind, double lat, double lon) {
        for (Layer layer : mapView.getLayerManager().getLayers()) {
            if (layer instanceof MapMarker && ((MapMarker) layer).markerInfo.markerName.equals(name)) {
                assertEquals(kind, ((MapMarker) layer).markerInfo.markerType);
                assertEquals(new LatLong(lat, lon), ((MapMarker) layer).getLatLong());
                return;
            }
        }
        throw new AssertionError("no marker " + name + " on the map");
    }

    private static List<PlaceData> places(String... ids) throws Exception {
        final List<List<PlaceData>> found = new ArrayList<>();
        // The task hands its list to the callback, which stores it in found for the wait below.
        new PlaceDataTask(new TaskCallback<List<PlaceData>>() {
            @Override
            public void onTaskExecution() {
            }

            @Override
            public void onTaskFinished(List<PlaceData> result) {
                found.add(result);
            }
        }).execute(Arrays.asList(ids));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !found.isEmpty();
            }
        });
        // The list as PlaceDataTask returned it, in the task's order.
        return found.get(0);
    }

    /** Idles the main looper while background work (AsyncTasks, mapsforge threads) runs. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Each pass idles the main looper first, so callbacks posted by background work run
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        // The condition did not hold within 20 s.
        throw new AssertionError("timed out");
    }
}
