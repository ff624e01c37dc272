/*
 * Opens a screen that shows a mountain finder fragment for the data handed over in the launching
 * intent, using a title that also comes from the intent.
 */
package com.garvotia.app;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.garvotia.app.fragments.FragmentMountainFinder;
import com.garvotia.app.pojo.MountainFinderData;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

public class MountainFinderActivity extends BaseActivity {

    public static final String TAG = "MountainFinderDebug";

    @BindView(R.id.mountainImagePane) FrameLayout mountainImagePane;
    FragmentMountainFinder mountainFragment;

    @Override public int activityLayout() {
        return R.layout.activity_mountain_finder;
    }

    @Override public boolean hasUpNavigation() {
        return true;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("toolbar_title");
        // The extra must be present, since the log line below calls toString on it.
        MountainFinderData data = (MountainFinderData) getIntent().getSerializableExtra("mountain_finder");

        Logger.e(TAG, "*** data:\n" + data.toString());

        // Without an action bar, neither the up arrow nor the title is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(Utilities.getCustomActionBarSpan(this, title, false));
        }

        Logger.e(TAG, "from search? mountain finder initialized");
        mountainFragment = FragmentMountainFinder.newInstance(data);

        // Replacing rather than adding leaves a single finder fragment in the pane each time
        // onCreate runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.mountainImagePane, mountainFragment).commit();
    }
}
