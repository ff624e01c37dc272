/*
 * Tests drive the lodge screen and its review form under Robolectric against the sample region
 * that setUp downloads and tearDown stops. The LodgeScreens helpers build the lodge intent the way
 * the lodge list builds it, tap the comment button and fill and submit the form. The form's result
 * is handed back to the lodge screen. Each test then checks what was written to the region
 * database, what the server lists and what the lodge screen shows.
 */
package com.garvotia.app;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvotia.app.testsupport.SampleRegion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.garvotia.app.LodgeScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a review from the lodge screen: the form's checks, the review stored and posted at once,
 * and the limits on who may review.
 */
@RunWith(RobolectricTestRunner.class)
public class LodgeReviewTest {

    /**
     * Region passed as the "region-item" extra of every lodge intent; replaced before each test.
     */
    private RegionListingActivity.RegionItem region;

    @Before
    public void setUp() {
        // The download must come first: place(), lodge() and rows() all query the region database
        // it leaves open.
        region = SampleRegion.download();
    }

    @After
    public void tearDown() {
        SampleRegion.stop();
    }

    @Test
    public void formRefusesAnEmptyTitleAndABadEmail() {
        // Lodge 2 at place 1 starts with no review from this user, so the comment tap starts the
        // form.
        LodgeDetailActivity detail = openLodge(lodgeIntent(region, place(1), lodge(1, 2)));
        // The form is built from the intent the comment tap started for a result, so it gets
        // exactly the extras the lodge screen passes.
        LodgeCommentActivity form = Robolectric.buildActivity(LodgeCommentActivity.class,
                tapComment(detail).intent).setup().get();
        // The email has no @ and the title is empty, while the name and review are filled, so
        // exactly two fields should carry errors.
        fill(form, "Ana", "ana.example.org", "", "Slept well.");

        form.findViewById(R.id.submit_feedback).performClick();
        // The submit click posts work to the main looper, and idling runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // A refused submit keeps the form open instead of finishing it.
        assertFalse(form.isFinishing());
        assertEquals(form.getString(R.string.comment_title_empty),
                String.valueOf(((TextView) form.findViewById(R.id.comment_title)).getError()));
        assertEquals(form.getString(R.string.email_invalid),
                String.valueOf(((TextView) form.findViewById(R.id.email)).getError()));
        // The filled name must get no error, which shows the check is per field.
        assertNull(((TextView) form.findViewById(R.id.username)).getError());
        assertNotNull(findText(form.getWindow().getDecorView(), form.getString(R.string.missing_fields)));
        // Nothing reached the database: rows() returns every column as text, so the count is
        // compared with "0".
        assertEquals("0", rows("SELECT count(*) FROM review_stay_eat WHERE stay_eat_id = 2").get(0)[0]);
    }

    @Test
    public void formOffersTheDeviceAccountsEmailOnceAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        // Without GET_ACCOUNTS the form cannot read the accounts, so the permission is granted
        // before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("ana@example.org", "com.google"));
        // A second account whose name is not an email address; the form must leave it out of the
        // suggestions.
        shadowOf(AccountManager.get(app)).addAccount(new Account("Ana", "com.example.chat"));
        LodgeDetailActivity detail = openLodge(lodgeIntent(region, place(1), lodge(1, 2)));

        LodgeCommentActivity form = Robolectric.buildActivity(LodgeCommentActivity.class,
                tapComment(detail).intent).setup().get();

