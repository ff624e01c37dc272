/*
 * Checks the offline-review path against the sample region's server. setUp clears the active
 * network and writes a review through the lodge screens. It then asserts three things: the form's
 * result reports it pending, the stored row has sync_status "0", and the region is flagged as
 * having pending comments. The online NetworkInfo captured before the network is cleared is what
 * the tests later restore. syncStatus reads the review's row by its title, and tearDown stops the
 * sample server.
 */
package com.garvotia.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.services.CommentSyncService;
import com.garvotia.app.testsupport.SampleRegion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.garvotia.app.LodgeScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A review written offline waits, flagged as pending, until MainActivity finds the device online
 * and CommentSyncService posts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentSyncTest {

    private RegionListingActivity.RegionItem region;
    private ConnectivityManager connectivity;
    private NetworkInfo online;
    private Preferences preferences;

    @Before
    public void setUp() throws Exception {
        region = SampleRegion.download();
        Application app = RuntimeEnvironment.getApplication();
        preferences = new Preferences(app);
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Captured before the next line clears it, so the tests can put the original network back.
        online = connectivity.getActiveNetworkInfo();

        // With no active network the shadow reports the device offline, so the review is saved
        // locally without being posted.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LodgeCommentActivity form = writeReview(openLodge(lodgeIntent(region, place(1), lodge(1, 2))), "Quiet rooms");

        assertEquals("sync_pending", shadowOf(form).getResultIntent().getStringExtra("sync_status"));
        assertEquals(app.getString(R.string.comment_sync_pending), ShadowToast.getTextOfLatestToast());
        // A stored value of "0" marks the review as unsent; after a successful upload the first
        // test expects "1".
        assertEquals("0", syncStatus());
        assertTrue(preferences.isCommentsPendingSync(region));
    }

    @After
    public void tearDown() {
        SampleRegion.stop();
    }

    @Test
    public void reviewWrittenOfflineIsSentLaterByCommentSyncService() throws Exception {
        assertFalse(serverReviews().contains("Quiet rooms"));
        // The network is restored before MainActivity is built, so whatever MainActivity checks at
        // start-up already sees a connection.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        SampleRegion.bindTrackService();
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        main.putExtra("region-item", region);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();

        // Robolectric only records startService; the next line builds the service from the
        // recorded intent and runs onStartCommand with startId 1.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(CommentSyncService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(CommentSyncService.class, service).create().startCommand(0, 1);

        // The upload finishes asynchronously, so this polls until the pending flag clears, which
        // the test expects only after the post succeeds.
        assertTrue(idleUntil(() -> !preferences.isCommentsPendingSync(region)));
        assertEquals("1", syncStatus());
        assertTrue(serverReviews().contains("\"title\":\"Quiet rooms\""));
    }

    @Test
    public void failedUploadLeavesTheReviewPending() {
        // With the server stopped the upload fails, while the restored network still reports the
        // device online.
        SampleRegion.stop();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentSyncService.class);
        intent.putExtra("region-item", region);

        CommentSyncService service = Robolectric.buildService(CommentSyncService.class, intent).create()
                .startCommand(0, 1).get();

        // Waits for the service to stop itself; by then it has given up, and both the row status
        // and the pending flag must be unchanged.
        assertTrue(idleUntil(() -> shadowOf(service).isStoppedBySelf()));
        assertEquals("0", syncStatus());
        assertTrue(preferences.isCommentsPendingSync(region));
    }

    private String syncStatus() {
        // Returns the first column of the first row that matches the title; get(0) throws if the
        // review row was never stored.
        return rows("SELECT sync_status FROM review_stay_eat WHERE title = ?", "Quiet rooms").get(0)[0];
    }
}
