/*
 * Robolectric tests for My Trek's start/stop control and TrackUpdateService, run against a
 * downloaded sample region with itinerary "1" selected. setUp starts and binds the service before
 * MainActivity is built. startTrek presses the control and answers the permission request by hand.
 * feed advances the clock an hour and simulates a GPS fix, which the service turns into the trail
 * places and ETA stored in Preferences. Because the dataset loads on a worker thread, results are
 * read through waitFor, which idles the main looper until a condition holds. The tests then check
 * Preferences, notifications by id, broadcasts and the visible text of the trek and place screens.
 */
package com.garvotia.app;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.garvotia.app.fragments.FragmentPlace;
import com.garvotia.app.fragments.FragmentTrek;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.services.TrackUpdateService;
import com.garvotia.app.testsupport.SampleRegion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Trek's start/stop control and the tracking service: positions fed along the sample
 * itinerary's GPX track come back as the current and upcoming place and ETA, the last place
 * reached ends the trek, off-route and fast-climb positions post their alerts, and stopping ends
 * the tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class TrekTrackingTest {

    private Application app;
    private RegionListingActivity.RegionItem region;
    private MainActivity activity;
    /**
     * This fixed starting timestamp grows by one hour on each feed, so successive fixes carry
     * increasing times one hour apart.
     */
    private long time = 1_700_000_000_000L;

    @Before
    public void setUp() {
        region = SampleRegion.download();
        app = RuntimeEnvironment.getApplication();
        // the Everest Base Camp Trek: Lukla, Phakding, Namche Bazaar, Tengboche, Dingboche, Lobuche
        new Preferences(app).setSelectedItinerary(region, "1");

        // The service is started with the region and its binder registered before MainActivity is
        // built, so the activity's bind during setup succeeds.
        SampleRegion.bindTrackService(region);

        Intent intent = new Intent(app, MainActivity.class).putExtra("region-item", region);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void positionsAlongTheTrackReachPreferencesAndThePlaceScreen() {
        startTrek();
        Preferences preferences = activity.getPreference();

        feed(27.70490, 86.72537, 2777);   // between Lukla and Phakding
        // The first fix lies between places 1 and 2, so the next place becomes "2" while the
        // current place stays "1".
        waitFor(() -> "2".equals(preferences.getTrailPlaceB()));
        assertEquals("1", preferences.getCurrentPlaceId());

        feed(27.76147, 86.71353, 2887);   // past Phakding
        waitFor(() -> "3".equals(preferences.getTrailPlaceB()));
        assertEquals("2", preferences.getCurrentPlaceId());
        // After passing Phakding, the next place is "3", the current place is "2" and the ETA is
        // 1; the place screen shows this as "1 day".
        assertEquals(1, preferences.getETA());

        feed(27.5, 86.5, 2500);            // far from the route
        // The off-route case is detected by the notification posted under COMPLETED_NOTIF_ID. The
        // flag and the last broadcast are checked only after that notification appears.
        waitFor(() -> notification(TrackUpdateService.COMPLETED_NOTIF_ID) != null);
        assertTrue(preferences.getOutOfTrackStatus());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(TrackUpdateService.LOCATION_UPDATE_ACTION, broadcasts.get(broadcasts.size() - 1).getAction());

        // the place screen of Phakding, opened from the Places list, shows the upcoming place
        PlaceDetailsActivity details = openPlace(1);
        assertEquals("Namche Bazaar", text(details.getWindow().getDecorView(), R.id.upcoming));
        assertEquals("1 day", text(details.getWindow().getDecorView(), R.id.time_remaining));
        // Clicking the upcoming place opens that place's screen, with its PlaceData carried in the
        // "key-place-data" extra.
        details.findViewById(R.id.upcoming).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals("Namche Bazaar", ((PlaceData) next.getSerializableExtra("key-place-data")).getName());
    }

    @Test
    public void stoppingEndsTheTracking() {
        FragmentTrek trek = startTrek();
        feed(27.70490, 86.72537, 2777);
        waitFor(() -> "2".equals(activity.getPreference().getTrailPlaceB()));

        // A click while tracked stops the trek: the tracked flag clears, the button text resets
        // and the tracking notification is removed.
        trek.getView().findViewById(R.id.track_trek_controller).performClick();
        idle();
        assertFalse(activity.getPreference().isTrekTracked(region));
        assertEquals("Start Trek", text(trek.getView(), R.id.trek_status_message));
        assertNull(notification(TrackUpdateService.TRACK_NOTIF_ID));
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // No GPS requests remain registered once tracking has ended.
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void aNewTrekFollowsTheItineraryChosenSinceTheLastOne() {
        FragmentTrek trek = startTrek();
        feed(27.70490, 86.72537, 2777);
        waitFor(() -> "2".equals(activity.getPreference().getTrailPlaceB()));
        trek.getView().findViewById(R.id.track_trek_controller).performClick();
        idle();

        // the Namche Bazaar Trek, chosen as the Itinerary screen does, ends at Namche Bazaar
        activity.getPreference().setSelectedItinerary(region, "2");
        Bundle bundle = new Bundle();
        bundle.putString("selectedItinerary", "2");
        // Besides the stored preference, the bound service is told of itinerary "2" through
        // MainActivity before tracking restarts.
        activity.onSendMessage(bundle, TrackUpdateService.MSG_SET_DATA, 0, 0);
        idle();
        // The permissions stay granted from startTrek, and the test goes straight on to feeding a
        // fix.
        trek.getView().findViewById(R.id.track_trek_controller).performClick();
        idle();
        feed(27.80500, 86.71400, 3440);
        // Place 3, Namche Bazaar, is the last place of itinerary 2, so reaching it both completes
        // and ends the trek.
        waitFor(() -> "3".equals(activity.getPreference().getCurrentPlaceId()));
        assertTrue(activity.getPreference().isTrekCompleted(region));
        // the last place reached ends the tracking, and My Trek's button offers a new start
        assertFalse(activity.getPreference().isTrekTracked(region));
        assertEquals("Start Trek", text(trek.getView(), R.id.trek_status_message));
    }

    @Test
    public void theNotificationsCancelStopsTheTrek() {
        FragmentTrek trek = startTrek();
        RemoteViews content = notification(TrackUpdateService.TRACK_NOTIF_ID).contentView;
        // The notification's RemoteViews are inflated into a real view so that their text can be
        // read and their cancel button clicked.
        View shown = content.apply(app, new FrameLayout(app));
        assertEquals("Tracking your trek route", text(shown, R.id.notificationText));

        shown.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(activity.getPreference().isTrekTracked(region));
        assertNull(notification(TrackUpdateService.TRACK_NOTIF_ID));
        assertEquals("Start Trek", text(trek.getView(), R.id.trek_status_message));
    }

    @Test
    public void withGpsOffTheTrekDoesNotStart() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Permissions are granted before the click, so the press reaches the GPS check, which
        // shows a dialog and leaves the trek unstarted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentTrek trek = myTrek();

        trek.getView().findViewById(R.id.track_trek_controller).performClick();
        idle();
        assertEquals("Please activate your GPS to start tracking.",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        assertFalse(activity.getPreference().isTrekTracked(region));
        assertEquals("Start Trek", text(trek.getView(), R.id.trek_status_message));
    }

    @Test
    public void aFastClimbPostsTheClimbAlert() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_climb_alerts), true).commit();
        startTrek();
        // The first fix at Namche Bazaar sets the baseline altitude, so no climb alert is posted
        // yet.
        feed(27.80500, 86.71400, 3440);   // Namche Bazaar
        waitFor(() -> "4".equals(activity.getPreference().getTrailPlaceB()));
        assertNull(notification(TrackUpdateService.CLIMB_NOTIFICATION_ID));

        // feed moves time forward by one hour, so this fix is 3950 − 3440 = 510 m higher one hour
        // later, which posts the climb alert but not the avalanche alert.
        feed(27.83620, 86.76420, 3950);   // Tengboche, 510 m higher within the day
        waitFor(() -> notification(TrackUpdateService.CLIMB_NOTIFICATION_ID) != null);
        assertNull(notification(TrackUpdateService.AVALANCHE_NOTIFICATION_ID));
    }

    /**
     * This switches the place pager to page 1, the Places list, clicks the given row and builds
     * PlaceDetailsActivity from the recorded intent. It then waits until the upcoming text is
     * filled in, because that text loads off the main thread.
     */
    private PlaceDetailsActivity openPlace(int row) {
        FragmentPlace place = (FragmentPlace) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        place.getViewPager().setCurrentItem(1);
        idle();
        RecyclerView list = place.getAdapter().getFragmentForPosition(1).getView().findViewById(R.id.item_listing);
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PlaceDetailsActivity details = Robolectric.buildActivity(PlaceDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.findViewById(R.id.upcoming) != null
                && !String.valueOf(((TextView) details.findViewById(R.id.upcoming)).getText()).isEmpty());
        return details;
    }

    /**
     * Page 0 of the place pager holds FragmentTrek. The title and the "Start Trek" text are
     * checked as preconditions before the control is used.
     */
    private FragmentTrek myTrek() {
        FragmentPlace place = (FragmentPlace) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        place.getViewPager().setCurrentItem(0);
        idle();
        FragmentTrek trek = (FragmentTrek) place.getAdapter().getFragmentForPosition(0);
        RecyclerView itinerary = trek.getView().findViewById(R.id.item_listing);
        assertEquals("Everest Base Camp Trek", text(itinerary.getChildAt(0), R.id.itinerary_title));
        assertEquals("Start Trek", text(trek.getView(), R.id.trek_status_message));
        return trek;
    }

    /**
     * The first click only requests location permissions. Robolectric shows no permission dialog,
     * so the grant is made on the shadow app and the result is passed to
     * onRequestPermissionsResult by hand. After that the trek is tracked, the button reads "Stop
     * Trek" and the tracking notification is posted.
     */
    private FragmentTrek startTrek() {
        FragmentTrek trek = myTrek();

        trek.getView().findViewById(R.id.track_trek_controller).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();

        assertTrue(activity.getPreference().isTrekTracked(region));
        assertEquals("Stop Trek", text(trek.getView(), R.id.trek_status_message));
        assertNotNull(notification(TrackUpdateService.TRACK_NOTIF_ID));
        return trek;
    }

    /**
     * The fix's wall time and the shadow clock both advance by one hour, so elapsedRealtimeNanos
     * stays in step. For example, the second feed in a test stamps the start time plus 7,200,000
     * ms. simulateLocation then delivers the fix to the listeners registered for GPS.
     */
    private void feed(double latitude, double longitude, double altitude) {
        time += 3_600_000L;
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        location.setTime(time);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    private Notification notification(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    /**
     * This returns null for a hidden view, so an expected text fails on a hidden view and
     * assertNull can check that a view is hidden.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? String.valueOf(view.getText()) : null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds: the dataset loads on a worker thread. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // The deadline is ten seconds of wall time, idling and sleeping 10 ms per round. On an
        // interrupt, the flag is restored and the method returns without asserting. Otherwise the
        // final check fails the test if time ran out.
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
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
