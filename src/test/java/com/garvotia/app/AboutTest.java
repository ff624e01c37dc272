/*
 * Robolectric tests of a place's details screen, run on a tall screen so that more rows of the
 * About list are laid out for the lookups by id. setUp gets a region from SampleRegion before each
 * test, and tearDown stops it. One test goes through the About text, its "more" toggle and the
 * analytics it logs, then an attraction's page before and after recreation. The other checks the
 * tabs of a place without side trips.
 */
package com.garvotia.app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvotia.app.testsupport.SampleRegion;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A place's details open on About: its text with "more", its attractions and services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AboutTest {

    private static final int PHAKDING = 1;
    private static final int NAMCHE = 2;

    private RegionListingActivity.RegionItem region;

    @Before
    public void setUp() {
        region = SampleRegion.download();
    }

    @After
    public void tearDown() {
        SampleRegion.stop();
    }

    /**
     * Returns the titles in strip order, so the assertions check the order of the tabs as well as
     * their names.
     */
    private static List<String> tabs(PlaceDetailsActivity details) {
        TabLayout strip = details.findViewById(R.id.places_detail_strip);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getTabCount(); i++) titles.add(strip.getTabAt(i).getText().toString());
        return titles;
    }

    /**
     * Collects the names from every logged analytics event whose item_id is the given id, in
     * logging order; an empty list means none was logged.
     */
    private static List<String> reported(String id) {
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.LoggedEvent event
                : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            Bundle params = event.getParams();
            if (id.equals(params.getString("item_id"))) names.add(params.getString("item_name"));
        }
        return names;
    }

    @Test
    public void showsTheTextAndOpensAnAttraction() {
        PlaceDetailsActivity details = Screens.openPlace(region, NAMCHE);

        // Tabs in their order, opening on About.
        assertEquals(Arrays.asList("Cards", "About", "Lodges", "Side Trips", "Map"), tabs(details));
        // Index 1 is About, the second title in the strip checked above.
        assertEquals(1, details.getPager().getCurrentItem());

        RecyclerView about = details.findViewById(R.id.about_listing);
        List<String> texts = Screens.texts(about);
        // Uses containsAll, so row order and any other rows do not matter.
        assertTrue(texts.containsAll(Arrays.asList("About", "Namche's horseshoe of houses faces Kongde Ri.",
                "Attractions", "Sherpa Culture Museum", "Services", "Bank", "Namche Bazaar ATM",
                "Safe Water", "Namche Safe Drinking Water Station")));

        // "more" shows the whole text, and again the summary.
        TextView info = about.findViewById(R.id.about_info);
        about.findViewById(R.id.more).performClick();
        // Checked with startsWith, since the full text goes on past this first sentence.
        assertTrue(info.getText().toString().startsWith("Namche Bazaar is the trading centre of the Khumbu."));
        about.findViewById(R.id.more).performClick();
        assertEquals("Namche's horseshoe of houses faces Kongde Ri.", info.getText().toString());
        // There were two taps but only one name, so only one of the taps is reported.
        assertEquals(Arrays.asList("Namche Bazaar"), reported("about-more"));

        // The attraction opens with its text and its place.
        about.findViewById(R.id.main_container).performClick();
        AttractionDetailActivity attraction = Screens.follow(details, AttractionDetailActivity.class);
        assertEquals("Sherpa Culture Museum", attraction.dataList.get(0).getName());
        List<String> page = Screens.texts(attraction.findViewById(R.id.attractionspager));
        assertTrue(page.contains("Photographs and tools of Sherpa life above Namche."));
        assertTrue(page.contains("Namche Bazaar"));
        // Its cards are those of its place, Namche Bazaar (Lukla's Common Peacock is not among them).
        assertTrue(page.contains("Himalayan Monal"));
        assertFalse(page.contains("Common Peacock"));

        // Recreated, as on a rotation, the page still names the attraction's place.
        ActivityController<AttractionDetailActivity> again =
                Robolectric.buildActivity(AttractionDetailActivity.class, attraction.getIntent()).setup();
        Screens.settle();
        again.recreate();
        Screens.settle();
        // Read through again.get(), since recreate replaces the activity instance the controller
        // holds.
        assertTrue(Screens.texts(again.get().findViewById(R.id.attractionspager)).contains("Namche Bazaar"));
    }

    @Test
    public void aPlaceWithoutSideTripsHasNoSideTripsTab() {
        PlaceDetailsActivity details = Screens.openPlace(region, PHAKDING);
        // Without side trips that tab is left out and Map follows Lodges, while About stays at
        // index 1.
        assertEquals(Arrays.asList("Cards", "About", "Lodges", "Map"), tabs(details));
        assertEquals(1, details.getPager().getCurrentItem());
    }
}
