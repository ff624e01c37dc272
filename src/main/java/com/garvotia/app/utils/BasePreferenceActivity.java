/*
 * A base for preference screens whose onCreate sets the subclass layout, binds views, reads the
 * region item sent in the launching intent, sets up the toolbar and an optional up arrow, and
 * finally initializes the database for that region's flavor.
 */
package com.garvotia.app.utils;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;

/**
 * Base Activity for PreferenceActivity.
 */
public abstract class BasePreferenceActivity extends AppCompatPreferenceActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    private RegionListingActivity.RegionItem regionItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(activityLayout());
        // Binding must follow setContentView, or the toolbar field stays null.
        ButterKnife.bind(this);
        // Read regionItem from intent
        regionItem = (RegionListingActivity.RegionItem) getIntent().getSerializableExtra("region-item");

        // Set Toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // Set up Up Navigation
        if (hasUpNavigation()) {
            // The action bar exists only after setSupportActionBar, so this step relies on the
            // toolbar being bound.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        }

        // Initialize database
        Utilities.initFlavoredDatabase(getApplicationContext(), regionItem.flavor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (hasUpNavigation() && item.getItemId() == android.R.id.home) {
            // Here up navigation just closes the activity, and the item is still passed to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public abstract boolean hasUpNavigation();

    /**
     * layout file for activity.
     *
     * @return Layout resource.
     */
    public abstract int activityLayout();
}
