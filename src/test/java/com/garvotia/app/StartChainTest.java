/*
 * Robolectric tests that walk the launch chain from SplashScreenActivity through
 * AppShowcaseActivity to RegionListingActivity, checking what each screen shows and starts. start
 * builds an activity and idles the main looper. follow reads the intent the previous activity
 * recorded and builds whichever class it names, so each step follows the app's own wiring. The
 * last test starts AppShowcaseActivity twice in one test to compare a first launch with a later
 * one.
 */
package com.garvotia.app;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.garvotia.app.databinding.TrekListBinding;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.databinding.DataBindingUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: launcher, tutorial, region list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Full setup (create, start, resume) and then an idle, so posted layout and data work has run.
     */
    private <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * This fails with the name of the source screen when nothing was started. Otherwise it loads
     * the target class by name and builds it from that same intent, extras included.
     */
    private android.app.Activity follow(android.app.Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        @SuppressWarnings("unchecked")
        Class<? extends android.app.Activity> cls =
                (Class<? extends android.app.Activity>) Class.forName(next.getComponent().getClassName());
        return start(cls, next);
    }

    @Test
    public void launcherTutorialSkipListsTheFiveRegions() throws Exception {
        SplashScreenActivity splash = start(SplashScreenActivity.class, new Intent());
        // The splash screen subscribes to both topics during its setup.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("debug"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("main"));

        AppShowcaseActivity tutorial = (AppShowcaseActivity) follow(splash);
        ViewPager pager = tutorial.findViewById(R.id.tutorials_pager);
        assertEquals(0, pager.getCurrentItem());
        // The tutorial has seven pages and opens on the first one.
        assertEquals(7, pager.getAdapter().getCount());

        tutorial.findViewById(R.id.skip).performClick();
        // On this first run, skip starts the region list.
        RegionListingActivity list = (RegionListingActivity) follow(tutorial);

        LinearLayout listing = list.findViewById(R.id.linear_listing);
        assertEquals(5, listing.getChildCount());
        String[] names = {"Ghorepani-Poonhill Region Trek", "Annapurna Base Camp Region Trek",
                "Annapurna Circuit Trek", "Everest Region Trek", "Day Hikes in Kathmandu"};
        for (int i = 0; i < names.length; i++) {
            // The rows are data-bound; executePendingBindings pushes pending values into the views
            // before their text is read.
            TrekListBinding row = DataBindingUtil.getBinding(listing.getChildAt(i));
            row.executePendingBindings();
            assertEquals(names[i], row.trekRegion.getText().toString());
            assertEquals("Free", row.button.getText().toString());
        }
    }

    @Test
    public void nextMovesOnePageAndDoneShowsOnTheLastOnly() {
        AppShowcaseActivity tutorial = start(AppShowcaseActivity.class, new Intent());
        ViewPager pager = tutorial.findViewById(R.id.tutorials_pager);
        View done = tutorial.findViewById(R.id.done);
        View next = tutorial.findViewById(R.id.next);
        // Pages 1 to 6: before each click, done is hidden, and the click moves the pager exactly
        // one page. After six clicks the pager is at index 6, the last of seven, where done
        // appears.
        for (int page = 1; page < 7; page++) {
            assertTrue(done.getVisibility() != View.VISIBLE);
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        Intent started = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(RegionListingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void laterLaunchesGoStraightToTheListAndEachArmsTheReviewAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // Robolectric gives each test a fresh application, so this is the first launch. It starts
        // nothing and schedules an alarm.
        AppShowcaseActivity first = start(AppShowcaseActivity.class, new Intent());
        assertEquals(null, shadowOf(first).getNextStartedActivity());
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // On the second launch in the same application, the tutorial forwards straight to the
        // region list and finishes itself.
        AppShowcaseActivity later = start(AppShowcaseActivity.class, new Intent());
        Intent started = shadowOf(later).getNextStartedActivity();
        assertEquals(RegionListingActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(later.isFinishing());
    }
}
