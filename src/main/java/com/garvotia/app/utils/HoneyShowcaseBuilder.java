/*
 * Builds a ShowcaseView overlay for one of nine tutorial pages and records in Preferences that the
 * page has been shown. The constructor fills a list of title and description resources indexed by
 * the page constants and prepares a styled builder. setShowcasePage copies the chosen page's texts
 * into the builder and attaches a hide listener, and setTarget sets what the overlay points at.
 * getShowcase builds from the builder's current settings, so the other two calls must come first.
 * The page's preference flag is written only when the built view reports it has finished hiding.
 */
package com.garvotia.app.utils;

import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.garvotia.app.R;
import com.garvotia.app.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

public class HoneyShowcaseBuilder {
    /**
     * The page constants double as indexes into PAGE_TEXT_PAIR, so their values must stay 0
     * through 8 with no gaps, matching the order of the adds in the constructor.
     */
    public static final int SHOWCASE_ITINERARY_SELECTION = 0;
    public static final int SHOWCASE_ITINERARY_LISTING = 1;
    public static final int SHOWCASE_DRAWER_ITEM = 2;
    public static final int SHOWCASE_GUIDEBOOK_LISTING = 3;
    public static final int SHOWCASE_SAFETY_LISTING = 4;
    public static final int SHOWCASE_PLACECARD_FILTER = 5;
    public static final int SHOWCASE_START_TREK = 6;
    public static final int SHOWCASE_PLACECARD_TAB = 7;
    public static final int SHOWCASE_TRAIL_INFO = 8;

    @interface ShowcasePage {}

    private static final String TAG = "HoneyShowcaseBuilder";

    /**
     * Index n holds the (title resource, description resource) pair for page n. Despite its
     * constant-style name, this list is per instance and is refilled for every builder.
     */
    private List<Pair<Integer, Integer>> PAGE_TEXT_PAIR = new ArrayList<>();

    private AppCompatActivity activity;
    private Preferences preferences;
    private ShowcaseView.Builder mBuilder;

    /**
     * List.add(index, element) requires the index to be at most the current size, so the pages
     * must be added in ascending order; adding index 3 to a two-entry list would throw
     * IndexOutOfBoundsException. The activity serves as the context for strings, preferences and
     * the builder.
     */
    public HoneyShowcaseBuilder(AppCompatActivity activity) {
        //MY TREKKING PLAN SHOWCASE
        PAGE_TEXT_PAIR.add(SHOWCASE_ITINERARY_SELECTION, new Pair<>(R.string.mytrek_choose_title, R.string.mytrek_choose_description));

        //ITINERARY LISTING SHOWCASE
        PAGE_TEXT_PAIR.add(SHOWCASE_ITINERARY_LISTING, new Pair<>(R.string.itinerary_title, R.string.itinerary_description));

        //SIDE NAVIGATION SHOWCASE
        PAGE_TEXT_PAIR.add(SHOWCASE_DRAWER_ITEM, new Pair<>(R.string.side_nav_title, R.string.side_nav_description));

        //GUIDEBOOK LISTING
        PAGE_TEXT_PAIR.add(SHOWCASE_GUIDEBOOK_LISTING, new Pair<>(R.string.place_detail_showcase_title_4, R.string.place_detail_showcase_description_4));

        //SAFETY
        PAGE_TEXT_PAIR.add(SHOWCASE_SAFETY_LISTING, new Pair<>(R.string.safety_title, R.string.safety_description));

        //PLACE-CARD MARKER FILTERING
        PAGE_TEXT_PAIR.add(SHOWCASE_PLACECARD_FILTER, new Pair<>(R.string.place_detail_showcase_title_2, R.string.place_detail_showcase_description_2));

        //MY TREK START
        PAGE_TEXT_PAIR.add(SHOWCASE_START_TREK, new Pair<>(R.string.start_trek_title, R.string.start_trek_description));

        //PLACE-CARD, TRAIL INFO
        PAGE_TEXT_PAIR.add(SHOWCASE_PLACECARD_TAB, new Pair<>(R.string.place_detail_showcase_title_1, R.string.place_detail_showcase_description_1));
        PAGE_TEXT_PAIR.add(SHOWCASE_TRAIL_INFO, new Pair<>(R.string.place_detail_showcase_title_3, R.string.place_detail_showcase_description_3));

        this.activity = activity;
        preferences = new Preferences(activity);
        mBuilder = new ShowcaseView.Builder(activity);
        mBuilder.setStyle(R.style.BaseShowcaseTheme);
    }

