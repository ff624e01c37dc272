/*
 * Shows a purchase dialog for one region item and runs the in-app billing flow for it. newInstance
 * puts the item into the arguments. onActivityCreated reads it back, copies its flavor into the
 * static SKU_ID, fills in the title and price, and starts an IabHelper. The buy and restore
 * buttons query the inventory for that one SKU, and the listeners then launch the purchase flow,
 * ask through an alert, or open DownloadProgressActivity. All the listeners share SKU_ID and
 * mHelper; onDestroyView disposes mHelper and sets it to null, and the callbacks check for that
 * null so late results are dropped.
 */
package com.garvotia.app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvotia.app.DownloadProgressActivity;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.billing.IabHelper;
import com.garvotia.app.utils.billing.IabResult;
import com.garvotia.app.utils.billing.Inventory;
import com.garvotia.app.utils.billing.Purchase;

import java.util.ArrayList;
import java.util.List;

public class PurchaseItemDialog extends DialogFragment {
    private static final String TAG = "PurchaseItemDialog";
    public static final String FRAGMENT_TAG = "tag-purchase-dialog";

    /**
     * This field is static, so one value is shared by every instance. onActivityCreated sets it
     * from the region item's flavor, and every inventory query and purchase check reads it.
     */
    static String SKU_ID = "";

    /**
     * launchPurchaseFlow receives this code, and handleActivityResult uses it to recognise the
     * result of its own flow.
     */
    public static final int RC_REQUEST = 10001; // arbitrary request code for the purchase flow
    RegionListingActivity.RegionItem regionItem;

    @BindView(R.id.main_dialog_view) LinearLayout mainView;
    @BindView(R.id.dialog_title) TextView title;
    @BindView(R.id.buy_button) Button buy;

    /**
     * This field is static, and each call to newInstance overwrites it.
     */
    static BaseActivity act;
    // The helper object
    private IabHelper mHelper;
    private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    private static final char[] symbols = new char[36];


