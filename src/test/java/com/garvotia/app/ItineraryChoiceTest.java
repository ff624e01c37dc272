/*
 * Covers the Itinerary screen through MainActivity on the sample region, using a 2000dp-tall
 * screen so the lists have room to lay out the rows the tests read by index. placesListed waits
 * for FragmentPlace to fill the container, then returns the first text of each row in the list on
 * the adapter's second page. waitFor idles the main looper with 10 ms sleeps for up to ten seconds
 * and then fails if its condition still does not hold. One test chooses an itinerary from the
 * list; the other chooses it in ItineraryDetailActivity, whose result the test hands back to
 * MainActivity itself.
 */
package com.garvotia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvotia.app.fragments.FragmentItinerary;
import com.garvotia.app.fragments.FragmentPlace;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.testsupport.SampleRegion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Itinerary screen: choosing an itinerary saves it, reaches the tracking service and lists
 * its places in order on the Places screen; its detail screen shows the places' altitudes in the
 * chosen units and, when the itinerary is chosen there, goes back to Places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ItineraryChoiceTest {

    private Application app;
    private RegionListingActivity.RegionItem region;
    private MainActivity activity;

    @Before
    public void setUp() {
        region = SampleRegion.download();
        app = RuntimeEnvironment.getApplication();

        SampleRegion.bindTrackService(region);

        Intent intent = new Intent(app, MainActivity.class).putExtra("region-item", region);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // With no itinerary chosen the Places list has six rows; placesListed waits for the
        // screen, so setUp also blocks until it appears.
        assertEquals(6, placesListed().size());
    }

    @Test
    public void choosingAnItineraryListsItsPlacesInOrderAndReachesTheService() {
        // My Trek, with no itinerary chosen, leads to the Itinerary screen
        FragmentPlace place = (FragmentPlace) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Page 0 is My Trek, which shows its empty view while no itinerary is chosen.
        place.getViewPager().setCurrentItem(0);
        idle();
        View myTrek = place.getAdapter().getFragmentForPosition(0).getView();
        assertEquals(View.VISIBLE, myTrek.findViewById(R.id.empty_view).getVisibility());
        myTrek.findViewById(R.id.itinerary_selection_container).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentItinerary);

        // while a trek is tracked, the service loads the dataset of the itinerary it is sent
        activity.getPreference().setTrekTracking(region, true);
        RecyclerView list = activity.findViewById(R.id.item_listing);
        RadioButton first = list.getChildAt(0).findViewById(R.id.itinerary_radio_button);
        RadioButton second = list.getChildAt(1).findViewById(R.id.itinerary_radio_button);

        // Both buttons are clicked, so the second click must clear the first; afterwards only the
        // second is checked, and "2" is saved.
        first.performClick();
        second.performClick();
        idle();
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        assertEquals("2", activity.getPreference().getSelectedItinerary(region));
        // the Namche Bazaar Trek's three places, loaded after the first choice's six
        waitFor(() -> ((MyApplication) app).getDataset() != null
                && ((MyApplication) app).getDataset().getPlaceMarks().size() == 3);

        // The snackbar's action switches back to Places, where the three places must appear in
        // route order.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
        assertEquals(Arrays.asList("Lukla", "Phakding", "Namche Bazaar"), placesListed());
    }

    @Test
    public void choosingInTheDetailScreenGoesToPlaces() {
        // commit writes synchronously, so the unit setting is in place before the detail screen
        // formats any heights.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_units), "1").commit();   // feet
        openItineraryScreen();
        RecyclerView list = activity.findViewById(R.id.item_listing);
        list.getChildAt(0).performClick();
        // The start is only recorded; the test builds ItineraryDetailActivity from this intent and
        // later feeds the result back with the same intent.
        Intent detailIntent = shadowOf(activity).getNextStartedActivityForResult().intent;

        ActivityController<ItineraryDetailActivity> controller =
                Robolectric.buildActivity(ItineraryDetailActivity.class, detailIntent).setup();
        ItineraryDetailActivity detail = controller.get();
        // More than one row is needed because child 1, the first place row, is read next.
        waitFor(() -> pageList(detail).getChildCount() > 1);
        // The height is formatted with a thousands separator and an "ft" suffix under the feet
        // setting.
        assertEquals("9,383ft", String.valueOf(((TextView) pageList(detail).getChildAt(1)
                .findViewById(R.id.place_height)).getText()));
        pageList(detail).getChildAt(1).findViewById(R.id.place_container).performClick();
        Intent placeIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlaceDetailsActivity.class.getName(), placeIntent.getComponent().getClassName());
        assertEquals("Lukla", ((PlaceData) placeIntent.getSerializableExtra("key-place-data")).getName());

        // Row 0 holds the itinerary's own radio button; choosing it saves "1".
        pageList(detail).getChildAt(0).findViewById(R.id.itinerary_radio_button).performClick();
        idle();
        assertEquals("1", activity.getPreference().getSelectedItinerary(region));
        detail.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // Pressing the snackbar action is what sets RESULT_OK on the detail activity.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Delivers the result to MainActivity as the framework would, which is expected to bring
        // back the six-place Places list.
        shadowOf(activity).receiveResult(detailIntent, Activity.RESULT_OK, null);
        idle();
        assertEquals(6, placesListed().size());

        // looking at an itinerary without choosing it returns no result
        openItineraryScreen();
        ItineraryDetailActivity again = Robolectric.buildActivity(ItineraryDetailActivity.class, detailIntent)
                .setup().get();
        // Leaving without choosing must report RESULT_CANCELED, so MainActivity does not switch
        // screens.
        again.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    private void openItineraryScreen() {
        // Calls the activity's navigation handler directly with the drawer's menu item, as a
        // drawer tap would.
        activity.onNavigationItemSelected(activity.getNavigationDrawerFragment().getNavigationViewMenu()
                .findItem(R.id.nav_itinerary));
        idle();
    }

    private static RecyclerView pageList(ItineraryDetailActivity detail) {
        // Assumes the first fragment in the manager is the page that holds the place list.
        Fragment page = detail.getSupportFragmentManager().getFragments().get(0);
        return page.getView().findViewById(R.id.item_listing);
    }

    /** The names in the Places screen's list, top to bottom. */
    private List<String> placesListed() {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentPlace);
        FragmentPlace place = (FragmentPlace) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Adapter position 1 holds the Places list, and position 0 holds My Trek.
        RecyclerView list = place.getAdapter().getFragmentForPosition(1).getView().findViewById(R.id.item_listing);
        waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(firstText(list.getChildAt(i)));
        }
        return names;
    }

    /**
     * Returns the first TextView's text in depth-first order, or null if the subtree has none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The deadline is ten seconds; on interrupt it restores the interrupt flag and returns without
     * asserting.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // The condition is checked once more, so one that becomes true just at the deadline still
        // passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
