/*
 * Tests the Lodges tab of a place and the lodge screen it opens, on the sample region downloaded
 * before each test, with the tracking service bound, and stopped after. openLodgesTab starts
 * PlaceDetailsActivity with the extras a place list passes and idles until the FragmentLodges view
 * has an adapter. rowViews and texts from LodgeScreens then lay the list out and read what each
 * row shows. Some tests first rewrite stay_eat or review_stay_eat rows to shape the list they
 * check.
 */
package com.garvotia.app;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.fragments.FragmentLodges;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.testsupport.SampleRegion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garvotia.app.LodgeScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Lodges tab of a place (FragmentLodges in PlaceDetailsActivity) and the lodge screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LodgesTest {

    /**
     * Region passed as the "region-item" extra when a place or lodge screen is opened.
     */
    private RegionListingActivity.RegionItem region;

    @Before
    public void setUp() {
        region = SampleRegion.download();
        // The place screens bind and message the tracking service, so it must be bound before any
        // of them starts.
        SampleRegion.bindTrackService();
    }

    @After
    public void tearDown() {
        SampleRegion.stop();
    }

    @Test
    public void lodgesAreListedRatedByScoreThenUnratedByName() {
        // Five lodges at Lukla: Hotel Namche 4.3, Khumbu Lodge 3.8 and Snow Lion Lodge 3.5 rated,
        // Khumbu Resort and Paradise Lodge (its reviews gone) unrated.
        execute("UPDATE stay_eat SET place_id = 1 WHERE id IN (3, 4, 5)");
        // With lodge 1's reviews deleted it has no rating, so it sorts among the unrated lodges by
        // name.
        execute("DELETE FROM review_stay_eat WHERE stay_eat_id = 1");

        FragmentLodges lodges = openLodgesTab(1);
        RecyclerView list = lodges.getView().findViewById(R.id.lodges_recycler);

        List<String> names = new ArrayList<>();
        // The first text of a lodge row is the lodge's name.
        for (View row : rowViews(list)) names.add(texts(row).get(0));
        // Rated lodges come first by falling score (4.3, 3.8, 3.5), then the unrated ones
        // alphabetically.
        assertEquals(Arrays.asList("Hotel Namche", "Khumbu Lodge", "Snow Lion Lodge", "Khumbu Resort",
                "Paradise Lodge"), names);
    }

    @Test
    public void leavingThePlaceBeforeItsLodgesLoadIsSafe() {
        // Borrows the intent of an opened place so the second screen gets the same extras.
        Intent intent = Screens.openPlace(region, 1).getIntent();
        // The lodges' query waits on the database until the screen is gone.
        ActivityController<PlaceDetailsActivity> place;
        // While this thread holds the DatabaseManager class lock, the screen is set up and torn
        // down, so its lodge query can only run after the destroy.
        synchronized (DatabaseManager.class) {
            place = Robolectric.buildActivity(PlaceDetailsActivity.class, intent).setup();
            place.pause().stop().destroy();
        }
        // Settling lets the held-back work finish against the destroyed screen; the test passes if
        // nothing throws.
        Screens.settle();
    }

    @Test
    public void placeWithoutLodgesShowsTheEmptyView() {
        // Place 2 has no lodges in the sample region.
        FragmentLodges lodges = openLodgesTab(2);
        View view = lodges.getView();

        assertEquals(View.GONE, view.findViewById(R.id.lodges_recycler).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.empty_container).getVisibility());
        // The empty text is compared literally, ellipsis included.
        assertEquals("Lodges not available ...", ((TextView) view.findViewById(R.id.emptyText)).getText().toString());
    }

    @Test
    public void tappedLodgeShowsItsDetailRows() {
        FragmentLodges lodges = openLodgesTab(1);
        RecyclerView list = lodges.getView().findViewById(R.id.lodges_recycler);
        // The tap only records the started intent, so openLodge starts the lodge screen from it
        // below.
        rowViews(list).get(0).findViewById(R.id.main_container).performClick();
        Intent opened = shadowOf(lodges.getActivity()).getNextStartedActivity();
        assertEquals(LodgeDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The place travels as a serialized PlaceData under "key-place-data".
        assertEquals(1L, ((PlaceData) opened.getSerializableExtra("key-place-data")).getId());

        LodgeDetailActivity detail = openLodge(opened);
        // rowViews lays the list out 8000 px tall so that all ten rows are bound at once.
        List<View> rows = rowViews((RecyclerView) detail.findViewById(R.id.lodge_details_recycler));

        // Paradise Lodge: two reviews (8/7/9 and 6/6/7), two rooms.
        assertEquals(Arrays.asList("3.6", "(2)", "+977-38-550101", ",", "+977-9841000101"), texts(rows.get(0)));
        assertEquals(Arrays.asList("SERVICES"), texts(rows.get(1)));
        assertEquals(Arrays.asList("Wi-Fi", "Rs. 300", "Charging", "Rs. 200", "Telephone", "Yes", "Camping", "N/A",
                "Shower", "Free", "Western toilet", "Yes"), texts(rows.get(2)));
        assertEquals(Arrays.asList("RATINGS"), texts(rows.get(3)));
        assertEquals(Arrays.asList("7", "Cleanliness", "6", "Services", "8", "Friendliness"), texts(rows.get(4)));
        assertEquals(Arrays.asList("ROOMS"), texts(rows.get(5)));
        assertEquals(Arrays.asList("Single", "Rs. 500"), texts(rows.get(6)));
        assertEquals(Arrays.asList("Double", "Rs. 800"), texts(rows.get(7)));
        assertEquals(Arrays.asList("REVIEWS"), texts(rows.get(8)));
        assertEquals("Warm welcome after the flight", texts(rows.get(9)).get(0));
        // Header rows alternate with content rows: services, ratings, two rooms and one review
        // row, ten in all.
        assertEquals(10, rows.size());

        // A contact number opens the dialer with it.
        findText(rows.get(0), "+977-38-550101").performClick();
        // The dial is recorded as a started activity rather than performed.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+977-38-550101", dial.getDataString());

        // "more reviews" lists both reviews in the reviews dialog.
        rows.get(9).findViewById(R.id.more_reviews).performClick();
        // The reviews list opens in a dialog, not a new screen, so it is read from the latest
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView reviews = dialog.findViewById(R.id.reviews_recycler);
        List<View> reviewRows = rowViews(reviews);
        assertEquals(2, reviewRows.size());
        // The second review shows in the dialog but not in the lodge screen's single review row.
        assertEquals("Fine for a night", texts(reviewRows.get(1)).get(0));
    }

    @Test
    public void unratedLodgeShowsNoScores() {
        // lodge() reads the stay_eat row and ratings directly, so this lodge screen skips the
        // list.
        LodgeDetailActivity detail = openLodge(lodgeIntent(region, place(1), lodge(1, 2)));
        List<View> rows = rowViews((RecyclerView) detail.findViewById(R.id.lodge_details_recycler));

        // With no reviews the score reads 0.0 and the count (0).
        assertEquals(Arrays.asList("0.0", "(0)"), texts(rows.get(0)).subList(0, 2));
        // Each missing rating shows N/A instead of a number.
        assertEquals(Arrays.asList("N/A", "Cleanliness", "N/A", "Services", "N/A", "Friendliness"), texts(rows.get(4)));
    }

    /** Opens the place as FragmentPlacelist does and returns its Lodges tab once it has loaded. */
    private FragmentLodges openLodgesTab(long placeId) {
        // Extras as a place list passes them; the empty item_list means the screen has no sibling
        // places.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceDetailsActivity.class);
        intent.putExtra("region-item", region);
        intent.putExtra("key-place-data", place(placeId));
        intent.putExtra("item_list", new ArrayList<PlaceData>());
        PlaceDetailsActivity activity = Robolectric.buildActivity(PlaceDetailsActivity.class, intent).setup().get();
        final FragmentLodges[] tab = new FragmentLodges[1];
        // The tab's view and adapter appear only after background loading, so the fragments are
        // checked again on each pass; assertTrue fails if 20 s go by.
        assertTrue(idleUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FragmentLodges && fragment.getView() != null) tab[0] = (FragmentLodges) fragment;
            }
            return tab[0] != null
                    && ((RecyclerView) tab[0].getView().findViewById(R.id.lodges_recycler)).getAdapter() != null;
        }));
        // Holds the last FragmentLodges found with a view.
        return tab[0];
    }
}