        // The suggestion adapter is set while the form is set up, before any typing.
        ListAdapter offered = ((AutoCompleteTextView) form.findViewById(R.id.email)).getAdapter();
        assertEquals(1, offered.getCount());
        assertEquals("ana@example.org", offered.getItem(0));
    }

    @Test
    public void reviewPostedOnlineReachesTheServerAndIsStoredSynced() throws Exception {
        LodgeDetailActivity detail = openLodge(lodgeIntent(region, place(1), lodge(1, 2)));

        // writeReview fails the test if the form does not finish within 20 s, and it waits for the
        // lodge screen to swap in a new adapter.
        LodgeCommentActivity form = writeReview(detail, "Quiet rooms");

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The form reports back through its result intent whether the post reached the server.
        assertEquals("sync_successful", shadowOf(form).getResultIntent().getStringExtra("sync_status"));
        List<String[]> stored = rows("SELECT sync_status, by, cleanliness FROM review_stay_eat"
                + " WHERE stay_eat_id = 2 AND title = ?", "Quiet rooms");
        assertEquals(1, stored.size());
        // A sync_status of "1" is what a successful post leaves; cleanliness 9 is the first answer
        // fill() gives.
        assertArrayEquals(new String[]{"1", "Ana", "9"}, stored.get(0));
        // The tracker row for this lodge and place is what later comment taps are refused by.
        assertEquals(1, rows("SELECT * FROM user_comment_tracker WHERE lodge_id = 2 AND place_id = 1").size());
        // A plain substring check on the server's JSON list, enough to show the title arrived.
        assertTrue(serverReviews().contains("\"title\":\"Quiet rooms\""));

        // The lodge screen says so and shows the review.
        assertEquals(detail.getString(R.string.comment_sync_successful), ShadowToast.getTextOfLatestToast());
        // The new review is expected as the list's last row, its title the first text shown.
        List<View> rows = rowViews((RecyclerView) detail.findViewById(R.id.lodge_details_recycler));
        assertEquals("Quiet rooms", texts(rows.get(rows.size() - 1)).get(0));

        // The same lodge cannot be reviewed twice.
        assertNull(tapComment(detail));
        // A refused tap starts nothing and shows the denied message on the lodge screen.
        assertNotNull(findText(detail.getWindow().getDecorView(), detail.getString(R.string.denied_lodge_comment)));
    }

    @Test
    public void ratingsShownAreTheAveragesOfTheReviewsListed() {
        // Hotel Namche has one review (9/8/9); the form answers cleanliness 9, friendliness 8, services 7.
        LodgeDetailActivity detail = openLodge(lodgeIntent(region, place(3), lodge(3, 3)));
        // The form's ratings are added to the one existing review of lodge 3.
        writeReview(detail, "Second stay");

        List<View> rows = rowViews((RecyclerView) detail.findViewById(R.id.lodge_details_recycler));
        // Row 0 opens with the overall score and, in parentheses, the number of reviews, now 2.
        assertEquals(Arrays.asList("4.2", "(2)"), texts(rows.get(0)).subList(0, 2));
        // Row 4 is the ratings row, with each score shown before its label.
        assertEquals(Arrays.asList("9", "Cleanliness", "7", "Services", "8", "Friendliness"), texts(rows.get(4)));
    }

    @Test
    public void fourthReviewAtOnePlaceIsRefused() {
        // Moving lodges 3 and 4 to place 1 gives that place four lodges.
        execute("UPDATE stay_eat SET place_id = 1 WHERE id IN (3, 4)");
        for (long lodgeId = 1; lodgeId <= 3; lodgeId++) {
            // Each lodge gets its own review, so no refusal here comes from reviewing the same
            // lodge twice.
            writeReview(openLodge(lodgeIntent(region, place(1), lodge(1, lodgeId))), "Review " + lodgeId);
        }
        // One tracker row per review, all at place 1.
        assertEquals(3, rows("SELECT * FROM user_comment_tracker WHERE place_id = 1").size());

        LodgeDetailActivity fourth = openLodge(lodgeIntent(region, place(1), lodge(1, 4)));

        // Lodge 4 has no review yet, so the refusal comes from the count of three at the place.
        assertNull(tapComment(fourth));
        assertNotNull(findText(fourth.getWindow().getDecorView(), fourth.getString(R.string.denied_lodge_comment)));
    }
}
