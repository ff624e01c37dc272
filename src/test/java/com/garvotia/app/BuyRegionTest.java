/*
 * Drives the region list's purchase dialog under Robolectric and checks three outcomes: a plain
 * buy, a restore that turns into a buy offer, and a buy through a helper that reports success.
 * Each test starts with openPurchaseDialog. It builds RegionListingActivity, labels one row's
 * button with a price, clicks it, and returns the PurchaseItemDialog found by its fragment tag.
 * That call also sets the list field, which assertNoDownloadAndClosed and the paid test read
 * afterwards, so it must run first in every test. After each click the main looper is idled so
 * that posted work, such as dialogs, toasts and activity starts, has run before anything is
 * asserted.
 */
package com.garvotia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvotia.app.dialog.PurchaseItemDialog;
import com.garvotia.app.utils.billing.IabHelper;
import com.garvotia.app.utils.billing.IabResult;
import com.garvotia.app.utils.billing.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A region with a price opens PurchaseItemDialog; the billing stand-in answers unpaid, so the
 * download stays closed. Every region of the app is free, so the row's button is given a price
 * here, as a priced region's row would show it.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyRegionTest {

    /**
     * Set only by openPurchaseDialog and null until then; both helpers that read it depend on that
     * call coming first.
     */
    private RegionListingActivity list;

    /**
     * Runs every task queued on the main looper, so the work a click posts (fragment transactions,
     * toasts, dialogs) is done before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The purchase dialog of the Everest row, priced. */
    private PurchaseItemDialog openPurchaseDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionListingActivity.class);
        // The key is present but its value is null, so the activity starts with the extra set and
        // no list item in it.
        intent.putExtra("key-list-item", (java.io.Serializable) null);
        list = Robolectric.buildActivity(RegionListingActivity.class, intent).setup().get();
        idle();
        // Child index 3 of the listing layout is taken as the Everest row; the paid test's check
        // that the download carries flavor "everest" depends on this position.
        Button everest = ((LinearLayout) list.findViewById(R.id.linear_listing)).getChildAt(3).findViewById(R.id.button);
        // Set before performClick so that the click sees a row that shows a price.
        everest.setText("US$ 4.99");
        everest.performClick();
        idle();
        // If the click did not add the dialog fragment, this lookup returns null and the next line
        // fails with a NullPointerException.
        PurchaseItemDialog dialog = (PurchaseItemDialog) list.getSupportFragmentManager()
                .findFragmentByTag(PurchaseItemDialog.FRAGMENT_TAG);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /**
     * A closed purchase flow means the tagged fragment is gone from the manager, and
     * getNextStartedActivity returns null because no activity start was recorded.
     */
    private void assertNoDownloadAndClosed() {
        assertNull(list.getSupportFragmentManager().findFragmentByTag(PurchaseItemDialog.FRAGMENT_TAG));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void buyingUnpaidSaysItFailedAndDoesNotOpenTheDownload() {
        PurchaseItemDialog dialog = openPurchaseDialog();

        dialog.getDialog().findViewById(R.id.buy_button).performClick();
        idle();

        // The toast text doubles as the assertion message, so a failure shows what was actually
        // shown; only the prefix is compared, so any text after it may vary.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("The purchase failed."));
        assertNoDownloadAndClosed();
    }

    @Test
    public void restoringUnpaidOffersToBuyWhichFails() {
        PurchaseItemDialog dialog = openPurchaseDialog();

        dialog.getDialog().findViewById(R.id.restore).performClick();
        idle();
        // The cast fails if the latest dialog raised by the restore click is not an AlertDialog.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have not purchased this trek. \n\nBuy now?", shadowOf(offer).getMessage().toString());
        // Accepting the offer starts the same unpaid buy as the first test, so the same failure
        // toast and closed state follow.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The purchase failed."));
        assertNoDownloadAndClosed();
    }

    /** A store that takes the payment: only this test's code pays. */
    private static class PaidStore extends IabHelper {
        PaidStore(Context context) {
            super(context, null);
            startSetup(null);
        }

        @Override
        public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                       OnIabPurchaseFinishedListener listener, String extraData) {
            // Calls the listener at once on the calling thread with an OK result and a Purchase
            // built from the item type and SKU, so the dialog's finish handling runs inside the
            // buy click itself.
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(itemType, sku));
        }
    }

    @Test
    public void aPaidPurchaseOpensTheDownload() throws Exception {
        PurchaseItemDialog dialog = openPurchaseDialog();
        // Reflection swaps the dialog's private helper after the dialog is shown; getDeclaredField
        // throws NoSuchFieldException if the field name no longer matches.
        Field helper = PurchaseItemDialog.class.getDeclaredField("mHelper");
        helper.setAccessible(true);
        helper.set(dialog, new PaidStore(list));

        dialog.getDialog().findViewById(R.id.buy_button).performClick();
        idle();

        // Returns null if nothing was started, in which case the next line fails with a
        // NullPointerException.
        Intent download = shadowOf(list).getNextStartedActivity();
        assertEquals(DownloadProgressActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("everest", ((RegionListingActivity.RegionItem) download.getSerializableExtra("region-item")).flavor);
    }
}
