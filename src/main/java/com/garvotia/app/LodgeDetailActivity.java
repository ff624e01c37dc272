/*
 * Shows a swipeable pager of lodge details, one page per lodge passed in the launching intent, and
 * decides whether the user may review. onCreate reads the lodge list and place from the intent,
 * starts the comment lookup in init and then builds the pager at the requested position. init
 * queries the comment tracker table for the first lodge's id and sets hasEntry, which isCanReview
 * combines with the stored review status. The lodge list must be non-empty, since both init and
 * isCanReview read its first element.
 */
package com.garvotia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.BindView;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.fragments.DetailLodgeFragment;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Logger;

import java.util.List;

public class LodgeDetailActivity extends BaseActivity {

    private static final String TAG = "LodgeDetailActivity";
    private List<BaseLodgeData> dataList;

    @BindView(R.id.lodge_detail_pager) ViewPager lodgePager;
    private PlaceData placeData;
    /**
     * Stays false until the posted tracker query finds a row, so an isCanReview call made before
     * then treats the lodge as not yet commented.
     */
    private boolean hasEntry = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataList = (List<BaseLodgeData>) getIntent().getSerializableExtra("key-lodge-data");
        placeData = (PlaceData) getIntent().getSerializableExtra("key-place-data");
        init();

        LodgeDetailPager pager = new LodgeDetailPager(getSupportFragmentManager(), dataList);
        lodgePager.setAdapter(pager);
        // With no "item_position" extra the pager opens on page 0.
        lodgePager.setCurrentItem(getIntent().getIntExtra("item_position", 0));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen, yet the item still goes on to the superclass handler
                // afterwards.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public int activityLayout() {
        return R.layout.activity_lodge_details;
    }

    @Override public boolean hasUpNavigation() {
        return false;
    }

    public boolean isCanReview() {
        Preferences.ReviewTracker tracker = new Preferences.ReviewTracker(getPreference().getReviewStatus());
        // Reviewing needs both the tracker to allow lodges of the first lodge's place and no saved
        // comment for that lodge.
        return tracker.canReviewLodgesForPlace(dataList.get(0).placeId) && !hasEntry;
    }

    public void init() {
        // Posting to the main looper defers the query until after onCreate has returned instead of
        // running it inline.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                    @Override
                    public void run(SQLiteDatabase database) {
                        DatabaseParams.Select select = new DatabaseParams.Select();
                        select.table = "user_comment_tracker";
                        select.columns = Constants.COLUMNS_COMMENTS_TRACKER;
                        select.selection = "lodge_id =?";
                        select.selectionArgs = new String[] { String.valueOf(dataList.get(0).id) };
                        Cursor cursor = DatabaseUtils.select(database, select);

                        Logger.e(TAG, "*** queried comment...");
                        Logger.e(TAG, "* cursor length: " + cursor.getCount());
                        Logger.e(TAG, "* cursor move to first: " + cursor.moveToFirst());

                        // Any matching row, one or many, counts as an existing comment for the
                        // lodge.
                        if (cursor.moveToFirst()) {
                            hasEntry = true;
                        }

                        Logger.e(TAG, "* has entry: " + hasEntry);
                        cursor.close();
                    }
                });
            }
        });
    }

    /**
     * Inner rather than static so each page can be given the activity's placeData.
     */
    public class LodgeDetailPager extends FragmentPagerAdapter {

        private List<BaseLodgeData> dataList;
        public LodgeDetailPager(FragmentManager fm, List<BaseLodgeData> dataList) {
            super(fm);
            this.dataList = dataList;
        }

        @Override
        public Fragment getItem(int position) {
            // Called when a page has no fragment yet; the fragment is built from that position's
            // lodge and the shared place.
            return DetailLodgeFragment.newInstance(dataList.get(position), placeData);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }
    }

}
