/*
 * Runs a swipeable tutorial with a dot indicator and decides whether the user should see it at
 * all. onCreate schedules the review alarm every time and then checks the "firstrun" preference.
 * On any later launch that is not a product tour, it forwards straight to RegionListingActivity.
 * The next arrow advances the pager one page, and skip or done either forward to the region list
 * or simply close, depending on isProductTour. The done control replaces the arrow only once the
 * pager selects position 6.
 */
package com.garvotia.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotia.app.adapters.NewTutorialAdapter;
import com.garvotia.app.receivers.ReviewAlarmReceiver;
import com.garvotia.app.utils.BaseActivity;

import me.relex.circleindicator.CircleIndicator;

public class AppShowcaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key of the boolean extra read into isProductTour; when the extra is absent it reads as
     * false, which is the normal launch flow.
     */
    public static final String INTENT_PAGE_TYPE = "should_exit";
    @BindView(R.id.skip)
    TextView skipTutorial;
    @BindView(R.id.done)
    TextView doneTutorial;
    @BindView(R.id.tutorials_pager)
    ViewPager tutorialsPager;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    NewTutorialAdapter adapter;
    boolean isProductTour = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        isProductTour = getIntent().getBooleanExtra(INTENT_PAGE_TYPE, false);
        ReviewAlarmReceiver alarmReceiver = new ReviewAlarmReceiver();
        // The alarm is set before the first-run check, so it is scheduled even on launches that
        // forward straight away.
        alarmReceiver.setAlarm(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key counts as a first run, so a fresh install shows the tutorial; storing
        // false makes every later launch take the else branch.
        if (prefs.getBoolean("firstrun", true)) {
            prefs.edit().putBoolean("firstrun", false).apply();
        } else {
            // Pager setup below still runs after this call, because finish() only takes effect
            // once onCreate returns.
            if (!isProductTour) sendToMainActivity();
        }

        adapter = new NewTutorialAdapter(getSupportFragmentManager());
        tutorialsPager.setAdapter(adapter);
        circleIndicator.setViewPager(tutorialsPager);

        tutorialsPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only this position swaps the controls: done appears and the arrow hides. No
                // branch restores them, so paging back keeps the done state.
                if (position == 6) {
                    Log.e("position", "6");
                    skipTutorial.setEnabled(true);
                    doneTutorial.setEnabled(true);
                    doneTutorial.setVisibility(View.VISIBLE);
                    next.setVisibility(View.GONE);
                }
            }
        });

        next.setOnClickListener(this);
        skipTutorial.setOnClickListener(this);
        doneTutorial.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // ViewPager clamps the index to the adapter's range, so tapping past the last page
                // stays on it.
                tutorialsPager.setCurrentItem(tutorialsPager.getCurrentItem() + 1);
                break;
            case R.id.skip:
            case R.id.done:
                // A product tour only closes, returning to whatever opened it; a normal launch
                // goes on to the region list.
                if (!isProductTour) sendToMainActivity();
                else finish();

                break;
        }
    }

    public void sendToMainActivity() {
        Intent intent = new Intent(this, RegionListingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Passes the caller's "key-list-item" extra through unchanged; it is null when the
        // launching intent had none.
        intent.putExtra("key-list-item", getIntent().getSerializableExtra("key-list-item"));
        // Zero transition animations, together with the NO_ANIMATION flag, make the switch
        // instant; finish() then drops the tutorial from the back stack.
        overridePendingTransition(0, 0);
        startActivity(intent);
        finish();
    }

    @Override
    public int activityLayout() {
        return R.layout.activity_download;
    }

    @Override
    public boolean hasUpNavigation() {
        return false;
    }
}
