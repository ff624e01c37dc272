/*
 * Opens MainActivity on the downloaded sample region with TrackUpdateService bound, then opens the
 * debug dialog from the menu. The service then broadcasts a location fix, and the test reads every
 * text in the dialog's window to find the reported deviation flag. The out-of-track preference is
 * set just before the broadcast, and the main looper is idled after the menu click and after the
 * broadcast so their effects are visible. The sample server is stopped after the test.
 */
package com.garvotia.app;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.services.TrackUpdateService;
import com.garvotia.app.testsupport.SampleRegion;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's menu item debugDialog shows what TrackUpdateService reports.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugDialogTest {

    @After
    public void stopServer() {
        SampleRegion.stop();
    }

    /**
     * Walks the tree depth first, appending each TextView's text followed by a newline, so a
     * single contains check covers the whole dialog.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void debugDialogShowsTheServicesReport() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("region-item", SampleRegion.download());
        // The service is bound with the same RegionItem the intent carries, read back out of it,
        // so the service and the activity share one region.
        TrackUpdateService service = SampleRegion.bindTrackService(
                (RegionListingActivity.RegionItem) intent.getSerializableExtra("region-item"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(main).clickMenuItem(R.id.debugDialog));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // An off-route fix, as the service's deviation check leaves it: the service reports it.
        new Preferences(main).setOutOfTrackStatus(true);
        Location fix = new Location("gps");
        fix.setLatitude(27.80);
        fix.setLongitude(86.71);
        // The first argument is true and the fix follows it; the dialog is then expected to show
        // "deviation_alert: true".
        service.sendLocationBroadcast(true, fix);
        shadowOf(Looper.getMainLooper()).idle();

        // Read from the window's decor view after idling, so updates the broadcast posted have
        // been applied.
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("deviation_alert: true"));
    }
}
