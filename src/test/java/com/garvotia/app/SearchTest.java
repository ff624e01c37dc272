/*
 * Drives SearchActivity under Robolectric over a region that setUp downloads through SampleRegion
 * before each test. A calling screen hands SearchActivity a ContextBuilder naming its kind, plus
 * the region under "region-item". search types a query into the toolbar SearchView, idles until
 * the progress view hides, and returns the adapter's BaseResult items. open clicks a row and
 * returns the single activity it started. The tests check hit names, the ordering of context hits
 * before others, and the extras and contents of the screens each hit opens.
 */
package com.garvotia.app;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.pojo.CardData;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.pojo.fts.helper.ResultType;
import com.garvotia.app.pojo.fts.retrieval.BaseResult;
import com.garvotia.app.testsupport.SampleRegion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Global search over the downloaded sample region: the search item of a screen opens
 * SearchActivity, a query lists its hits (the calling screen's kind first) and a hit opens its
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set anew before each test; searchFrom passes it to every SearchActivity it builds.
     */
    private RegionListingActivity.RegionItem region;

    @Before
    public void setUp() {
        region = SampleRegion.download();
    }

    @Test
    public void fromPlacesALodgeTrailAndPlaceCardOpenTheirScreensAndNonsenseShowsTheEmptyView() {
        // Bound before MainActivity is built, the same order Screens.openMain uses.
        SampleRegion.bindTrackService();
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        main.putExtra("region-item", region);
        MainActivity places = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();

        // Fires the toolbar's search item as a tap would. The started intent must carry a region
        // with the sample flavor.
        places.getToolbar().getMenu().performIdentifierAction(R.id.global_search, 0);
        Intent started = shadowOf(places).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(SampleRegion.FLAVOR,
                ((RegionListingActivity.RegionItem) started.getSerializableExtra("region-item")).flavor);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();

        // an empty submit before any result has come
        search.onQueryTextSubmit("");

        // search returns only after the progress view is gone, with every adapter item in order.
        List<BaseResult> lodges = search(search, "Paradise Lodge");
        assertEquals("Paradise Lodge", lodges.get(0).getName());
        // getView with a null convertView inflates a new row, so its parent label can be read
        // without laying out the list.
        View row = search.resultList.getAdapter().getView(0, null, search.resultList);
        assertEquals("Found under Lukla", ((TextView) row.findViewById(R.id.item_parent_name)).getText().toString());
        // open fails unless the click started exactly one activity.
        Intent lodge = open(search, 0);
        assertEquals(LodgeDetailActivity.class.getName(), lodge.getComponent().getClassName());
        // the lodge's place goes along: the review form names it
        assertEquals("Lukla", ((PlaceData) lodge.getSerializableExtra("key-place-data")).getName());
        // it shows the same services and ratings as when opened from Lukla's Lodges tab
        List<View> lodgeRows = LodgeScreens.rowViews((RecyclerView) LodgeScreens.openLodge(lodge).findViewById(R.id.lodge_details_recycler));
        assertEquals(Arrays.asList("3.6", "(2)"), LodgeScreens.texts(lodgeRows.get(0)).subList(0, 2));
        assertEquals(Arrays.asList("Shower", "Free", "Western toilet", "Yes"), LodgeScreens.texts(lodgeRows.get(2)).subList(8, 12));
        // Row 4 is compared whole, as value-then-label pairs, not as a slice.
        assertEquals(Arrays.asList("7", "Cleanliness", "6", "Services", "8", "Friendliness"), LodgeScreens.texts(lodgeRows.get(4)));

        List<BaseResult> trails = search(search, "Phakding to Namche");
        assertEquals("Phakding to Namche Bazaar", trails.get(0).getName());
        Intent trail = open(search, 0);
        assertEquals(TrailResultActivity.class.getName(), trail.getComponent().getClassName());
        TrailResultActivity trailScreen = Robolectric.buildActivity(TrailResultActivity.class, trail).setup().get();
        // The trail's duration is read from the trail screen's own view after setup.
        assertEquals("1 day", trailScreen.trailDuration.getText().toString());

        List<BaseResult> cards = search(search, "Monal");
        assertEquals("Himalayan Monal", cards.get(0).getName());
        Intent card = open(search, 0);
        assertEquals(CardResultActivity.class.getName(), card.getComponent().getClassName());
        CardResultActivity cardScreen = Robolectric.buildActivity(CardResultActivity.class, card).setup().get();
        assertEquals("Place cards", cardScreen.cardTitle.getText().toString());
        assertNotNull(cardScreen.cardImage.getDrawable());
        // Unlike the side trip below, this card is expected to have its finder container hidden.
        assertEquals(View.GONE, cardScreen.finderContainer.getVisibility());

        // With no hits the adapter is empty, the searchParent check inside search still holds, and
        // emptyView is what shows.
        assertTrue(search(search, "zzqx").isEmpty());
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
    }

    @Test
    public void placeSideTripItineraryAttractionAndGuidebookHitsOpenTheirScreens() {
        // Built with the place list's kind, with no calling screen in between.
        SearchActivity search = searchFrom(new ContextBuilder(ContextBuilder.FRAGMENT_PLACE_LISTING));

        search(search, "Tengboche");
        Intent place = open(search, 0);
        assertEquals(PlaceDetailsActivity.class.getName(), place.getComponent().getClassName());
        PlaceData tengboche = (PlaceData) place.getSerializableExtra("key-place-data");
        assertEquals("Tengboche", tengboche.getName());
        // Tengboche's own altitude and picture, not the first place's
        assertEquals("3867", tengboche.getAltitudeInMeters());

        search(search, "Everest View");
        Intent sideTrip = open(search, 0);
        assertEquals(CardResultActivity.class.getName(), sideTrip.getComponent().getClassName());
        // The side trip's card carries two mountain finder entries, and clicking its finder must
        // start MountainFinderActivity with a region attached.
        assertEquals(2, ((CardData) sideTrip.getSerializableExtra("result_card"))
                .getMountainFinderData().getMetadataList().size());
        CardResultActivity sideTripScreen = Robolectric.buildActivity(CardResultActivity.class, sideTrip).setup().get();
        sideTripScreen.mountainFinder.performClick();
        Intent finder = shadowOf(sideTripScreen).getNextStartedActivity();
        assertEquals(MountainFinderActivity.class.getName(), finder.getComponent().getClassName());
        assertNotNull(finder.getSerializableExtra("region-item"));

        // a side trip without a mountain finder offers none
        search(search, "Khumjung");
        // A null finder on the Khumjung card means none is offered. Only the intent is checked; no
        // screen is built from it.
        assertNull(((CardData) open(search, 0).getSerializableExtra("result_card")).getMountainFinderData());

        search(search, "Base Camp");
        assertEquals(ItineraryDetailActivity.class.getName(), open(search, 0).getComponent().getClassName());

        search(search, "Sherpa Culture");
        assertEquals(AttractionDetailActivity.class.getName(), open(search, 0).getComponent().getClassName());

        // a dropdown of the Wildlife page opens that page, not the first guidebook page
        List<BaseResult> guide = search(search, "Watching animals");
        assertEquals("Watching animals", guide.get(0).getName());
        Intent page = open(search, 0);
        assertEquals(GuidebookSafetyDetailActivity.class.getName(), page.getComponent().getClassName());
        // The extra is a list of pages, and its first entry must be the page that owns the matched
        // dropdown. That is why title and description are Wildlife's.
        BaseGuideSafety wildlife = ((List<BaseGuideSafety>) page.getSerializableExtra("key_guidebook_safety")).get(0);
        assertEquals("Wildlife", wildlife.getTitle());
        assertTrue(wildlife.getDescription().contains("musk deer"));
    }

    @Test
    public void theCallingScreensKindComesFirst() {
        // From the place list, the first Namche hit is a place, typed "place | places" and ranked
        // CONTEXT.
        List<BaseResult> fromPlaces = search(searchFrom(new ContextBuilder(ContextBuilder.FRAGMENT_PLACE_LISTING)), "Namche");
        assertEquals("place | places", fromPlaces.get(0).getType());
        assertEquals(ResultType.CONTEXT, fromPlaces.get(0).getResultType());

        // From the lodge kind, a lodge leads instead. CONTEXT hits come before OTHERS, so the last
        // hit is OTHERS.
        List<BaseResult> fromLodges = search(searchFrom(new ContextBuilder(ContextBuilder.FRAGMENT_LODGE)), "Namche");
        assertEquals("Hotel Namche", fromLodges.get(0).getName());
        assertEquals(ResultType.CONTEXT, fromLodges.get(0).getResultType());
        assertEquals(ResultType.OTHERS, fromLodges.get(fromLodges.size() - 1).getResultType());
        // Equal sizes show the calling kind only reorders hits; it neither adds nor drops any.
        assertEquals(fromPlaces.size(), fromLodges.size());
    }

    /**
     * Builds the search screen directly with the given kind and this test's region, with no
     * calling screen.
     */
    private SearchActivity searchFrom(ContextBuilder contextBuilder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("context_builder", contextBuilder);
        intent.putExtra("region-item", region);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Types the query into the screen's own SearchView, submits it and waits for the list.
     */
    private List<BaseResult> search(SearchActivity activity, String query) {
        // The query goes through the SearchView itself; setQuery with submit true fires the
        // activity's onQueryTextSubmit, as a typed submit does.
        MenuItem item = activity.getToolbar().getMenu().findItem(R.id.global_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
        // Waits up to 20 seconds of wall time, idling the main looper every 10 ms so work posted
        // from other threads can run. If progress is still showing at the deadline, the loop ends
        // anyway and the assertion below decides.
        long end = System.currentTimeMillis() + 20000;
        while (activity.searchProgress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // searchParent must be GONE once a search has finished, whether or not any hit was found.
        assertEquals(View.GONE, activity.searchParent.getVisibility());
        ListAdapter adapter = activity.resultList.getAdapter();
        List<BaseResult> results = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every item is cast to BaseResult, so the adapter must hold only search results.
            results.add((BaseResult) adapter.getItem(i));
        }
        return results;
    }

    private Intent open(SearchActivity search, int position) {
        View row = search.resultList.getAdapter().getView(position, null, search.resultList);
        // performItemClick calls the list's item click listener with the row, its position, and
        // the position again as the id.
        search.resultList.performItemClick(row, position, position);
        Intent started = shadowOf(search).getNextStartedActivity();
        assertNotNull(started);
        // A second started activity would mean the click opened more than one screen.
        assertNull(shadowOf(search).getNextStartedActivity());
        return started;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
