/*
 * Shows one place's details as a tabbed pager and, when an itinerary is selected, a sliding-up
 * panel about the next place on the trail. initObjects takes the place and its list from the
 * intent, builds the pager through initPager, then either starts UpcomingPlaceDataTask or hides
 * the panel. The task's result arrives in onPlaceIdentified, which keeps it in mDetailResult for
 * initSlider and onPreferencesUpdated. Tutorial overlays go through setActiveShowcase so only one
 * stays visible, and leaving from page 1 by back or up finishes with RESULT_OK.
 */
package com.garvotia.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.garvotia.app.adapters.PlacePagerAdapter;
import com.garvotia.app.asynctask.UpcomingPlaceDataTask;
import com.garvotia.app.fragments.FragmentPlacecard;
import com.garvotia.app.map.interfaces.MapHelperInterfaces;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.pojo.PlaceDetailData;
import com.garvotia.app.pojo.fts.retrieval.PlaceDetailResult;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BindServiceActivity;
import com.garvotia.app.utils.HoneyShowcaseBuilder;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;
import com.garvotia.app.utils.views.SelectiveViewPager;

import icepick.State;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Place details page.
 */
public class PlaceDetailsActivity extends BindServiceActivity
        implements MapHelperInterfaces.UIUpdateListener, UpcomingPlaceDataTask.Callback {

    private static final String TAG = "PlaceDetailsActivity";

    /**
     * Created in initPager and null until then; the delayed filter-showcase runnable uses it to
     * reach the fragment at position 0.
     */
    private PlacePagerAdapter mAdapter;

    /**
     * Panel holding the upcoming-place info; it is hidden when no itinerary is selected or when
     * the task result lacks an upcoming place or trail data.
     */
    @BindView(R.id.upcoming_slider) SlidingUpPanelLayout mPanelLayout;

    @BindView(R.id.places_detail_strip) TabLayout mPlaceTabs;

    /**
     * Pager whose swiping is switched off on its last page through setPaging in the page change
     * listener.
     */
    @BindView(R.id.places_detail_pager) SelectiveViewPager mDetailsPager;

    /**
     * Taken from the "key-place-data" extra and kept across recreation by the Icepick state;
     * initPager, the analytics calls and the duration check call methods on it, so it must be
     * non-null before initPager runs.
     */
    @State PlaceData mPlaceData;

    @BindView(R.id.trail_content) TextView mTrailContent;

    @BindView(R.id.upcoming) TextView mTrailName;

    @BindView(R.id.time_remaining) TextView mTrailDuration;

    @BindView(R.id.upcoming_text) TextView mUpcomingText;

    @BindView(R.id.trail_info_text) TextView mTrailInfoText;

    /**
     * Set only by onPlaceIdentified and null until the task reports, which is why
     * onPreferencesUpdated checks it before use.
     */
    private PlaceDetailResult mDetailResult;

    private Preferences.ReviewTracker reviewTracker;
    /*
     * Handler used to post delayed showcase work
     */
    private static class ShowcaseHandler extends Handler {

        private final WeakReference<PlaceDetailsActivity> mActivity;

        public ShowcaseHandler(PlaceDetailsActivity placeDetailsActivity) {

            this.mActivity = new WeakReference<>(placeDetailsActivity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
        }

    }

    /**
     * Used only to post the delayed filter-showcase runnable; onDestroy clears whatever it still
     * has pending.
     */
    private ShowcaseHandler mHandler = new ShowcaseHandler(this);

    /**
     * Place list from the "item_list" extra; it goes to the task inside PlaceDetailData and is
     * passed on unchanged when the upcoming place is opened.
     */
    private List<PlaceData> mDataList;

    /**
     * Tab titles in display order after the sort in initPager; the adapter is built from this
     * list.
     */
    private List<String> mPagerTitles;

    /**
     * Reads the extras, builds the PlaceDetailData the task needs, builds the pager, then starts
     * the task or hides the panel; since initPager runs first, the tabs appear whether or not
     * upcoming data ever arrives.
     */
    @Override
    public void initObjects() {

        mPlaceData = (PlaceData) getIntent().getSerializableExtra("key-place-data");

        // Unchecked cast: the extra must hold a serializable List of PlaceData, and when it is
        // absent this is null and that null goes into PlaceDetailData.
        mDataList = (List<PlaceData>) getIntent().getSerializableExtra("item_list");

        Logger.e(TAG, "place data: "+ mPlaceData);

        Logger.e(TAG, "place data(list): "+ mDataList);

        PlaceDetailData detailData = new PlaceDetailData();

        detailData.setDataList(mDataList);

        detailData.setPlaceData(mPlaceData);

        // A stored itinerary of "-1", compared ignoring case, means none is selected: "-1" gives
        // false, so no task runs and the panel is hidden, while any other id gives true and starts
        // the task.
        detailData.setIsItinerarySelected(
                !getPreference().getSelectedItinerary(getRegionItem()).equalsIgnoreCase("-1"));

        initPager();
        /*
         * If we have an itinerary enabled, there may be an "Upcoming" info for this place. Check
         * for that. If there's no itinerary, we don't need that panel, so hide it.
         */
        if (detailData.isItinerarySelected()) {

            // The task gets the application context rather than the activity, with this activity
            // as its Callback.
            UpcomingPlaceDataTask task = new UpcomingPlaceDataTask(getApplicationContext(), this);

            task.execute(detailData);
        }
        else
            mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

    }

    /**
     * Builds a new ReviewTracker from the stored review status on each call, not the reviewTracker
     * field, and asks whether lodges of the current place may be reviewed; mPlaceData must be set.
     */
    public boolean canReview()
    {
        return new Preferences.ReviewTracker(preferences.getReviewStatus())
                .canReviewLodgesForPlace(mPlaceData.getId());
    }

    @Override
    public int activityLayout() {

        return R.layout.place_detail;
    }

    @Override
    public boolean hasUpNavigation() {

        return true;
    }

    /**
     * The slider is filled only when the result, its upcoming place and its trail data are all
     * non-null, because initSlider and checkPreferenceAndSetDuration call methods on each; any
     * missing part hides the panel.
     */
    @Override
    public void onPlaceIdentified(PlaceDetailResult placeDetailResult) {

        mDetailResult = placeDetailResult;
        /*
         * Check for invalid upcoming place or trail data
         */
        if (mDetailResult != null &&
                mDetailResult.getUpcomingPlace() != null &&
                mDetailResult.getTrailData() != null)
            initSlider();
        else
            mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    @Override
    public void onPreExecute() {

    }

    /**
     * Overwrites the panel's trail name and duration text with the listener's strings, replacing
     * what initSlider set.
     */
    @Override
    public void onUIUpdate(String trailText, String durationText) {

        mTrailName.setText(trailText);
        mTrailDuration.setText(durationText);
    }

    /**
     * Uses the same three null checks as onPlaceIdentified, since the duration method dereferences
     * the upcoming place and the trail data.
     */
    @Override
    public void onPreferencesUpdated() {

        // The service's new ETA shows in the panel while it shows the upcoming place.
        if (mDetailResult != null && mDetailResult.getUpcomingPlace() != null && mDetailResult.getTrailData() != null)
            checkPreferenceAndSetDuration(mDetailResult);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so the filter-showcase runnable
        // posted with a 5 second delay does not run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Expects mDetailResult already checked by the caller for a non-null upcoming place and trail
     * data; it fills the panel text, makes the name open the upcoming place, applies fonts, shows
     * the trail-info tutorial if not yet shown and reports panel expansion, then marks the content
     * as loaded.
     */
    @SuppressWarnings("deprecation")
    private void initSlider()
    {
        /*
         * Set the remaining or approximate trail duration
         */
        checkPreferenceAndSetDuration(mDetailResult);
        /*
         * Display slider text content if available
         */
        if (mDetailResult.getTrailData() != null) {

            Logger.e(TAG, "trail data is not null, show panel container");

            checkPreferenceAndSetDuration(mDetailResult);
            /*
             * Set place name
             */
            mTrailName.setText(mDetailResult.getUpcomingPlace().getName());
            /*
             * Trail message content
             */
            mTrailContent.setText(
                    Html.fromHtml(mDetailResult.getTrailData().getTrailDescription()));
            /*
             * Open the upcoming place in place of this one
             */
            mTrailName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The new screen gets the same list and the upcoming place as its
                    // "key-place-data", which its initObjects reads; finishing this one replaces
                    // it instead of stacking the new screen above it.
                    Intent intent = getBundledIntent(PlaceDetailsActivity.class);
                    intent.putExtra("item_list", (Serializable) mDataList);
                    intent.putExtra("key-place-data", mDetailResult.getUpcomingPlace());
                    finish();
                    startActivity(intent);
                }
            });
            /*
             * Change font style
             */
            Utilities.setFontStyle(getApplicationContext(), 1, mTrailContent,
                    mTrailDuration, mTrailName, mUpcomingText);
            Utilities.setFontStyle(getApplicationContext(), Utilities.FONT_HEADER,
                    mTrailInfoText);
            /*
             * Play the showcase animation, if not already
             */
            if (!getPreference().isUpcomingPlacePanelShowcased()) {

                HoneyShowcaseBuilder showcaseBuilder = new HoneyShowcaseBuilder(this);
                showcaseBuilder.setShowcasePage(HoneyShowcaseBuilder.SHOWCASE_TRAIL_INFO);
                showcaseBuilder.setTarget(new ViewTarget(mTrailName));
                setActiveShowcase(showcaseBuilder.getShowcase());
                getActiveShowcase().show();
            }

            // Only expansion is acted on: it reports the upcoming place name together with the
            // current place name to analytics.
            mPanelLayout
                    .setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

                        @Override
                        public void onPanelSlide(View panel, float slideOffset) {

                        }

                        @Override
                        public void onPanelExpanded(View panel) {

                            new AppAnalytics(getAnalytics())
                                    .reportUpcomingTrailViewed(mDetailResult
                                                    .getUpcomingPlace().getName(),
                                            mPlaceData.getName());
                        }

                        @Override
                        public void onPanelCollapsed(View panel) {

                        }

                        @Override
                        public void onPanelAnchored(View panel) {

                        }

                        @Override
                        public void onPanelHidden(View view) {

                        }
                    });
        }
        else
            mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        /*
         * Show content panels
         */
        setDataLoaded(true);
    }

    /*
     * Currently shown showcase, so that it can be hidden when another one replaces it
     */
    private ShowcaseView activeShowcase;

    /**
     * Returns the showcase last passed to setActiveShowcase, or null when none was set or it was
     * cleared.
     */
    public ShowcaseView getActiveShowcase() {

        return activeShowcase;
    }

    /**
     * Passing null hides the current showcase if it is showing and leaves none active, which is
     * how the page change listener dismisses tutorials.
     */
    public void setActiveShowcase(ShowcaseView activeShowcase) {
        /*
         * If there is an existing instance, hide it first
         */
        if (this.activeShowcase != null && this.activeShowcase.isShowing())
            this.activeShowcase.hide();
        /*
         * Now set this instance
         */
        this.activeShowcase = activeShowcase;
    }

    /**
     * Check if we have a valid preference. It checks both the current place ID and the trail's
     * destination place ID and sets the duration text value accordingly.
     *
     * @param detailResult Object for place detail info
     */
    @SuppressWarnings("deprecation")
    private void checkPreferenceAndSetDuration(PlaceDetailResult detailResult) {
        /*
         * Preference check
         */
        if (preferences.getCurrentPlaceId() != null && preferences.getTrailPlaceB() != null)
            if (preferences.getCurrentPlaceId().equalsIgnoreCase(String.valueOf(mPlaceData.getId()))
                    && preferences.getTrailPlaceB().equalsIgnoreCase(String.valueOf(detailResult.getUpcomingPlace().getId())))
                /*
                 * Remaining time
                 */
                mTrailDuration.setText(String.valueOf(Utilities.getDuration(
                        preferences.getETA())));
            else
                /*
                * Approximate time
                */
                mTrailDuration.setText(String.valueOf(Utilities.getDuration(
                        detailResult.getTrailData().getTrailDuration())));
        else
            /*
             * Approximate time
             */
            mTrailDuration.setText(String.valueOf(Utilities.getDuration(
                    detailResult.getTrailData().getTrailDuration())));
        /*
         * Set place name
         */
        mTrailName.setText(detailResult.getUpcomingPlace().getName());
        /*
         * Trail message content
         */
        mTrailContent.setText(Html.fromHtml(
                detailResult.getTrailData().getTrailDescription()));
    }

    /*
     * On the second page, finish with an OK result instead of the default back behaviour
     */
    @Override
    public void onBackPressed() {

        Logger.e(TAG, "*onBackPressed()");

        Logger.e(TAG, "*current item: "+ mDetailsPager.getCurrentItem());

        // Index 1 is the page the pager opens on, so backing out from the starting page reports
        // RESULT_OK; from any other page the default back handling runs.
        if (mDetailsPager.getCurrentItem() == 1) {

            setResult(RESULT_OK);
            finish();
        }
        else
            super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        Logger.e(TAG, "*onOptionsItemSelected(MenuItem)");

        Logger.e(TAG, "*current item: "+mDetailsPager.getCurrentItem());

        if (menuItem.getItemId() == android.R.id.home) {

            // Up always closes the screen, but only page 1 sets RESULT_OK; from other pages the
            // result stays whatever was set before, by default RESULT_CANCELED.
            if (mDetailsPager.getCurrentItem() == 1)
                setResult(RESULT_OK);
            finish();
            return true;
        }
        else
            return super.onOptionsItemSelected(menuItem);
    }

   /**
    * Sets the action bar title, builds and sorts the titles, wires adapter, tabs and pager, opens
    * on page 1, shows the placecard-tab tutorial if not yet shown, and attaches the page change
    * listener last.
    */
   private void initPager() {

       getSupportActionBar().setTitle(mPlaceData.getName());

       mPagerTitles = new ArrayList<>();

       mPagerTitles.add(getString(R.string.pager_title_cards));

       mPagerTitles.add(getString(R.string.pager_title_about));

       mPagerTitles.add(getString(R.string.pager_title_lodges));

       mPagerTitles.add(getString(R.string.pager_title_maps));

       // Four titles always, plus a fifth with a side trip; the listener's last-page indexes 3 and
       // 4 follow these counts.
       if (mPlaceData.hasSideTrip())
           mPagerTitles.add(getString(R.string.pager_title_trips));

       /*
       * Sort titles based on their values
       */
       Collections.sort(mPagerTitles, new Comparator<String>() {

           // Sorts by descending compare value: if title1 maps to 1 and title2 to 3, 1 < 3 returns
           // 1, so title1 goes after title2; equal values return 0 and keep their relative order.
           @Override
           public int compare(String title1, String title2) {

               return Utilities.getTitleCompareValue(title1) <
                       Utilities.getTitleCompareValue(title2) ? 1 :
                       (Utilities.getTitleCompareValue(title1) ==
                               Utilities.getTitleCompareValue(title2) ? 0 : -1);
           }
       });
	   
       /*
        * Update pager view adapter
        */
       mAdapter = new PlacePagerAdapter(getSupportFragmentManager(), mPagerTitles, mPlaceData);
       mDetailsPager.setAdapter(mAdapter);
       /*
        * Attach the tabs to the pager once its adapter is set
        */
       mPlaceTabs.setupWithViewPager(mDetailsPager);
       /*
        * Pre-fetch adjacent pager items and start at the second page
        */
       mDetailsPager.setOffscreenPageLimit(1);
       // This runs before the page change listener is added, so selecting the starting page is not
       // reported to analytics.
       mDetailsPager.setCurrentItem(1);
       /*
        * Playback 'Trail Guide' tutorial for the placecard tab
        */
       if (!getPreference().isPlacecardTabShowcased()) {
           /*
            * Find the first tab view by walking the TabLayout's children
            */
           int childCount = mPlaceTabs.getChildCount();

           Logger.e(TAG, "strip child count: " + childCount);

           View tabView = null;

           // Takes the TabLayout's first ViewGroup child as the tab container and its first child
           // as the first tab; with no such child tabView stays null and no tutorial is shown.
           for (int index = 0; index < childCount; index++) {

               View childAt = mPlaceTabs.getChildAt(index);

               if (childAt instanceof ViewGroup) {

                   tabView = ((ViewGroup) childAt).getChildAt(0);
                   break;
               }
           }

           if (tabView != null) {
               /*
                * Setup showcase view
                */
               HoneyShowcaseBuilder showcaseBuilder = new HoneyShowcaseBuilder(this);
               showcaseBuilder.setShowcasePage(HoneyShowcaseBuilder.SHOWCASE_PLACECARD_TAB);
               showcaseBuilder.setTarget(new ViewTarget(tabView));
               setActiveShowcase(showcaseBuilder.getShowcase());
               getActiveShowcase().show();
           }
       }
       /*
        * Set pager page change listener
        */
       initPagerPageChangeListener();
   }

    public PlacePagerAdapter getPagerAdapter() {

        return mAdapter;
    }

    public ViewPager getPager() {

        return mDetailsPager;
    }

    /**
     * Pager page change listener.
     */
    public void initPagerPageChangeListener() {

        // On each selection it turns swiping off on the last page, reports the tab to analytics by
        // position, and on page 0 schedules the filter tutorial if not yet shown, while any other
        // page dismisses the active showcase.
        mDetailsPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {

                if (mPlaceData.hasSideTrip()) {

                    // With a side trip there are five pages, so index 4 is last: selecting page 4
                    // calls setPaging(false), and selecting page 3 afterwards turns it on again;
                    // without one, index 3 is last.
                    if (mDetailsPager.getCurrentItem() == 4)
                        mDetailsPager.setPaging(false);
                    else
                        mDetailsPager.setPaging(true);
                }
                else {

                    if (mDetailsPager.getCurrentItem() == 3)
                        mDetailsPager.setPaging(false);
                    else
                        mDetailsPager.setPaging(true);
                }
                /*
                 * Update analytics
                 */
                switch (position) {

                    case 0:
                        new AppAnalytics(getAnalytics())
                                .reportPlaceTabSelection(mPlaceData.getName(), "Placecard");
                        break;

                    case 1:
                        new AppAnalytics(getAnalytics())
                                .reportPlaceTabSelection(mPlaceData.getName(), "About");
                        break;

                    case 2:
                        new AppAnalytics(getAnalytics())
                                .reportPlaceTabSelection(mPlaceData.getName(), "Lodge");
                        break;

                    // Index 3 is reported as "Sidetrip" with a side trip and "Map" without; index
                    // 4 only exists with a side trip and is reported as "Map".
                    case 3:
                        if (mPlaceData.hasSideTrip())
                            new AppAnalytics(getAnalytics())
                                    .reportPlaceTabSelection(mPlaceData.getName(), "Sidetrip");
                        else
                            new AppAnalytics(getAnalytics())
                                    .reportPlaceTabSelection(mPlaceData.getName(), "Map");
                        break;

                    case 4:
                        new AppAnalytics(getAnalytics())
                                .reportPlaceTabSelection(mPlaceData.getName(), "Map");
                        break;
                }
                /*
                 * Ensure 'FilterSliding' showcase for the pager's first item
                 */
                if (position == 0) {
                    /*
                     * Playback 'Filter Placecard' tutorial if needed
                     */
                    if (!getPreference().isPlacecardFilterShowcased()) {
                        /*
                         * Hide existing showcase
                         */
                        if (getActiveShowcase() != null)
                            setActiveShowcase(null);
                        /*
                         * Start the filter showcase after 5 seconds
                         */
                        if (!getPreference().isPlacecardFilterShowcased())
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    // After 5 seconds the tutorial starts only if the adapter
                                    // holds a fragment at position 0 and it is a
                                    // FragmentPlacecard; otherwise the runnable does nothing.
                                    if (mAdapter.getFragment_HACK(0) !=
                                            null &&
                                            mAdapter.getFragment_HACK(0)
                                                    instanceof FragmentPlacecard)
                                        ((FragmentPlacecard) mAdapter
                                                .getFragment_HACK(0))
                                                .initFilterShowcase();
                                }
                            }, 5000L);
                    }
                }
                else if (getActiveShowcase() != null)
                    setActiveShowcase(null);
            }
        });
    }
}
