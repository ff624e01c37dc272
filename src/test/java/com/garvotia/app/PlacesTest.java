/*
 * Tests the main screen's place list built from the sample region: the default list, the order a
 * selected itinerary imposes, and the reload after settings return. shownPlaces reads every text
 * in each laid-out row and keeps only known place names, so other row text such as heights is
 * ignored. Opening a place is checked through the Intent the list starts, without launching the
 * details screen.
 */
package com.garvotia.app;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.testsupport.SampleRegion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Places tab: the region's places, or the selected itinerary's places in its order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PlacesTest {

    /**
     * The sample region's places in table order; Namche Bazaar's index 2 is the row tapped below.
     */
    private static final List<String> SAMPLE_PLACES = Arrays.asList(
            "Lukla", "Phakding", "Namche Bazaar", "Tengboche", "Dingboche", "Lobuche");

    private RegionListingActivity.RegionItem region;

    @Before
    public void setUp() {
        region = SampleRegion.download();
    }

    @After
    public void tearDown() {
        SampleRegion.stop();
    }

    /** The place names the list shows, top to bottom. */
    private static List<String> shownPlaces(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String text : Screens.texts(list.getChildAt(i))) {
                // A row holds more text than its name, so only known names are kept; a row showing
                // two such names would add both.
                if (SAMPLE_PLACES.contains(text)) names.add(text);
            }
        }
        return names;
    }

    @Test
    public void listsTheSamplePlacesAndOpensOne() {
        MainActivity activity = Screens.openPlaces(region);
        RecyclerView list = activity.findViewById(R.id.item_listing);
        assertEquals(SAMPLE_PLACES, shownPlaces(list));

        list.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaceDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The Intent carries the tapped place, and all six places under item_list.
        assertEquals("Namche Bazaar", ((PlaceData) started.getSerializableExtra("key-place-data")).getName());
        assertEquals(6, ((List<?>) started.getSerializableExtra("item_list")).size());
    }

    @Test
    public void listsTheSelectedItinerarysPlacesInItsOrder() {
        // The short itinerary, with its places stored out of the table's order.
        ContentValues values = new ContentValues();
        // The itinerary stores its place ids as one comma-separated string in its own order; here
        // 3, 1, 2 are Namche Bazaar, Lukla and Phakding.
        values.put("place_id", "3,1,2");
        try {
            DatabaseManager.openDatabase().update("itinerary", values, "id = ?", new String[]{"2"});
        } finally {
            DatabaseManager.closeDatabase();
        }
        // Selecting itinerary 2 for this region in Preferences switches the Places tab from the
        // region's places to the itinerary's.
        new Preferences(RuntimeEnvironment.getApplication()).setSelectedItinerary(region, "2");

        MainActivity activity = Screens.openPlaces(region);
        RecyclerView list = activity.findViewById(R.id.item_listing);
        assertEquals(Arrays.asList("Namche Bazaar", "Lukla", "Phakding"), shownPlaces(list));
    }

    @Test
    public void aSettingsChangeReloadsTheList() {
        MainActivity activity = Screens.openPlaces(region);
        RecyclerView list = activity.findViewById(R.id.item_listing);
        TextView lukla = list.getChildAt(0).findViewById(R.id.place_height);
        // Heights show in metres by default, with a grouping comma.
        assertEquals("2,860m", lukla.getText().toString());

        // Settings, where the units become feet, comes back with RESULT_OK.
        activity.getNavigationDrawerFragment().navigationView.getMenu()
                .performIdentifierAction(R.id.nav_settings, 0);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The settings screen never runs here, so the preference is written directly before its
        // result is delivered.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(activity.getString(R.string.pref_units), "1").commit();
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        Screens.settle();

        lukla = list.getChildAt(0).findViewById(R.id.place_height);
        // The RESULT_OK result reloads the list in feet: 2,860 m × 3.28084 ≈ 9,383 ft.
        assertEquals("9,383ft", lukla.getText().toString());
    }
}
