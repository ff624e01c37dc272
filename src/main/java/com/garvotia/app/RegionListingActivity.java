/*
 * Shows five trekking regions as rows inflated into a LinearLayout, each with a hero image and one
 * action button whose label both shows the row's state and decides what a tap does. onCreate
 * builds ListItem entries from RegionItem.create and sets each starting label from what is already
 * on disk. onResume, the download broadcast receiver and onActivityResult later rewrite labels in
 * place. They find a row with dataList.indexOf, which works only because dataList order matches
 * child view order. A Firebase child listener is attached on resume and removed on destroy; it
 * collects popup messages and shows one of them at random.
 */
package com.garvotia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;
import com.garvotia.app.databinding.TrekListBinding;
import com.garvotia.app.dialog.InitialPopDialog;
import com.garvotia.app.dialog.PurchaseItemDialog;
import com.garvotia.app.pojo.PopDataModel;
import com.garvotia.app.services.DownloadRegionDataService;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RegionListingActivity extends BaseActivity {

    public static final String REGION_SELECTED = "selected_region";
    /**
     * Bundle key that onBroadcastReceived requires before it looks at the region extra at all.
     */
    public static final String FROM_ACTIVITY_RESULT = "from-result";
    private static final String TAG = "RegionListingActivity";

    @BindView(R.id.linear_listing)
    LinearLayout linearListing;

    /**
     * Root database reference set in onCreate; the popup listener is attached to and removed from
     * its androidMessage child.
     */
    private DatabaseReference mDatabase;


    @Override
    public int activityLayout() {
        return R.layout.activity_region_listing;
    }

    @Override
    public boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle("Trekking In Nepal");
        }

        mDatabase = FirebaseDatabase.getInstance().getReference();

        // Logs the launching intent and every extra it carries, key then value.
        Logger.e(TAG, ">>> intent: " + getIntent().toString());
        for (String key : getIntent().getExtras().keySet()) {
            Logger.e(TAG, ">>> key: " + key);
            Logger.e(TAG, ">>> value: " + getIntent().getExtras().get(key));
        }


        // The order of these adds fixes each row's position, and that position is also its child
        // index in linearListing.
        List<RegionItem> regions = new ArrayList<>();
        regions.add(RegionItem.create(getApplicationContext(), "poonhill"));
        regions.add(RegionItem.create(getApplicationContext(), "abc"));
        regions.add(RegionItem.create(getApplicationContext(), "annapurnacircuit"));
        regions.add(RegionItem.create(getApplicationContext(), "everest"));
        regions.add(RegionItem.create(getApplicationContext(), "dhk"));

        //prepare data to display
        for (final RegionItem item : regions) {
            final ListItem listItem = new ListItem();
            listItem.regionItem = item;
            listItem.displayName = item.displayName;
            listItem.icon = item.heroImage;
            listItem.status = ListItem.STATUS_IDLE;

            //match item status with downloaded region list
            if (Utilities.isRegionDownloaded(getApplicationContext(), item)) {
                listItem.status = ListItem.STATUS_DOWNLOADED;
            }

            // Kept as the default for statuses whose case below does not set it.
            String purchaseStatus = "Purchased Item";

            String actionStatus;
            switch (listItem.status) {
                case ListItem.STATUS_DOWNLOADED:
                    actionStatus = "Open";
                    purchaseStatus = "Purchased Item";
                    break;
                case ListItem.STATUS_DOWNLOADING:
                    actionStatus = "Downloading";
                    break;
                case ListItem.STATUS_RETRY:
                    actionStatus = "Retry";
                    break;
                case ListItem.STATUS_IDLE:
                    // Every branch of RegionItem.create sets priceTag to PRICE_NONE, so each row
                    // that is not yet downloaded starts as Free with Free Item.
                    if (listItem.regionItem.priceTag.isEmpty()) {
                        actionStatus = "Free";
                        purchaseStatus =  "Free Item";
                    }else{
                        actionStatus = listItem.regionItem.priceTag;
                        purchaseStatus = "Purchase Item";
                    }

                    break;
                default:
                    actionStatus = "Open";
                    break;
            }
            //set some display status
            listItem.actionStatus = actionStatus;
            listItem.purchaseStatus = purchaseStatus;

            dataList.add(listItem);
        }

        //set first and final item in list
        dataList.get(0).isFirst = true;
        dataList.get(dataList.size() - 1).isFinal = true;

        //remove all views from linear listings layout
        linearListing.removeAllViews();

        //calculate image view height and width
        imgWidth = getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelOffset(R.dimen.drawer_content_area_space) * 2);
        imgHeight = getResources().getDimensionPixelOffset(R.dimen.drawer_header_image_height);

        //get list data size
        int listCount = dataList.size();

        for (int index = 0; index < listCount; index++) {
            final ListItem listItem = dataList.get(index);

            // The parent is passed so the root gets LinearLayout.LayoutParams, which the margin
            // cast below depends on. attachToRoot is false so the view is added only after its
            // margins are set.
            final TrekListBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_trek, linearListing, false);

            //placeholder color per region
            int color;
            // Placeholder tint per flavor; poonhill, dhk and any other flavor fall through to the
            // last colour.
            if (listItem.regionItem.flavor.equalsIgnoreCase("abc")) {
                color = 0xFFD8A301;
            } else {
                if (listItem.regionItem.flavor.equalsIgnoreCase("annapurnacircuit")) {
                    // color: #EEE6CD
                    color = 0xFFEEE6CD;
                } else if (listItem.regionItem.flavor.equalsIgnoreCase("everest")) {
                    color = 0xFFDED5AC;
                } else {
                    color = 0xFF8BD5EE;
                }
            }


            // Loads the drawable resource into the computed box and center-crops it. The
            // placeholder is a solid colour rebuilt from the RGB parts with alpha forced to 0xFF.
            Picasso.with(getApplicationContext())
                    .load(listItem.regionItem.heroImage)
                    .resize(imgWidth, imgHeight)
                    .placeholder(new ColorDrawable(Color.argb(0xFF, Color.red(color), Color.green(color), Color.blue(color))))
                    .centerCrop()
                    .into(binding.ivTrekRegion);

            binding.setItem(listItem);

            // The handler switches on the button's current text rather than on listItem.status, so
            // a label rewritten later by onResume, the receiver or onActivityResult changes what a
            // tap does.
            binding.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stores the tapped row's region first, so that getRegionItem() in the
                    // purchase branch returns this row's region.
                    setRegionItem(listItem.regionItem);
                    // Free, Open and the default branch act only when no region download service
                    // is running; otherwise they show a Downloading in Progress snackbar.
                    boolean isServiceRunning = DownloadProgressActivity.isMyServiceRunning(getApplicationContext(), DownloadRegionDataService.class);
                    String txt = ((Button) v).getText().toString();
                    // Text that matches no case goes to default. For example, a progress label
                    // such as Downloading(42%) is not equal to Downloading, so it lands in default
                    // and shows the snackbar while the service runs.
                    switch (txt) {
                        case "Free":
                            if (!isServiceRunning) {
                                Intent intent = getBundledIntent(DownloadProgressActivity.class);
                                // Request code 100 is matched in onActivityResult, which then
                                // relabels this row.
                                startActivityForResult(intent, 100);
                            } else {
                                Snackbar.make(findViewById(android.R.id.content),
                                        "Downloading in Progress", Snackbar.LENGTH_LONG).show();
                            }
                            break;
                        case "Open":
                            if (!isServiceRunning) {
                                // Finishing first takes this screen off the back stack before
                                // MainActivity opens.
                                finish();
                                startActivity(getBundledIntent(MainActivity.class));
                            } else {
                                Snackbar.make(findViewById(android.R.id.content),
                                        "Downloading in Progress", Snackbar.LENGTH_LONG).show();
                            }
                            break;
                        // Retry and Downloading both reopen the progress screen, whether or not
                        // the service is running.
                        case "Retry": {
                            Intent intent = getBundledIntent(DownloadProgressActivity.class);
                            startActivityForResult(intent, 100);
                        }
                        break;
                        case "Downloading": {
                            Intent intent = getBundledIntent(DownloadProgressActivity.class);
                            startActivityForResult(intent, 100);
                        }
                        break;
                        default:
                            // A purchase dialog opens only when no download is running and a
                            // connection exists. The dialog tag is reused in onActivityResult to
                            // find the dialog again.
                            if (!isServiceRunning) {
                                if (Utilities.hasInternet(getApplicationContext())) {
                                    PurchaseItemDialog purchaseItemDialog = PurchaseItemDialog.newInstance(getRegionItem(), RegionListingActivity.this);
                                    purchaseItemDialog.show(getSupportFragmentManager(), "tag-purchase-dialog");
                                } else {
                                    Snackbar.make(findViewById(android.R.id.content),
                                            "Please make sure you're connected.", Snackbar.LENGTH_LONG)
                                            .setAction("SETTINGS", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The snackbar action sends the user to the system
                                                    // Wi-Fi settings.
                                                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                                                }
                                            })
                                            .show();
                                }
                            } else {
                                Snackbar.make(findViewById(android.R.id.content),
                                        "Downloading in Progress", Snackbar.LENGTH_LONG).show();
                            }
                            break;
                    }
                }
            });

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.getRoot().getLayoutParams();
            // The first row gets no top margin and the last row gets the large bottom margin.
            // Every other gap uses the standard margin.
            layoutParams.topMargin = listItem.isFirst ?
                    getResources().getDimensionPixelOffset(R.dimen.no_dp) : getResources().getDimensionPixelOffset(R.dimen.margin_standard);
            layoutParams.bottomMargin = listItem.isFinal ?
                    getResources().getDimensionPixelOffset(R.dimen.margin_large) : getResources().getDimensionPixelOffset(R.dimen.margin_standard);
            binding.getRoot().setLayoutParams(layoutParams);

            // Appending in loop order keeps child index equal to dataList index.
            linearListing.addView(binding.getRoot());
        }
    }

    /**
     * Holds one row's display state; onCreate fills it and the layout binding reads it.
     */
    public static class ListItem implements Serializable {

        public RegionItem regionItem;

        public String displayName;
        public int icon;
        public int status;
        public boolean isFirst;
        public boolean isFinal;
        public String purchaseStatus;
        public String actionStatus;

        public static final String KEY_LIST_ITEM = "key-list-item";

        /**
         * Row states; onCreate maps each one to a button label.
         */
        public static final int STATUS_DOWNLOADED = 0;
        public static final int STATUS_DOWNLOADING = 1;
        public static final int STATUS_RETRY = 2;
        public static final int STATUS_IDLE = 3;

        public ListItem() {
            isFirst = false;
            isFinal = false;
        }

        /**
         * Marks this row as downloading only when the bundle has FROM_ACTIVITY_RESULT and a
         * non-null region extra whose flavor matches this row's region.
         */
        public void onBroadcastReceived(Bundle additionalInfo) {

            //Not a required data
            if (additionalInfo == null || !additionalInfo.containsKey(FROM_ACTIVITY_RESULT)) {
                return;
            }

            //region extra was not sent
            if (!additionalInfo.containsKey(RegionItem.EXTRA_TAG)) {
                return;
            }

            Serializable s = additionalInfo.getSerializable(RegionItem.EXTRA_TAG);
            if (s == null) {
                //extra is null, do nothing.
                return;
            }

            // The extra is compared with RegionItem.equals, which ignores case in the flavor.
            if (s.equals(regionItem)) {
                status = STATUS_DOWNLOADING;
            }
        }

        /**
         * Lets a ListItem compare equal to a bare RegionItem by delegating to its own region. Any
         * other argument falls back to identity.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof RegionItem) {
                return regionItem.equals(obj);
            }
            return super.equals(obj);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The method returns early once a listener exists, so repeated resumes do not stack
        // listeners.
        readDataFromFCMDB();

        //register download broadcast receiver
        registerReceiver(jsonFileReceiver, new IntentFilter("com.wolfmatrix.honeyguide.service.download"));
        for (ListItem listItem : dataList) {
            Logger.e(TAG, ">>> downloaded region item list: " + getPreference().getRegionDownloadChecklist());
            // Any region whose flavor is in the stored download checklist is relabelled Open. The
            // index check skips positions that have no child view.
            if (getPreference().getRegionDownloadChecklist().contains(listItem.regionItem.flavor)) {
                Logger.e(TAG, ">>> region: " + listItem.regionItem.flavor);
                int position = dataList.indexOf(listItem);
                if (position != -1 && position <= linearListing.getChildCount() - 1) {
                    Button button = (Button) ((LinearLayout) linearListing.getChildAt(position)).findViewById(R.id.button);
                    button.setText("Open");
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the catch absorbs that case.
        try {
            if (jsonFileReceiver != null) {
                unregisterReceiver(jsonFileReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Shared between onCreate, onResume, the receiver and onActivityResult; its order must stay
     * aligned with linearListing's children.
     */
    List<ListItem> dataList = new ArrayList<>();

    /**
     * Turns download service broadcasts into button labels: a progress percentage, Retry on an
     * incomplete step, and Open once the overall status is true.
     */
    public BroadcastReceiver jsonFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getExtras().containsKey("file_downloaded")) {
                    Object obj = intent.getExtras().get("file_downloaded");
                    Logger.e(TAG, ">>> reporting progress: " + obj);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Broadcasts without a region extra end here after the progress log, so none of the
            // later steps run.
            RegionItem regionItem = (RegionItem) intent.getSerializableExtra(RegionListingActivity.RegionItem.EXTRA_TAG);
            if (regionItem == null) {
                return;
            }

            if (intent.hasExtra("region-download-progress")) {
                String progress = intent.getStringExtra("region-download-progress");
                if (!dataList.isEmpty()) {
                    // indexOf calls regionItem.equals on each ListItem, and RegionItem.equals
                    // unwraps the ListItem, so this finds the row with the same flavor.
                    int position = dataList.indexOf(regionItem);
                    if (position <= linearListing.getChildCount() - 1) {
                        Button button = (Button) ((LinearLayout) linearListing.getChildAt(position)).findViewById(R.id.button);
                        // A progress string of 42 is shown as Downloading(42%); the doubled
                        // percent sign produces a literal percent sign.
                        button.setText(String.format("Downloading(%s%%)", progress));
                    }
                }
            }


            //region download service didn't complete operation successfully
            final String fileStatus = intent.getStringExtra(regionItem + "file_download");
            final String jsonStatus = intent.getStringExtra(regionItem + "json_download");

            Logger.e(TAG, ">>> file complete: " + fileStatus);
            Logger.e(TAG, ">>> json complete: " + jsonStatus);

            // An incomplete result from either the file step or the json step relabels the row
            // Retry and stops the download service.
            boolean updateErrorView = false;
            if (fileStatus != null && fileStatus.equalsIgnoreCase("incomplete")) {
                updateErrorView = true;
            }

            if (jsonStatus != null && jsonStatus.equalsIgnoreCase("incomplete")) {
                updateErrorView = true;
            }

            Logger.e(TAG, ">>> update error view: " + updateErrorView);

            if (updateErrorView && !dataList.isEmpty()) {
                int position = dataList.indexOf(regionItem);
                if (position != -1 && position <= linearListing.getChildCount() - 1) {
                    Button button = (Button) ((LinearLayout) linearListing.getChildAt(position)).findViewById(R.id.button);
                    button.setText("Retry");
                    stopService(getBundledIntent(DownloadRegionDataService.class));
                }
            }

            // Defaults to false, so a broadcast without this extra never marks the region
            // complete.
            boolean completeStatus = intent.getBooleanExtra("key-overall-download-status", false);
            Logger.e(TAG, ">>> overall operation status: " + completeStatus);

            if (completeStatus) {
                //all processing were completed

                String keyJsonDownload = regionItem.flavor.concat(File.pathSeparator).concat("json_download");
                String keyFilesDownload = regionItem.flavor.concat(File.pathSeparator).concat("file_download");
                String keyFilesUnzip = regionItem.flavor.concat(File.pathSeparator).concat("unzip");
                String keyFileMap = regionItem.flavor.concat(File.pathSeparator).concat("map");
                String keyFileFts = regionItem.flavor.concat(File.pathSeparator).concat("fts-table");

                SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                sharedPreferences.edit().putBoolean(keyJsonDownload, true).apply();
                sharedPreferences.edit().putBoolean(keyFilesDownload, true).apply();
                sharedPreferences.edit().putBoolean(keyFilesUnzip, true).apply();
                sharedPreferences.edit().putBoolean(keyFileMap, true).apply();
                sharedPreferences.edit().putBoolean(keyFileFts, true).apply();

                // onResume checks this checklist when it relabels rows as Open.
                getPreference().updateRegionDownloadChecklist(regionItem.flavor);

                if (!dataList.isEmpty()) {
                    int position = dataList.indexOf(regionItem);
                    if (position != -1 && position <= linearListing.getChildCount() - 1) {
                        // On completion the service is stopped only when the region's row is found
                        // in the list.
                        stopService(getBundledIntent(DownloadRegionDataService.class));
                        Button button = (Button) ((LinearLayout) linearListing.getChildAt(position)).findViewById(R.id.button);
                        button.setText("Open");
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the progress screen started with request code 100.
        if (requestCode == 100 && resultCode == RESULT_OK) {

            //something was downloaded successfully
            if (!dataList.isEmpty()) {
                Serializable s = data.getSerializableExtra(RegionItem.EXTRA_TAG);
                // A Serializable region is matched against ListItems through RegionItem.equals. A
                // result of -1 or a position past the last child skips the relabel.
                int position = dataList.indexOf(s);
                if (position != -1 && position <= linearListing.getChildCount() - 1) {
                    View parentView = linearListing.getChildAt(position);
                    Button button = (Button) ((LinearLayout) parentView).findViewById(R.id.button);

                    // A service that is still running means Downloading. Otherwise the on-disk
                    // check picks Open or Retry.
                    if (DownloadProgressActivity.isMyServiceRunning(getApplicationContext(), DownloadRegionDataService.class)) {
                        button.setText("Downloading");
                    } else {
                        if (Utilities.isRegionDownloaded(getApplicationContext(), (RegionItem) data.getSerializableExtra(RegionItem.EXTRA_TAG))) {
                            button.setText("Open");
                        } else {
                            button.setText("Retry");
                        }
                    }
                }
            }
        } else if (requestCode == 10001) {
            PurchaseItemDialog purchaseItemDialog = (PurchaseItemDialog) getSupportFragmentManager().findFragmentByTag("tag-purchase-dialog");
            purchaseItemDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Gathers every popup message delivered by the listener; the random pick is made from whatever
     * has arrived when the posted task runs.
     */
    List<PopDataModel> popupDataModel = new ArrayList<>();

    private ChildEventListener popupListener;

    @Override
    protected void onDestroy() {
        // Detaches the listener so no more messages arrive after destroy, and clears it so the
        // guard in readDataFromFCMDB would allow a new attach.
        if (popupListener != null) {
            mDatabase.child("androidMessage").removeEventListener(popupListener);
            popupListener = null;
        }
        super.onDestroy();
    }

    private void readDataFromFCMDB() {
        // A single listener serves the activity's whole life, even though onResume calls this
        // method every time.
        if (popupListener != null) return;
        mDatabase.child("androidMessage").addChildEventListener(popupListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                PopDataModel fcmDataModel = dataSnapshot.getValue(PopDataModel.class);
                popupDataModel.add(fcmDataModel);
                // The messages already there arrive together; one is picked once they all are in.
                if (popupDataModel.size() == 1) linearListing.post(new Runnable() { @Override public void run() {
                    Random r = new Random();
                    // The index ranges from zero to size minus one. For example, with three
                    // messages collected, nextInt(3) picks 0, 1 or 2.
                    int randomNumber = r.nextInt(popupDataModel.size());
                    // Skips showing the dialog if the activity is already closing when the posted
                    // task runs.
                    if (!isFinishing()) {
                        new InitialPopDialog(RegionListingActivity.this, popupDataModel.get(randomNumber)).show();
                    }
                }});
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    /**
     * Describes one downloadable region by its flavor. The flavor drives its files, image and
     * title, and it is the region's identity in equals and toString.
     */
    public static class RegionItem implements Serializable {

        private static final String PRICE_NONE = "";

        public static final String EXTRA_TAG = "region-item";

        public String flavor;
        public File fileReference;

        public String mapName;
        public String zipName;
        public String displayName;
        public int heroImage;
        public String priceTag;

        /**
         * Fills the fields from a fixed table keyed on the case-sensitive flavor. The file
         * reference is a folder named after the flavor inside the app's files directory.
         */
        public static RegionItem create(Context context, String flavor) {
            RegionItem item = new RegionItem();
            item.flavor = flavor;
            item.fileReference = new File(context.getFilesDir(), flavor.equalsIgnoreCase("dhk") ? "dhk" : flavor);
            switch (flavor) {
                case "abc":
                    item.mapName = "abc_filtered.map";
                    item.zipName = "HG-ABC.zip";
                    item.heroImage = R.drawable.abc;
                    item.priceTag = PRICE_NONE;
                    item.displayName = "Annapurna Base Camp Region Trek";
                    break;
                case "poonhill":
                    item.mapName = "poonhill_filtered.map";
                    item.zipName = "HG-Poonhill.zip";
                    item.heroImage = R.drawable.poonhill;
                    item.priceTag = PRICE_NONE;
                    item.displayName = "Ghorepani-Poonhill Region Trek";
                    break;
                case "annapurnacircuit":
                    item.mapName = "circuit_filtered.map";
                    item.zipName = "HG-Annapurna.zip";
                    item.heroImage = R.drawable.annapurna;
                    item.priceTag = PRICE_NONE;
                    item.displayName = "Annapurna Circuit Trek";
                    break;
                case "far-west-terai":
                    item.mapName = "farwest_terai.map";
                    item.zipName = "HG-Farwest-Terai.zip";
                    item.heroImage = R.drawable.dummy_16_9;
                    item.priceTag = PRICE_NONE;
                    item.displayName = "Far West Terai";
                    break;
                case "dhk":
                    item.mapName = "kathmandu.map";
                    item.zipName = "HG-Kathmandu.zip";
                    item.heroImage = R.drawable.kathmandu;
                    item.priceTag = PRICE_NONE;
                    item.displayName = "Day Hikes in Kathmandu";
                    break;
                default:
                    //any other flavor is treated as everest
                    item.mapName = "everest_filtered.map";
                    item.zipName = "HG-Everest.zip";
                    item.heroImage = R.drawable.everest_region;
                    item.priceTag = PRICE_NONE;
                    item.displayName = "Everest Region Trek";
                    break;
            }
            return item;
        }

        /**
         * Returning the flavor makes string concatenation in the receiver build per-region extra
         * keys such as abcfile_download.
         */
        @Override
        public String toString() {
            return flavor;
        }

        /**
         * Two regions are equal when their flavors match ignoring case. A ListItem is compared
         * through its region, so indexOf and contains work across both types.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof RegionItem) {
                return flavor.equalsIgnoreCase(((RegionItem) obj).flavor);
            } else if (obj instanceof ListItem) {
                return equals(((ListItem) obj).regionItem);
            }
            return super.equals(obj);
        }
    }

    /**
     * Image box size in pixels, computed in onCreate before any row is inflated.
     */
    int imgWidth = 0;
    int imgHeight = 0;
}
