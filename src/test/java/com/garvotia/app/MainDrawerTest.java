/*
 * Drives MainActivity on the downloaded sample region through its navigation drawer. Each menu
 * item is fired through the NavigationView's menu, Screens.settle lets the fragment change run,
 * and the fragment in R.id.container is checked by class and tag. Back from any drawer destination
 * must bring the Places fragment back without finishing, while back on Places finishes the
 * activity. Settings and Download are checked by the activities they start.
 */
package com.garvotia.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvotia.app.fragments.FragmentGuidebookSafety;
import com.garvotia.app.fragments.FragmentItinerary;
import com.garvotia.app.fragments.FragmentMainMap;
import com.garvotia.app.fragments.FragmentPlace;
import com.garvotia.app.testsupport.SampleRegion;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * OPEN on the downloaded sample region: MainActivity with its drawer, which routes each item.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {

    /**
     * Region passed to Screens.openMain; replaced before each test.
     */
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
     * Whatever fragment currently fills the content container.
     */
    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void select(MainActivity activity, int itemId) {
        Menu menu = activity.getNavigationDrawerFragment().navigationView.getMenu();
        // Performing the item's action takes the same route as a tap in the drawer, without
        // opening the drawer first.
        menu.performIdentifierAction(itemId, 0);
        // The drawer's fragment change is posted, so it is settled before the caller checks the
        // container.
        Screens.settle();
    }

    @Test
    public void drawerRoutesEachItemAndBackReturnsToPlaces() {
        MainActivity activity = Screens.openMain(region);

        // The screen opens on Places, names the region in the drawer and subscribes to its topic.
        assertTrue(content(activity) instanceof FragmentPlace);
        assertEquals("place-fragment", content(activity).getTag());
        TextView header = activity.getNavigationDrawerFragment().navigationView.getHeaderView(0)
                .findViewById(R.id.header_text);
        // The drawer header shows the region's display name.
        assertEquals(region.displayName, header.getText().toString());
        // Opening the screen subscribes to the "everest" messaging topic.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("everest"));

        // The toolbar's home button opens the drawer.
        ViewGroup toolbar = activity.getToolbar();
        // The toolbar's home button is an ImageButton child, so every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
        // The drawer slides as it is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(((DrawerLayout) activity.getDrawerLayout()).isDrawerOpen(Gravity.START));

        // Parallel arrays: item i must show fragments[i] under tags[i]; guidebook and safety share
        // a class and differ only by tag.
        int[] items = {R.id.nav_itinerary, R.id.nav_guidebook, R.id.nav_safety, R.id.nav_maps};
        Class<?>[] fragments = {FragmentItinerary.class, FragmentGuidebookSafety.class,
                FragmentGuidebookSafety.class, FragmentMainMap.class};
        String[] tags = {"itinerary-fragment", "guidebook-fragment", "safety-fragment", "map-fragment"};
        for (int i = 0; i < items.length; i++) {
            select(activity, items[i]);
            assertEquals(fragments[i], content(activity).getClass());
            assertEquals(tags[i], content(activity).getTag());

            // Back is pressed after each item, so every item is reached from Places.
            activity.onBackPressed();
            Screens.settle();
            assertTrue(content(activity) instanceof FragmentPlace);
            assertEquals("place-fragment", content(activity).getTag());
            assertFalse(activity.isFinishing());
        }

        // Settings opens for a result; Download leaves for the region list.
        ShadowActivity shadow = shadowOf(activity);
        select(activity, R.id.nav_settings);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.class.getName(), settings.intent.getComponent().getClassName());
        // The request code is what lets MainActivity tell the settings result apart.
        assertEquals(MainActivity.REQUEST_CODE_SETTINGS, settings.requestCode);

        select(activity, R.id.nav_download);
        assertEquals(RegionListingActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        // Download starts the region list and finishes the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnPlacesLeaves() {
        MainActivity activity = Screens.openMain(region);
        // On Places, back has no fragment to return to, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
