/*
 * Exercises the periodic review pull end to end. Launching MainActivity and AppShowcaseActivity
 * for a downloaded region is expected to schedule an alarm aimed at ReviewAlarmReceiver. Firing
 * that alarm's PendingIntent is expected to start PullReviewService, which fetches new reviews and
 * stores them. First, a review is posted to the server over HTTP, signed with a timestamp and
 * hash, so the pull has something new. The checks cover the stored rows, the two success dates in
 * Preferences, the wake lock and a posted notification. The boot test checks only that
 * AlarmBootReceiver schedules the alarm again.
 */
package com.garvotia.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.receivers.AlarmBootReceiver;
import com.garvotia.app.receivers.ReviewAlarmReceiver;
import com.garvotia.app.services.PullReviewService;
import com.garvotia.app.testsupport.SampleRegion;
import com.garvotia.app.utils.DateFunctions;
import com.garvotia.app.utils.Utilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.garvotia.app.LodgeScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The review pull: the alarm armed at launch (and again after a boot) starts PullReviewService,
 * which brings in the reviews posted since the last pull.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewPullTest {

    @After
    public void tearDown() {
        SampleRegion.stop();
    }

    @Test
    public void pullBringsInAReviewPostedMeanwhile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // download gives a region whose data is already stored, so the pull adds to reviews that
        // are there from the start.
        RegionListingActivity.RegionItem region = SampleRegion.download();
        SampleRegion.bindTrackService();
        Intent main = new Intent(app, MainActivity.class);
        main.putExtra("region-item", region);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Robolectric.buildActivity(AppShowcaseActivity.class).setup();
        // Only the alarm whose saved intent names ReviewAlarmReceiver is taken. It must exist by
        // now, or the send below throws.
        ShadowAlarmManager.ScheduledAlarm alarm = reviewAlarm();

        // Another traveller reviews Khumbu Lodge; the pull comes a second later.
        post("{\"unique_id\":\"900\",\"stay_eat_id\":\"4\",\"title\":\"Yak stew\",\"review_text\":\"Hearty.\","
                + "\"rating_cleanliness\":7,\"rating_friendliness\":8,\"rating_service\":9,\"reviewed_by\":\"Kim\"}");
        Thread.sleep(1100);
        // Sending the PendingIntent delivers the broadcast, and idling lets the receiver run and
        // request the service.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = startedService(PullReviewService.class);
        // Robolectric records startService calls without running the service. So the recorded
        // intent is used to build and start it here, with flags 0 and start id 1.
        Robolectric.buildService(PullReviewService.class, service).create().startCommand(0, 1);

        // The alarm's wake lock is held until the pulled reviews are stored.
        Thread.sleep(500);
        // getLatestWakeLock is the most recently created lock. It must still be held half a second
        // in, and idleUntil's result must be true, so the release has to happen.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(idleUntil(() -> !ShadowPowerManager.getLatestWakeLock().isHeld()));
        Preferences preferences = new Preferences(app);
        // The posted review is found by its title. Its stay_eat_id and reviewed_by values must
        // land in the stay_eat_id and by columns.
        List<String[]> pulled = rows("SELECT stay_eat_id, by FROM review_stay_eat WHERE title = ?", "Yak stew");
        assertEquals(1, pulled.size());
        assertArrayEquals(new String[]{"4", "Kim"}, pulled.get(0));
        // Six rows are expected after the pull, counting the reviews stored by the download and
        // the one pulled.
        assertEquals(6, rows("SELECT * FROM review_stay_eat").size());
        assertNotNull(preferences.getReviewDBSuccessDate(region));
        // Equal dates tie the database success to the same pull as the API success.
        assertEquals(preferences.getReviewApiSuccessDate(region), preferences.getReviewDBSuccessDate(region));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may appear only after further idling, so the check idles until at least
        // one is posted.
        assertTrue(idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
    }

    @Test
    public void bootArmsTheReviewAlarmAgain() {
        // The receiver is called directly with a boot intent and no screen is launched, so any
        // review alarm found can only come from it.
        new AlarmBootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertNotNull(reviewAlarm());
    }

    /** The scheduled alarm whose broadcast reaches ReviewAlarmReceiver. */
    private ShadowAlarmManager.ScheduledAlarm reviewAlarm() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Alarms are matched by the receiver class named in their saved intent; null is
            // returned when none matches.
            if (ReviewAlarmReceiver.class.getName().equals(intent.getComponent().getClassName())) return alarm;
        }
        return null;
    }

    private Intent startedService(Class<?> cls) {
        Intent intent;
        // Each call removes the next recorded service start. Starts of other services before the
        // wanted one are consumed and no longer seen by later calls.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** Posts a review to the stand-in server as any app would. */
    private void post(String review) throws Exception {
        // The body is signed by appending timestamp and hash fields: replacing "}" puts them
        // before the closing brace. This holds because the review JSON contains exactly one "}".
        // So ..."reviewed_by":"x"} becomes ..."reviewed_by":"x","timestamp":"t","hash":"h"}.
        String timestamp = DateFunctions.currentTimeStamp();
        String body = review.replace("}", ",\"timestamp\":\"" + timestamp + "\",\"hash\":\""
                + Utilities.getHashForAPI(timestamp) + "\"}");
        // The URL is BASE_URL, then the flavor, then /create/stay-eat-review. Any status other
        // than 200 fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(BuildConfig.BASE_URL + "/"
                + SampleRegion.FLAVOR + "/create/stay-eat-review").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // Closing the stream completes the body before getResponseCode reads the server's answer.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
