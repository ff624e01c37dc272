/*
 * Tests the Cards tab of the sample Namche Bazaar place by driving the toolbar menu and the card
 * buttons. Each test checks the listed titles, the Firebase analytics events, and the removed flag
 * in the placecard table. setUp rewrites two cards' seasons relative to the current date, so the
 * in-season filter splits the cards the same way on any day. Helpers read titles from laid-out
 * rows and advance the main looper so the Snackbar can show and time out. The database helpers
 * close the DatabaseManager connection in finally around each query.
 */
package com.garvotia.app;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.testsupport.SampleRegion;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A place's Cards tab: the category filter, the in-season toggle, expanding, and deleting with
 * undo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PlaceCardsTest {

    private static final int NAMCHE = 2;

    private RegionListingActivity.RegionItem region;

    @Before
    public void setUp() {
        region = SampleRegion.download();
        // Seasons around today: the monal's is tomorrow alone; the rhododendron's runs from
        // tomorrow across the new year to today.
        setSeason("1", day(1), day(1));
        // The end comes before the start, so the season wraps across the year end and takes in
        // today; the rhododendron stays in season.
        setSeason("5", day(1), day(0));
    }

    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, fromToday);
        // Month and day only, the same form as the start_date and end_date columns, so the year
        // never enters; on the year's last day, day(1) rolls over to the first of January.
        return new SimpleDateFormat("MM-dd").format(day.getTime());
    }

    @After
    public void tearDown() {
        SampleRegion.stop();
    }

    private static void setSeason(String cardId, String start, String end) {
        ContentValues values = new ContentValues();
        values.put("start_date", start);
        values.put("end_date", end);
        try {
            // Closing in finally releases the connection even when the update throws, so later
            // opens by the app are not left unbalanced.
            DatabaseManager.openDatabase().update("placecard", values, "id = ?", new String[]{cardId});
        } finally {
            DatabaseManager.closeDatabase();
        }
    }

    private static PlaceDetailsActivity openCards(RegionListingActivity.RegionItem region) {
        PlaceDetailsActivity details = Screens.openPlace(region, NAMCHE);
        details.getPager().setCurrentItem(0, false);
        Screens.settle();
        return details;
    }

    private static List<String> titles(RecyclerView cards) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Only laid-out rows are read; the count checks below rely on every sample card
            // fitting on the tall screen.
            titles.add(((TextView) cards.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    private static void menu(PlaceDetailsActivity details, int itemId) {
        Menu menu = details.getToolbar().getMenu();
        // performIdentifierAction runs the item's handler as a tap would, without opening the
        // overflow menu.
        menu.performIdentifierAction(itemId, 0);
        Screens.settle();
    }

    /** The names of the analytics reports with this id, oldest first. */
    private static List<String> reported(String id) {
        List<String> names = new ArrayList<>();
        // Walks every event logged so far and keeps item_name from those whose item_id equals id;
        // id.equals gives false for a missing item_id, so those events are skipped.
        for (FirebaseAnalytics.LoggedEvent event
                : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            Bundle params = event.getParams();
            if (id.equals(params.getString("item_id"))) names.add(params.getString("item_name"));
        }
        return names;
    }

    /** Lets time pass on the screen, as the Snackbar's slide and timeout need. */
    private static void pass(long millis) {
        // idleFor moves the paused main looper's clock forward and runs the delayed tasks that
        // come due, such as the Snackbar's animation and timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Screens.settle();
    }

    /** Waits for the Snackbar to show, and returns its view. */
    private static View snackbar(PlaceDetailsActivity details) {
        // Polls up to 20 times at 250 ms, five seconds in all; if the Snackbar never shows, the
        // lookup below returns null and getParent throws.
        for (int i = 0; i < 20 && details.findViewById(android.support.design.R.id.snackbar_text) == null; i++) {
            pass(250);
        }
        // The text view's parent is the Snackbar's layout, which also holds the action button.
        return (View) details.findViewById(android.support.design.R.id.snackbar_text).getParent();
    }

    /** Waits for the Snackbar to show, time out and slide away. */
    private static void passSnackbar(PlaceDetailsActivity details) {
        snackbar(details);
        // Up to 20 steps of 500 ms, ten seconds in all, cover the timeout and the slide-out; the
        // loop ends as soon as the text view is gone.
        for (int i = 0; i < 20 && details.findViewById(android.support.design.R.id.snackbar_text) != null; i++) {
            pass(500);
        }
    }

    private static int removedFlag(String cardId) {
        Cursor cursor = DatabaseManager.openDatabase().rawQuery(
                "SELECT removed FROM placecard WHERE id = ?", new String[]{cardId});
        try {
            // moveToFirst is not checked, so a missing card makes getInt throw rather than return
            // 0.
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
            DatabaseManager.closeDatabase();
        }
    }

    @Test
    public void filtersByCategoryAndSeason() {
        PlaceDetailsActivity details = openCards(region);
        RecyclerView cards = details.findViewById(R.id.placecard_recycler);

        // In season, sorted by category: cultural, mountains, animals, flowers, birds, trees.
        assertEquals(Arrays.asList("Mani Walls", "Ama Dablam", "Mount Everest", "Thamserku",
                "Himalayan Tahr", "Rhododendron", "Blue Pine"), titles(cards));

        menu(details, R.id.menu_filter_mountains);
        assertEquals(Arrays.asList("Ama Dablam", "Mount Everest", "Thamserku"), titles(cards));

        menu(details, R.id.menu_filter_birds);
        // The birds category has no card in season, so the list is empty and its empty view shows.
        assertEquals(0, titles(cards).size());
        assertEquals(View.VISIBLE, details.findViewById(R.id.empty_container).getVisibility());

        // The in-season toggle off shows the cards out of season too.
        menu(details, R.id.menu_contextual_data);
        // The filter stays on birds, so turning off the in-season toggle shows only the monal.
        assertEquals(Arrays.asList("Himalayan Monal"), titles(cards));

        menu(details, R.id.menu_filter_all);
        // All categories with the toggle off gives the seven in-season cards plus the monal.
        assertEquals(8, titles(cards).size());

        // Each menu action, the toggle included, logs one report carrying the place, the category
        // and the toggle's state after the change.
        assertEquals(Arrays.asList(
                "Namche Bazaar:All:(isContextual)true",
                "Namche Bazaar:Mountains:(isContextual)true",
                "Namche Bazaar:Birds:(isContextual)true",
                "Namche Bazaar:Birds:(isContextual)false",
                "Namche Bazaar:All:(isContextual)false"), reported("placecard-filter"));
    }

    @Test
    public void expandsAndDeletesWithUndo() {
        PlaceDetailsActivity details = openCards(region);
        RecyclerView cards = details.findViewById(R.id.placecard_recycler);

        cards.getChildAt(0).findViewById(R.id.card_main_container).performClick();
        Screens.settle();
        assertEquals(View.VISIBLE,
                cards.getChildAt(0).findViewById(R.id.card_secondary_container).getVisibility());
        assertEquals(Arrays.asList("Namche Bazaar:Mani Walls"), reported("placecard-expanded"));

        // Delete moves the card last and offers UNDO, which puts it back and writes nothing.
        cards.getChildAt(0).findViewById(R.id.item_delete).performClick();
        View snackbar = snackbar(details);
        // Index 6 is the last of the seven in-season cards.
        assertEquals("Mani Walls", titles(cards).get(6));
        assertEquals("Placecard moved down in listing", ((TextView) snackbar.findViewById(
                android.support.design.R.id.snackbar_text)).getText().toString());
        TextView undo = snackbar.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("UNDO", undo.getText().toString());
        undo.performClick();
        pass(1000);
        assertEquals("Mani Walls", titles(cards).get(0));
        // Card id 11 is the Mani Walls row; after UNDO, its removed flag is still 0.
        assertEquals(0, removedFlag("11"));

        // Without UNDO the card is marked removed once the Snackbar goes.
        cards.getChildAt(0).findViewById(R.id.item_delete).performClick();
        passSnackbar(details);
        assertEquals(1, removedFlag("11"));
        // Only the delete that was not undone is reported.
        assertEquals(Arrays.asList("Namche Bazaar:Mani Walls"), reported("placecard-removed"));

        // Opened again, the place lists its removed card last.
        PlaceDetailsActivity again = openCards(region);
        RecyclerView reopened = again.findViewById(R.id.placecard_recycler);
        List<String> titles = titles(reopened);
        // Mani Walls, the only cultural card, now sorts after the rest, so the first mountain card
        // leads.
        assertEquals("Ama Dablam", titles.get(0));
        assertEquals("Mani Walls", titles.get(titles.size() - 1));

        // Two deletes in a row: UNDO on the second Snackbar puts the second card back.
        reopened.getChildAt(0).findViewById(R.id.item_delete).performClick();
        snackbar(again);
        // The second delete comes while the first Snackbar is still up; it moves Mount Everest,
        // now on top, down after Ama Dablam.
        reopened.getChildAt(0).findViewById(R.id.item_delete).performClick();
        pass(1000);
        snackbar(again).findViewById(android.support.design.R.id.snackbar_action).performClick();
        pass(1000);
        // UNDO on the showing Snackbar restores only Mount Everest, while Ama Dablam stays moved
        // down.
        assertEquals("Mount Everest", titles(reopened).get(0));
    }
}
