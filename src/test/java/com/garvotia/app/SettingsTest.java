/*
 * Robolectric tests that open Settings the way MainActivity does and check what comes back from
 * it. In the first test, startMain downloads the sample region and registers the
 * TrackUpdateService binding before MainActivity is built. The test then follows the recorded
 * startActivityForResult intent into Settings and hands Settings' result back to MainActivity. The
 * second test starts Settings on its own and follows the product tour it launches. Every helper
 * idles the main looper after building an activity, so that work the activity posted has run
 * before any assertion.
 */
package com.garvotia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotia.app.testsupport.SampleRegion;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, opened from the drawer: a changed unit comes back as RESULT_OK and shows in the
 * places and the itinerary; the product tour returns to Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * This runs after both tests, including the tour test, which never starts the server; stop
     * does nothing when no server is held.
     */
    @After
    public void stopServer() {
        SampleRegion.stop();
    }

    private static void idle() {
        // Robolectric's main looper runs posted messages only when idled, so view updates and
        // callbacks land here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen on the sample region, bound to a running TrackUpdateService. */
    private static MainActivity startMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The download finishes before the activity is built, so the intent carries a region whose
        // data already stands.
        intent.putExtra("region-item", SampleRegion.download());
        // This is registered before setup, so the bind MainActivity makes while being built finds
        // a binder instead of nothing.
        SampleRegion.bindTrackService(
                (RegionListingActivity.RegionItem) intent.getSerializableExtra("region-item"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    private static Settings startSettings(Intent intent) {
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        idle();
        return settings;
    }

    private static PreferenceFragment preferences(Settings settings) {
        // Settings hosts its PreferenceFragment in R.id.container through the framework fragment
        // manager, not the support one.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Only rows that have a place_height view are counted, so headers are skipped, and a list with
     * none fails instead of passing empty. For example, "1,200ft" matches "[0-9,]+ft", but fails
     * the "m" check because the text must end in m right after the digits.
     */
    private static void assertAltitudesIn(String unit, RecyclerView list) {
        int heights = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView height = list.getChildAt(i).findViewById(R.id.place_height);
            if (height == null) continue;
            heights++;
            assertTrue(height.getText() + " is not in " + unit, height.getText().toString().matches("[0-9,]+" + unit));
        }
        assertTrue("no altitudes shown", heights > 0);
    }

    @Test
    public void feetChosenInSettingsShowInThePlacesAndTheItinerary() {
        MainActivity main = startMain();
        RecyclerView places = main.findViewById(R.id.item_listing);
        assertAltitudesIn("m", places);

        main.onNavigationItemSelected(main.getNavigationDrawerFragment().getNavigationViewMenu().findItem(R.id.nav_settings));
        // Robolectric records the started intent instead of launching it, so the test builds
        // Settings from it and keeps it to deliver the result.
        ShadowActivity.IntentForResult toSettings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_CODE_SETTINGS, toSettings.requestCode);
        Settings settings = startSettings(toSettings.intent);

        // Units is the first row under its category header; its dialog lists metres, then feet.
        ListView rows = preferences(settings).getView().findViewById(android.R.id.list);
        // Clicking the row opens the list preference's dialog, which only appears once the looper
        // is idled.
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        // Leaving Settings sets its result, which depends on whether a preference changed during
        // this visit.
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Opened again and left as it is, Settings reports no change.
        Settings unchanged = startSettings(toSettings.intent);
        unchanged.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

        // Only the first Settings' result is delivered, under the recorded request code, so
        // MainActivity reloads with feet. The second instance's RESULT_CANCELED is never passed
        // on.
        shadowOf(main).receiveResult(toSettings.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        idle();
        // The same places view is checked again after MainActivity rebinds it.
        assertAltitudesIn("ft", places);

        main.onNavigationItemSelected(main.getNavigationDrawerFragment().getNavigationViewMenu().findItem(R.id.nav_itinerary));
        Screens.settle();
        RecyclerView itineraries = main.findViewById(R.id.item_listing);
        // The first itinerary row's selection container starts ItineraryDetailActivity, which is
        // built here from the recorded intent.
        itineraries.getChildAt(0).findViewById(R.id.itinerary_selection_container).performClick();
        ItineraryDetailActivity detail = Robolectric.buildActivity(ItineraryDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Screens.settle();
        assertAltitudesIn("ft", (RecyclerView) detail.findViewById(R.id.item_pager).findViewById(R.id.item_listing));
    }

    @Test
    public void productTourSkipReturnsToSettings() {
        // The tutorial was seen on the first run.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstrun", false).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Settings.class);
        // The region is created without downloading, since only the preference screen and the tour
        // are shown.
        intent.putExtra("region-item", SampleRegion.region());
        Settings settings = startSettings(intent);

        Preference tour = preferences(settings).findPreference(settings.getString(R.string.pref_app_intro));
        // The click listener is called directly, so no list position is needed to reach the tour
        // row.
        tour.getOnPreferenceClickListener().onPreferenceClick(tour);
        AppShowcaseActivity showcase = Robolectric.buildActivity(AppShowcaseActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        idle();
        assertFalse(showcase.isFinishing());

        showcase.findViewById(R.id.skip).performClick();
        assertTrue(showcase.isFinishing());
        // Skip finishes the tour without starting anything, so the back stack returns to Settings.
        // On the launch path, skip starts the region list instead.
        assertNull(shadowOf(showcase).getNextStartedActivity());
    }
}
