/*
 * Exercises the Guidebook and Safety screens over the downloaded sample region. A drawer item
 * opens a grid of pages, and a page opens GuidebookSafetyDetailActivity, whose WebView HTML,
 * visible texts and checklist rows are read. The database work runs on other threads, so settle
 * alternates main-looper idling with short sleeps, and openMenu and openEntry both settle before
 * returning. Checklist ticks are checked through Preferences, and one test queries guidebook_fts
 * directly through DatabaseManager. setUp downloads the region, binds the tracking service and
 * builds MainActivity; tearDown stops the sample server.
 */
package com.garvotia.app;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.testsupport.SampleRegion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Guidebook and Safety on the downloaded sample region: the drawer's menus, an entry's text,
 * cards, dropdowns and checklists, and a checklist tick kept across visits.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidebookSafetyTest {

    private RegionListingActivity.RegionItem region;
    private MainActivity main;

    @Before
    public void setUp() throws InterruptedException {
        region = SampleRegion.download();
        Application app = RuntimeEnvironment.getApplication();
        SampleRegion.bindTrackService();
        Intent intent = new Intent(app, MainActivity.class);
        intent.putExtra("region-item", region);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // the places screen loads first; let it finish before the drawer leaves it
        settle();
    }

    @After
    public void tearDown() {
        SampleRegion.stop();
    }

    @Test
    public void eachMenuListsItsOwnPages() throws InterruptedException {
        RecyclerView grid = openMenu(R.id.nav_guidebook);
        // Titles come back in grid order, so this checks both the set of pages and their order.
        assertEquals(Arrays.asList("When to Go", "Gear Checklist", "Wildlife"), titles(grid));
        assertEquals("Guidebook", main.getSupportActionBar().getTitle());
        assertEquals(main.getString(R.string.loading_guidebook),
                ((TextView) main.findViewById(R.id.loading_message)).getText().toString());
        // Child 0 of the second grid item is its icon; getCreatedFromResId reports which drawable
        // resource that icon was inflated from.
        ImageView icon = (ImageView) ((ViewGroup) grid.getChildAt(1)).getChildAt(0);
        assertEquals(R.drawable.gear_checklist, shadowOf(icon.getDrawable()).getCreatedFromResId());

        grid = openMenu(R.id.nav_safety);
        assertEquals(Arrays.asList("Altitude Illness", "Health Services in Nepal", "Embassies/Consulates"),
                titles(grid));
        assertEquals("Safety", main.getSupportActionBar().getTitle());
        assertEquals(main.getString(R.string.loading_safety),
                ((TextView) main.findViewById(R.id.loading_message)).getText().toString());
        // first visit: the showcase points at the list
        assertTrue(main.getActiveShowcase().isShowing());

        // Search is opened while Safety is showing, so the ContextBuilder it carries should name
        // the Safety fragment.
        shadowOf(main).clickMenuItem(R.id.global_search);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        ContextBuilder context = (ContextBuilder) search.getSerializableExtra("context_builder");
        // The fragment type is private, so it is read by reflection.
        assertEquals(ContextBuilder.FRAGMENT_SAFETY, (int) ReflectionHelpers.getField(context, "fragmentType"));
    }

    @Test
    public void entryShowsItsTextCardsDropdownsAndChecklists() throws InterruptedException {
        GuidebookSafetyDetailActivity detail = openEntry(R.id.nav_guidebook, "When to Go").get();
        assertEquals("Guidebook", detail.getSupportActionBar().getTitle());
        assertEquals("When to Go", detail.getSupportActionBar().getSubtitle());
        View page = detail.findViewById(R.id.item_pager);
        // Index 0 is the first WebView found in tree order within the pager.
        String html = webTexts(page).get(0);
        assertTrue(html, html.contains("autumn"));
        String image = new File(region.fileReference, "gb_when_to_go.png").getPath();
        assertTrue(html, html.contains("src=\"file://" + image + "\""));
        List<String> texts = texts(page);
        // texts keeps only views that are shown, so this proves the two labels are visible rather
        // than merely present.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Autumn", "Spring")));
        // the place card's photo opens the card images
        page.findViewById(R.id.item_image_container).performClick();
        Intent images = shadowOf(detail).getNextStartedActivity();
        assertEquals(CardImageActivity.class.getName(), images.getComponent().getClassName());
        // Expects position 0 and a one-element card list, since the page has a single place card.
        assertEquals(0, images.getIntExtra("image_position", -1));
        assertEquals(1, ((List<?>) images.getSerializableExtra("key-data-placecard")).size());

        // checklists under their category, with the page's dropdowns below them
        detail = openEntry(R.id.nav_safety, "Altitude Illness").get();
        page = detail.findViewById(R.id.item_pager);
        // Pages with checklists show the sticky listing; this check fails if it is hidden or gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.sticky_item_listing).getVisibility());
        assertTrue(webTexts(page).get(0).contains("500 m a night"));
        texts = texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Medical Kit", "Oral rehydration salts",
                "Blister plasters", "Acute Mountain Sickness", "HACE and HAPE")));

        // phone numbers become tel: links
        detail = openEntry(R.id.nav_safety, "Health Services in Nepal").get();
        assertTrue(webTexts(detail.findViewById(R.id.item_pager)).get(0)
                .contains("<a href=\"tel:+977-38-540100\">+977-38-540100</a>"));
    }

    @Test
    public void tickSurvivesLeavingAndReopeningTheEntry() throws InterruptedException {
        // The controller is kept so the activity can be torn down later and its intent reused.
        ActivityController<GuidebookSafetyDetailActivity> first = openEntry(R.id.nav_guidebook, "Gear Checklist");
        View row = checklistRow(first.get(), "Trekking poles");
        row.performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.gs_checklist)).isChecked());
        TextView title = row.findViewById(R.id.checklist_title);
        // The strike-through bit in the paint flags marks a ticked row's title.
        assertTrue((title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The tick is saved at once; after Trekking poles is ticked, the region's checked set must
        // contain "2".
        assertTrue(new Preferences(first.get()).getCheckedLists(region).contains("2"));
        // Taken before destroy so the same page can be rebuilt from the same intent.
        Intent entry = first.getIntent();
        first.pause().stop().destroy();

        // Built fresh with no saved instance state, so a checked box here can only come from what
        // was saved in Preferences.
        GuidebookSafetyDetailActivity again = Robolectric.buildActivity(GuidebookSafetyDetailActivity.class, entry)
                .setup().get();
        settle();
        row = checklistRow(again, "Trekking poles");
        assertTrue(((CheckBox) row.findViewById(R.id.gs_checklist)).isChecked());
        // The untouched row stays unchecked, showing that the restore does not tick every row.
        assertFalse(((CheckBox) checklistRow(again, "Down jacket").findViewById(R.id.gs_checklist)).isChecked());

        // unticking forgets it
        row.performClick();
        assertFalse(new Preferences(again).getCheckedLists(region).contains("2"));
    }

    @Test
    public void checklistSearchRowsNameTheirOwnPage() {
        final Map<String, String> parents = new HashMap<>();
        // The assertions right after the call rely on executeQuery having run this callback before
        // it returns.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                // LIKE 'checklist%' matches every item_type that starts with checklist; if two
                // rows share an item_name, the later one overwrites the earlier in the map.
                Cursor c = db.rawQuery("SELECT item_name, parent_name FROM guidebook_fts WHERE item_type LIKE ?",
                        new String[]{"checklist%"});
                while (c.moveToNext()) parents.put(c.getString(0), c.getString(1));
                c.close();
            }
        });
        assertEquals("Gear Checklist", parents.get("Trekking poles"));
        assertEquals("Altitude Illness", parents.get("Oral rehydration salts"));
    }

    private RecyclerView openMenu(int navId) throws InterruptedException {
        // Triggers the menu item as a drawer tap would, then settles so the new grid has loaded.
        main.getNavigationDrawerFragment().navigationView.getMenu().performIdentifierAction(navId, 0);
        settle();
        return main.findViewById(R.id.item_listing);
    }

    /** Opens the page with this title from the drawer's menu, as a tap on its grid item does. */
    private ActivityController<GuidebookSafetyDetailActivity> openEntry(int navId, String title)
            throws InterruptedException {
        RecyclerView grid = openMenu(navId);
        // If the title is absent, indexOf gives -1, getChildAt returns null and performClick
        // throws a NullPointerException.
        grid.getChildAt(titles(grid).indexOf(title)).performClick();
        // Robolectric only records the start, so the test builds the detail activity itself from
        // the recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<GuidebookSafetyDetailActivity> controller =
                Robolectric.buildActivity(GuidebookSafetyDetailActivity.class, intent).setup();
        settle();
        return controller;
    }

    private static View checklistRow(GuidebookSafetyDetailActivity detail, String title) {
        for (View row : views(detail.findViewById(R.id.item_pager), new ArrayList<View>())) {
            // The id check runs first, so only checkbox containers are searched for a title; the
            // first matching row wins.
            if (row.getId() == R.id.checkbox_container
                    && ((TextView) row.findViewById(R.id.checklist_title)).getText().toString().equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no checklist row " + title);
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Assumes child 1 of each grid item is its title TextView; only items the RecyclerView
            // has laid out are children, so only those are listed.
            titles.add(((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, new ArrayList<View>())) {
            // isShown is false when the view or any ancestor is not visible, so text inside hidden
            // parts is left out.
            if (v instanceof TextView && v.isShown()) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static List<String> webTexts(View root) {
        List<String> pages = new ArrayList<>();
        for (View v : views(root, new ArrayList<View>())) {
            if (v instanceof WebView) {
                // Fails the test if a WebView never received loadDataWithBaseURL, instead of
                // failing later with a NullPointerException.
                assertNotNull(shadowOf((WebView) v).getLastLoadDataWithBaseURL());
                pages.add(shadowOf((WebView) v).getLastLoadDataWithBaseURL().data);
            }
        }
        return pages;
    }

    private static List<View> views(View v, List<View> out) {
        // Pre-order: each parent is added before its children, giving document order for the
        // index-based lookups above.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Runs the main looper while the database tasks finish on their threads. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of idling plus 20 ms sleeps give background tasks at least about a second;
        // work that takes longer is not waited for.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
