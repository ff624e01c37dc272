/*
 * Stand-in for the in-app billing helper that talks to the Play Store's billing service, which is
 * not here. It answers unpaid: setup succeeds, the inventory holds no purchase (no store holds one
 * for this user), and a purchase flow ends in a failure result, as no store is here to take the
 * payment. Results reach the listeners on the main thread, as the service's replies would.
 */
package com.garvotia.app.utils.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean setupDone;
    private boolean disposed;
    private boolean debugLogging;
    private String debugTag = "IabHelper";

    /**
     * The key would verify the signatures of the purchase data the store sends; this stand-in
     * receives no purchase data, so it keeps no key.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable, String tag) {
        checkNotDisposed();
        debugLogging = enable;
        debugTag = tag;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        logDebug("Starting in-app billing setup.");
        setupDone = true;
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                }
            }
        });
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        final Inventory inventory = queryInventory(querySkuDetails, moreSkus);
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(
                        new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /** The user's owned purchases as the store knows them: no store is here, so none. */
    protected Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) {
        logDebug("Querying owned items; SKUs asked about: " + moreSkus);
        return new Inventory();
    }

    /**
     * The store's buy screen would take the payment; no store is here to show it, so the flow
     * ends at once in a failure result and no purchase.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone("launchPurchaseFlow");
        logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Unable to buy item: billing service unavailable on device (" + sku + ")");
        if (listener != null) {
            listener.onIabPurchaseFinished(result, null);
        }
    }

    /**
     * True when the result belongs to a purchase flow's buy screen. This helper never starts
     * one, so no result is its to handle.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        logDebug("Activity result " + requestCode + " is not from a purchase flow of this helper.");
        return false;
    }

    public void dispose() {
        logDebug("Disposing.");
        setupDone = false;
        disposed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void deliver(final Runnable reply) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    reply.run();
                }
            }
        });
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private void checkSetupDone(String operation) {
        checkNotDisposed();
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    private void logDebug(String msg) {
        if (debugLogging) {
            Log.d(debugTag, msg);
        }
    }
}