    public void setShowcasePage(final @ShowcasePage int page) {
        // A page outside 0 to 8 makes PAGE_TEXT_PAIR.get throw IndexOutOfBoundsException before
        // anything is set on the builder. The title comes from the pair's first resource and the
        // text from its second.
        mBuilder.setContentTitle(activity.getString(PAGE_TEXT_PAIR.get(page).first));
        mBuilder.setContentText(activity.getString(PAGE_TEXT_PAIR.get(page).second));
        // The anonymous listener captures the final page parameter, so the flag it writes belongs
        // to the page chosen in this call. It extends the no-op adapter and overrides only the
        // did-hide callback.
        mBuilder.setShowcaseEventListener(new SimpleShowcaseEventListener(){
            @Override
            public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                // Case labels are the page constants. A page with no case sets no flag. Flags
                // are set only after the view has finished hiding.
                switch (page) {
                    case SHOWCASE_ITINERARY_SELECTION:
                        Logger.e(TAG, "** true: itinerary selection showcased");
                        preferences.setIsChooseItineraryShowcased(true);
                        break;
                    case SHOWCASE_ITINERARY_LISTING:
                        Logger.e(TAG, "** true: itinerary showcased");
                        preferences.setIsItineraryListingShowcased(true);
                        break;
                    case SHOWCASE_DRAWER_ITEM:
                        Logger.e(TAG, "** true: drawer showcased");
                        preferences.setIsDrawerShowcased(true);
                        break;
                    case SHOWCASE_GUIDEBOOK_LISTING:
                        Logger.e(TAG, "** true: guidebook showcased");
                        preferences.setIsGuidebookItemShowcased(true);
                        break;
                    case SHOWCASE_SAFETY_LISTING:
                        Logger.e(TAG, "** true: safety showcased");
                        preferences.setIsSafetyItemShowcased(true);
                        break;
                    case SHOWCASE_PLACECARD_FILTER:
                        Logger.e(TAG, "** true: filter showcased");
                        preferences.setIsPlacecardFilterShowcased(true);
                        break;
                    case SHOWCASE_START_TREK:
                        Logger.e(TAG, "** true: start trek showcased");
                        preferences.setIsStartTrekShowcased(true);
                        break;
                    case SHOWCASE_PLACECARD_TAB:
                        Logger.e(TAG, "** true: place-card showcased");
                        preferences.setIsPlacecardTabShowcased(true);
                        break;
                    case SHOWCASE_TRAIL_INFO:
                        Logger.e(TAG, "** true: trail showcased");
                        // The trail-info page stores its completion in the upcoming-place-panel
                        // preference.
                        preferences.setIsUpcomingPlacePanelShowcased(true);
                        break;
                }
            }
        });
    }

    public void setTarget(Target target) {
        mBuilder.setTarget(target);
    }

    /**
     * Returns mBuilder.build(); the same builder, with its accumulated settings, serves every call
     * on this instance.
     */
    public ShowcaseView getShowcase() {
        return mBuilder.build();
    }

    /**
     * Adapter that gives every OnShowcaseEventListener callback an empty body. Because it is an
     * inner class, each instance keeps a reference to the enclosing builder.
     */
    public class SimpleShowcaseEventListener implements OnShowcaseEventListener {
        @Override
        public void onShowcaseViewShow(ShowcaseView showcaseView) {}
        @Override
        public void onShowcaseViewHide(ShowcaseView showcaseView) {}
        @Override
        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {}
        @Override
        public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {}
    }
}