    /**
     * The item is stored in the arguments under "region-item", the same key that onActivityCreated
     * reads back.
     */
    public static PurchaseItemDialog newInstance(RegionListingActivity.RegionItem item, BaseActivity activity) {
        PurchaseItemDialog dialog = new PurchaseItemDialog();
        act = activity;
        Bundle b = new Bundle();
        b.putSerializable("region-item", item);
        dialog.setArguments(b);
        return dialog;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // requestFeature has to run before any content is set, which is why it comes before the
        // layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window takes the full width and only
        // the height its content needs.
        getDialog().getWindow().setLayout(-1, -2);
        Logger.e(TAG, ">>> [post] params width: " + getDialog().getWindow().getAttributes().width);

        return inflater.inflate(R.layout.dialog_buy_item, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This reads the item stored by newInstance. If it is null, SKU_ID keeps its previous
        // static value, and the title and button keep their layout text.
        regionItem = (RegionListingActivity.RegionItem) getArguments().getSerializable("region-item");
        if (regionItem != null) {
            SKU_ID = regionItem.flavor;

            // The match ignores case. For example, flavor "Everest" gives "Everest Region Trek",
            // and any flavor that matches none of the first three names falls through to the
            // Ghorepani-Poonhill title.
            title.setText(regionItem.flavor.equalsIgnoreCase("abc") ?
                    "Annapurna Base Camp Region Trek" :
                    regionItem.flavor.equalsIgnoreCase("annapurnacircuit") ?
                            "Annapurna Circuit Trek" :
                            regionItem.flavor.equalsIgnoreCase("everest") ?
                                    "Everest Region Trek" : "Ghorepani-Poonhill Region Trek"
            );

            buy.setText("Buy " + regionItem.priceTag);

        }

        mainView.setVisibility(LinearLayout.VISIBLE);
        Log.e(TAG, "onActivityCreated: " + SKU_ID);
        // "start" matches neither "buy" nor "restore", so setup runs but no inventory query is
        // made until a button is clicked.
        startIAHelper("start");
    }

    @OnClick(R.id.buy_button)
    public void onBuyButtonClicked(View v) {
        Log.d(TAG, "Buy region data button clicked.");
        buyRestoreAction("buy");
    }

    @OnClick(R.id.restore)
    public void onRestoreBtnClicked(View v) {
        Log.d(TAG, "Buy region data button clicked.");
        buyRestoreAction("restore");
    }

    /**
     * status picks the listener: "buy" uses mGotInventoryListener, "restore" uses
     * mRestoreInventoryListener, and any other string queries nothing.
     */
    private void buyRestoreAction(String status) {
        // The main content stays hidden for the rest of the flow, which ends by closing the
        // dialog, showing an alert, or moving to another screen.
        mainView.setVisibility(LinearLayout.GONE);

        Log.e(TAG, "onBuyButtonClicked: " + getArguments().getSerializable("region-item"));

        List<String> list = new ArrayList<>();
        list.add(SKU_ID);

        // startIAHelper assigns mHelper at once, before setup finishes, so after onActivityCreated
        // a click normally queries directly. Only a null helper, as after onDestroyView, goes
        // through setup again.
        if (mHelper != null) {
            if (status.equalsIgnoreCase("buy")) mHelper.queryInventoryAsync(true, list, mGotInventoryListener);
            else if (status.equalsIgnoreCase("restore")) mHelper.queryInventoryAsync(true, list, mRestoreInventoryListener);
            return;
        }
        startIAHelper(status);
    }

    private void startIAHelper(final String status) {
        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

        // Setup is asynchronous, so the query for the chosen status runs inside this callback,
        // after setup has succeeded.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // A failed setup closes the whole dialog instead of leaving the buttons usable
                // without billing.
                if (!result.isSuccess()) {
                    // Setup failed, close the dialog.
                    getDialog().dismiss();
                    return;
                }

                Log.d(TAG, "In-app Billing is set up OK");

                mHelper.enableDebugLogging(true, TAG);

                List<String> list = new ArrayList<>();
                list.add(SKU_ID);
                if (status.equalsIgnoreCase("buy")) mHelper.queryInventoryAsync(true, list, mGotInventoryListener);
                else if (status.equalsIgnoreCase("restore")) mHelper.queryInventoryAsync(true, list, mRestoreInventoryListener);

                if (mHelper == null) return;
            }
        });
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mRestoreInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // On the restore path, if the inventory holds a purchase of SKU_ID, the user goes straight
        // to the download screen. Otherwise an alert offers to buy, and its Yes button launches
        // the purchase flow.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // mHelper is null only after onDestroyView, so a result that arrives after the dialog
            // is gone is ignored.
            if (mHelper == null) return;

            if (result.isFailure()) {
                // handle error
                getDialog().dismiss();
                return;
            }

            Purchase gasPurchase = inventory.getPurchase(SKU_ID);
            if (gasPurchase != null)
            {
                sendToDownloadActivity();
            } else
                alert("You have not purchased this trek. \n\nBuy now?", true);
        }
    };

    /**
     * b picks what Yes does: true launches the purchase flow for SKU_ID, false opens the download
     * screen. No always closes this dialog. For example, the buy path passes false for an item
     * already owned, so Yes there means restore.
     */
    private void alert(String msg, final Boolean b) {
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
        bld.setMessage(msg);
        bld.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The result for RC_REQUEST later reaches onActivityResult, which forwards it to
                // the helper so that mPurchaseFinishedListener fires.
                if (b) mHelper.launchPurchaseFlow(getActivity(), SKU_ID, "inapp", RC_REQUEST, mPurchaseFinishedListener, "mypurchasetoken");
                else sendToDownloadActivity();
            }
        });
        bld.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getDialog().dismiss();
            }
        });
        bld.create().show();
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // On the buy path, an item already owned is not bought again; the user is asked whether to
        // restore instead. An item not yet owned starts the purchase flow at once.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                // Handle failure here...
                getDialog().dismiss();
                return;
            }

            Purchase gasPurchase = inventory.getPurchase(SKU_ID);

            if (gasPurchase != null)
            {
                alert("You have already Purchased this trek.\n\nRestore?", false);
            } else
                mHelper.launchPurchaseFlow(getActivity(), SKU_ID, "inapp", RC_REQUEST, mPurchaseFinishedListener, "mypurchasetoken");
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // On failure, the helper's message is shown in a toast and the dialog closes. On success,
        // the download screen opens only when the returned SKU equals SKU_ID; any other SKU just
        // closes the dialog.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                // handle error
                Toast.makeText(getActivity(), getString(R.string.purchase_failed, result.getMessage()), Toast.LENGTH_LONG).show();
                getDialog().dismiss();
                return;
            }

            if (!purchase.getSku().equals(SKU_ID)) { getDialog().dismiss(); return; }
            if (purchase.getSku().equals(SKU_ID)) { sendToDownloadActivity(); return; }

        }
    };

    /**
     * The dialog is dismissed first, then the intent is built through the host activity, so this
     * fragment must be attached to a BaseActivity. Each extra is logged before launch, and the
     * result returns to the activity with request code 100.
     */
    private void sendToDownloadActivity() {
        getDialog().dismiss();
        Intent intent = ((BaseActivity) getActivity()).getBundledIntent(DownloadProgressActivity.class);
        for (String s : intent.getExtras().keySet())
            Logger.e(TAG, String.format("Sending %s to activity(%s)", intent.getExtras().get(s), s));
        getActivity().startActivityForResult(intent, 100);
    }

    /**
     * The listeners' null checks depend on mHelper being disposed and set to null here, which
     * stops them once the view is gone.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        if (getDialog() != null) getDialog().dismiss();

        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The helper consumes results that belong to its purchase flow. Any result it returns
        // false for goes to the default fragment handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd perform any handling of activity results not related to in-app billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else Log.i(TAG, "onActivityResult handled by IABUtil.");
    }
}
