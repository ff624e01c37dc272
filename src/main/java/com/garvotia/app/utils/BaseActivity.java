/*
 * Common setup for the app's activities. onCreate inflates either a plain layout bound with
 * ButterKnife or a data binding root, installs the toolbar and up arrow, and reads the region item
 * from the launching intent. The region item selects which flavored database is opened, after any
 * database still open is closed. Subclasses supply the layout and up navigation, and keep their
 * own state through initObjects, saveObjects and restoreObjects, which run after Icepick has
 * restored annotated fields. While the region's comments are pending sync, a receiver stores sync
 * status broadcasts in Preferences between onResume and onPause.
 */
package com.garvotia.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.preferences.Preferences;

import icepick.Icepick;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    @Nullable @BindView(R.id.toolbar)
    public Toolbar toolbar;
    private Preferences preferences;

    private FirebaseAnalytics analytics;

    public abstract int activityLayout();
    public abstract boolean hasUpNavigation();

    public void initObjects() {}
    public void saveObjects(Bundle outState) {};
    public void restoreObjects(Bundle savedInstanceState) {}

    /**
     * Region passed between screens under the "region-item" extra; null when the launching intent
     * carried none.
     */
    public RegionListingActivity.RegionItem item;

    /**
     * A subclass returning true must also return a non-null binding from initBinding, or onCreate
     * throws NullPointerException.
     */
    public boolean isDataBindingLayout() { return false; }
    public ViewDataBinding initBinding() { return null; }
    public boolean isBindingLayoutWithButterknife() { return false; }

    /**
     * Acts only when the broadcast carries "comment-sync-status", and stores it for the region
     * held at delivery time; if the extra is not a boolean, the default true is stored.
     */
    BroadcastReceiver commentSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getExtras() != null) {
                if (intent.getExtras().containsKey("comment-sync-status")) {
                    boolean status = intent.getBooleanExtra("comment-sync-status", true);
                    getPreference().updateCommentSyncStatus(getRegionItem(), status);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!isDataBindingLayout()) {
            setContentView(activityLayout());
            ButterKnife.bind(this);
        } else {
            setContentView(initBinding().getRoot());
            if(isBindingLayoutWithButterknife()) {
                ButterKnife.bind(this);
            }
        }

        // Layouts without a view bound to R.id.toolbar leave the field null, and
        // setSupportActionBar is skipped.
        if(toolbar!=null) {
            setSupportActionBar(toolbar);
        }
        if(hasUpNavigation()) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
            }
        }

        preferences = new Preferences(this);

        analytics = FirebaseAnalytics.getInstance(this);

        // Read before the database switch below, which uses item.flavor to choose the database.
        item = (RegionListingActivity.RegionItem) getIntent().getSerializableExtra("region-item");

        // close any database left open before switching to the region's database
        if(DatabaseManager.getDatabaseHelperInstance()!=null
                && DatabaseManager.openDatabase().isOpen()
        ) {
            Logger.e(TAG, "*** onCreate(): call to close database");
            DatabaseManager.closeDatabase();
        }

        if(item != null) {
            Logger.e(TAG, "*** onCreate(): item not null: " + item);
            Utilities.initFlavoredDatabase(getApplicationContext(), item.flavor);
        }

        // Icepick restores annotated fields first, so the hooks see them; a fresh start calls
        // initObjects and a recreation calls restoreObjects.
        Icepick.restoreInstanceState(this,savedInstanceState);

        if(savedInstanceState!=null) {
            restoreObjects(savedInstanceState);
        } else {
            initObjects();
        }
    }

    /**
     * Carries the current region under "region-item", the key onCreate reads back in the started
     * activity.
     */
    public Intent getBundledIntent(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("region-item", getRegionItem());
        return intent;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public RegionListingActivity.RegionItem getRegionItem() {
        return item;
    }

    public void setRegionItem(RegionListingActivity.RegionItem item) { this.item = item; }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this,outState);
        saveObjects(outState);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An up press finishes this activity; super still runs afterwards and its result is
        // returned for every item.
        if(hasUpNavigation() && item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public Preferences getPreference() {
        return preferences;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers only when there is a region whose comments await sync, so the receiver may not
        // be registered when onPause runs.
        if(getRegionItem() != null
                && getPreference().isCommentsPendingSync(getRegionItem())) {
            registerReceiver(commentSyncReceiver,
                    new IntentFilter("com.garvotia.honeyguide.comment.service.upload"));
        }
    }

    @Override
    protected void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which happens whenever onResume skipped registration; catching it lets
        // super.onPause run.
        try {
            if (commentSyncReceiver != null)
                unregisterReceiver(commentSyncReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Repeats the onPause unregister; since onPause runs before onDestroy, the receiver is
        // normally already unregistered and the IllegalArgumentException is caught.
        try {
            if (commentSyncReceiver != null)
                unregisterReceiver(commentSyncReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
