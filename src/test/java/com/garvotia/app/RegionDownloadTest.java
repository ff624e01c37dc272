/*
 * Drives the region download end to end under Robolectric. A row button on RegionListingActivity
 * starts DownloadProgressActivity for result, and SampleRegion.startDownload runs that screen to
 * its end state. The test then checks the stored tables, the unpacked files, the screen's texts
 * and the list button's label. Tests that reach the server call SampleRegion.startServer first.
 * Expected row and file counts are read from the JSON files under DATA. The list controller is
 * paused while the progress screen runs and resumed afterwards, which is when its labels are
 * expected to change.
 */
package com.garvotia.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.testsupport.SampleRegion;
import com.garvotia.app.utils.Utilities;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The region download: Free on the region list, DownloadProgressActivity and
 * DownloadRegionDataService against the stand-in backend (stubs/server) on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionDownloadTest {

    /**
     * Holds one JSON list file per data source plus a files folder. list and nested read from it,
     * and the first test compares table rows and unpacked files against it.
     */
    private static final File DATA = new File("stubs/server/data/everest");

    @Test
    public void freeOnTheListStoresTheRegionAndEndsOnOpen() throws Exception {
        SampleRegion.startServer();
        // startList idles the main looper after setup, so the list's rows exist before button
        // looks them up.
        ActivityController<RegionListingActivity> controller = startList();
        RegionListingActivity list = controller.get();
        RegionListingActivity.RegionItem everest = SampleRegion.region();
        assertEquals("Free", button(list, everest).getText().toString());

        button(list, everest).performClick();
        // receiveResult in the retry test looks up the request code from this same started intent,
        // so the code asserted below is the one the list gets its result under.
        ShadowActivity.IntentForResult progress = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DownloadProgressActivity.class.getName(), progress.intent.getComponent().getClassName());
        assertEquals(100, progress.requestCode);
        // Pausing the list matches it leaving the foreground while the progress screen is in
        // front. The resume near the end is when the label is expected to change.
        controller.pause();
        // startDownload builds the progress screen from the list's own intent and returns it once
        // the download has ended. OPEN and 100% mark a finished download.
        DownloadProgressActivity screen = SampleRegion.startDownload(progress.intent);
        assertEquals("OPEN", text(screen, R.id.btn_progress_open));
        assertEquals("100%", text(screen, R.id.tv_percentage));

        // each list's rows, the files, the search tables
        Utilities.initFlavoredDatabase(RuntimeEnvironment.getApplication(), everest.flavor);
        // Each pair names a database table and the JSON list whose item count it must equal. For
        // example, relation_placecards must hold as many rows as place_placecard.json has items. A
        // null means the table has no one-to-one source and is checked separately below.
        final String[][] tables = {{"places", "places"}, {"itinerary", "itinerary"}, {"placecard", "placecard"},
                {"relation_placecards", "place_placecard"}, {"sidetrips", "sidetrip"}, {"stay_eat", "stay_eat"},
                {"review_stay_eat", "stay_eat_review"}, {"trail", "trail"}, {"citations", "image_citation"},
                {"attractions", "attractions"}, {"checklist", "checklist_items"},
                {"guidebook_safety", "guidebook_saftey"}, {"place_fts", null}, {"guidebook_fts", null},
                {"room_types", null}, {"checklists_for_guide_safety", null}};
        // Counts are gathered inside the database callback and compared only after it returns.
        final Map<String, Long> rows = new HashMap<>();
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                for (String[] table : tables) {
                    // count(*) without GROUP BY always yields exactly one row, so moveToFirst
                    // needs no check. Try-with-resources closes each cursor before the next table
                    // is counted.
                    try (Cursor cursor = db.rawQuery("SELECT count(*) FROM " + table[0], null)) {
                        cursor.moveToFirst();
                        rows.put(table[0], cursor.getLong(0));
                    }
                }
            }
        });
        for (String[] table : tables) {
            // The table name is the assertion message, so a mismatch names the failing table.
            if (table[1] != null) assertEquals(table[0], list(table[1]).size(), (long) rows.get(table[0]));
        }
        // room_types rows come from arrays nested in stay_eat items. If two lodges list 3 and 2
        // room types, 5 rows are expected.
        assertEquals(nested("stay_eat", "room_types"), (long) rows.get("room_types"));
        // Likewise, checklists_for_guide_safety must equal the summed sizes of every
        // guidebook_saftey item's checklists array.
        assertEquals(nested("guidebook_saftey", "checklists"), (long) rows.get("checklists_for_guide_safety"));
        // The full-text tables are only bounded below: at least one row per place or guidebook
        // item, possibly more.
        assertTrue(rows.get("place_fts") >= list("places").size());
        assertTrue(rows.get("guidebook_fts") >= list("guidebook_saftey").size());
        // Every name in the files folder must exist as a regular file under the region's
        // fileReference directory. Extra files there are not checked.
        for (String name : new File(DATA, "files").list()) {
            assertTrue(name, new File(everest.fileReference, name).isFile());
        }
        assertTrue(Utilities.isRegionDownloaded(RuntimeEnvironment.getApplication(), everest));

        // OPEN opens the region; back on the list its button reads Open
        screen.findViewById(R.id.btn_progress_open).performClick();
        // runs ButterKnife's re-enable post, which would else be dropped and block later clicks
        shadowOf(Looper.getMainLooper()).idle();
        // The OPEN click must start MainActivity with the same RegionItem, compared with equals.
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(everest, main.getSerializableExtra(RegionListingActivity.RegionItem.EXTRA_TAG));
        // After the resume, the row that read Free is expected to read Open.
        controller.resume();
        assertEquals("Open", button(list, everest).getText().toString());
    }

    @Test
    public void anArchiveFileThatCannotBeWrittenLeavesTheRegionUnfinished() {
        SampleRegion.startServer();
        RegionListingActivity.RegionItem everest = SampleRegion.region();
        // a folder stands where one of the archive's files is to be written
        assertTrue(new File(everest.fileReference, "ebc_track.gpx").mkdirs());
        // This uses the no-argument startDownload. The folder in the archive file's place makes
        // unpacking fail, so the screen must not reach OPEN.
        DownloadProgressActivity screen = SampleRegion.startDownload();
        assertFalse("OPEN".equals(text(screen, R.id.btn_progress_open)));
        // A failed unpack must not leave the region marked as downloaded.
        assertFalse(Utilities.isRegionDownloaded(RuntimeEnvironment.getApplication(), everest));
        // the archive stays for the next start to unpack
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), everest.zipName).isFile());
    }

    @Test
    public void aRefusedDownloadOffersTryAgainAndTheListRetry() {
        SampleRegion.startServer();
        ActivityController<RegionListingActivity> controller = startList();
        RegionListingActivity list = controller.get();
        // the stand-in holds no data for this region and answers its requests with 404
        RegionListingActivity.RegionItem poonhill =
                RegionListingActivity.RegionItem.create(RuntimeEnvironment.getApplication(), "poonhill");
        // Even for a region the server refuses, the row button still starts the progress screen
        // for result.
        button(list, poonhill).performClick();
        ShadowActivity.IntentForResult progress = shadowOf(list).getNextStartedActivityForResult();
        controller.pause();
        DownloadProgressActivity screen = SampleRegion.startDownload(progress.intent);
        // Refused requests leave both progress lines showing their failure text, and the button
        // offers Try Again.
        assertEquals("Try Again", text(screen, R.id.btn_progress_open));
        assertEquals("x__x Api Download failed", text(screen, R.id.api_download_progress));
        assertEquals("x__x File Download failed", text(screen, R.id.file_download_progress));
        assertFalse(Utilities.isRegionDownloaded(RuntimeEnvironment.getApplication(), poonhill));

        // Back finishes the progress screen. Robolectric does not hand a finished activity's
        // result to its caller on its own, so receiveResult passes the result code and data to the
        // list before it resumes.
        screen.onBackPressed();
        shadowOf(list).receiveResult(progress.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        controller.resume();
        // A region whose download failed is expected to show Retry on its row.
        assertEquals("Retry", button(list, poonhill).getText().toString());
    }

    @Test
    public void aLostNetworkShowsItsSnackbar() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. No server is started in this
        // test, so the failure comes before any request could succeed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DownloadProgressActivity screen = SampleRegion.startDownload();
        assertEquals("Try Again", text(screen, R.id.btn_progress_open));
        // texts gathers every TextView under the window's decor view, so the snackbar message is
        // found wherever it sits in the hierarchy.
        assertTrue(texts(screen.getWindow().getDecorView(), new ArrayList<String>())
                .contains("Please make sure you're connected."));

        // Try Again restarts the download and says so.
        screen.findViewById(R.id.btn_progress_open).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog's positive button before the status text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Downloading...", text(screen, R.id.status_text));
    }

    /**
     * The list, resumed while a download runs, stores the finished region's steps, not those of
     * the region clicked last.
     */
    @Test
    public void theListMarksTheRegionThatFinishedNotTheLastClicked() {
        SampleRegion.startServer();
        RegionListingActivity list = startList().get();
        RegionListingActivity.RegionItem everest = SampleRegion.region();
        RegionListingActivity.RegionItem poonhill =
                RegionListingActivity.RegionItem.create(RuntimeEnvironment.getApplication(), "poonhill");
        // Both clicks start progress screens before either one runs, so poonhill is the last
        // clicked region when everest finishes.
        button(list, everest).performClick();
        Intent everestProgress = shadowOf(list).getNextStartedActivityForResult().intent;
        button(list, poonhill).performClick();
        Intent poonhillProgress = shadowOf(list).getNextStartedActivityForResult().intent;

        assertEquals("OPEN", text(SampleRegion.startDownload(everestProgress), R.id.btn_progress_open));
        // Everest's row must read Open even though poonhill was clicked after it.
        assertEquals("Open", button(list, everest).getText().toString());
        // poonhill was never downloaded: the stand-in refuses it
        assertEquals("Try Again", text(SampleRegion.startDownload(poonhillProgress), R.id.btn_progress_open));
    }

    private static ActivityController<RegionListingActivity> startList() {
        // the tutorial passes this extra on (null) when it opens the list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionListingActivity.class);
        intent.putExtra(RegionListingActivity.ListItem.KEY_LIST_ITEM, (String) null);
        // setup drives the activity through create, start, postCreate, resume and visible. The
        // idle after it runs work posted during those steps, so the rows are filled.
        ActivityController<RegionListingActivity> controller =
                Robolectric.buildActivity(RegionListingActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Button button(RegionListingActivity list, RegionListingActivity.RegionItem region) {
        // Row views are taken to follow dataList order, so the list index picks the row. indexOf
        // uses RegionItem equals. A region not in the list gives -1, getChildAt returns null, and
        // the call after it throws.
        int position = list.dataList.indexOf(region);
        return ((ViewGroup) list.findViewById(R.id.linear_listing)).getChildAt(position).findViewById(R.id.button);
    }

    private static String text(DownloadProgressActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that appends to found and returns it, so one list gathers the whole tree's
     * texts. Visibility is not checked, so hidden views count too.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The items of the stand-in's list file. */
    private static JsonArray list(String name) throws IOException {
        // Reads DATA/<name>.json, which must hold a top-level JSON array, or getAsJsonArray
        // throws.
        try (Reader reader = new FileReader(new File(DATA, name + ".json"))) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    /** How many entries the items of a list hold in the given array field. */
    private static long nested(String name, String field) throws IOException {
        long entries = 0;
        for (JsonElement item : list(name)) {
            // An item without the field makes getAsJsonArray return null, and size() then throws.
            entries += item.getAsJsonObject().getAsJsonArray(field).size();
        }
        return entries;
    }
}
