/*
 * Checks that opening RegionListingActivity shows a dialog built from a message stored under the
 * realtime database node "androidMessage". putMessage writes a PopDataModel with a title and
 * message under a child key. openRegionList then starts the list with a null list-item extra and
 * returns the latest dialog, failing unless one is showing. Messages have to be written before the
 * list opens.
 */
package com.garvotia.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garvotia.app.pojo.PopDataModel;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The region list pops up a message of the realtime database's node "androidMessage".
 */
@RunWith(RobolectricTestRunner.class)
public class RegionPopupTest {

    private static void putMessage(String key, String title, String message) {
        PopDataModel data = new PopDataModel();
        data.setTitle(title);
        data.setMessage(message);
        DatabaseReference node = FirebaseDatabase.getInstance().getReference().child("androidMessage");
        // Each key is its own child, so several messages sit side by side rather than overwriting
        // one another.
        node.child(key).setValue(data);
    }

    /** The region list, as the tutorial starts it; the popup it shows. */
    private static Dialog openRegionList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionListingActivity.class);
        // The cast selects the Serializable overload of putExtra, which a bare null would leave
        // ambiguous.
        intent.putExtra("key-list-item", (java.io.Serializable) null);
        Robolectric.buildActivity(RegionListingActivity.class, intent).setup();
        // Idling runs work posted during setup, so a popup shown from it exists before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no popup", dialog != null && dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theOneMessageInTheDatabasePopsUp() {
        putMessage("m1", "Permits", "Carry your TIMS card from Lukla on.");

        Dialog popup = openRegionList();

        // The title is read from the appcompat alert layout's title view, so the popup is expected
        // to be an appcompat alert dialog.
        assertEquals("Permits", text(popup, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("Carry your TIMS card from Lukla on.", text(popup, android.R.id.message));
    }

    @Test
    public void oneOfSeveralMessagesPopsUpOnce() {
        putMessage("m1", "One", "First");
        putMessage("m2", "Two", "Second");
        putMessage("m3", "Three", "Third");

        Dialog popup = openRegionList();

        Set<String> messages = new HashSet<>(Arrays.asList("First", "Second", "Third"));
        // Which of the three messages shows is not fixed; any one of them passes.
        assertTrue(messages.contains(text(popup, android.R.id.message)));
        // Only one dialog is shown in total, so three stored messages do not produce three popups.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
