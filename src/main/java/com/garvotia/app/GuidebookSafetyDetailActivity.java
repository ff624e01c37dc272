/*
 * Shows a list of guidebook or safety items, passed in through the intent, as swipeable pages that
 * start at a chosen item. The toolbar title depends on the first item's type, and the subtitle
 * follows the title of the page shown. A nested adapter creates one detail fragment per list
 * position.
 */
package com.garvotia.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.garvotia.app.adapters.BasePagingAdapter;
import com.garvotia.app.fragments.DetailGuidebookSafetyFragment;
import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.utils.BaseActivity;

import java.util.List;

public class GuidebookSafetyDetailActivity extends BaseActivity {

    @BindView(R.id.item_pager)
    ViewPager itemPager;

    private List<BaseGuideSafety> dataList;
    private int position;
    private String toolbarTitle;

    @Override
    public void initObjects() {
        // The list must be present and non-empty, and item_position, which defaults to 0, must be
        // a valid index, because get(0) and get(position) are called without checks.
        dataList = (List<BaseGuideSafety>) getIntent().getSerializableExtra("key_guidebook_safety");
        position = getIntent().getIntExtra("item_position", 0);

        // One title covers the whole list, so the list is expected to hold items of a single type;
        // any type other than "Guidebook" shows "Safety".
        if (dataList.get(0).getType().equalsIgnoreCase("Guidebook")) {
            toolbarTitle = "Guidebook";
        } else {
            toolbarTitle = "Safety";
        }

        getSupportActionBar().setTitle(toolbarTitle);

        getSupportActionBar().setSubtitle(dataList.get(position).getTitle());

        GuidebookSafetyPagingAdapter pagingAdapter = new GuidebookSafetyPagingAdapter(getSupportFragmentManager(), dataList);
        itemPager.setAdapter(pagingAdapter);
        // The listener is added before setCurrentItem, so the subtitle also updates when the pager
        // jumps to the starting page.
        itemPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getSupportActionBar().setSubtitle(dataList.get(position).getTitle());
            }
        });
        itemPager.setCurrentItem(position);
    }

    @Override
    public int activityLayout() {
        return R.layout.activity_item_paging;
    }

    @Override
    public boolean hasUpNavigation() {
        return true;
    }

    /**
     * Inner class, so it can use the activity's application context when it builds fragments.
     */
    public class GuidebookSafetyPagingAdapter extends BasePagingAdapter<List<BaseGuideSafety>> {

        public GuidebookSafetyPagingAdapter(FragmentManager fm, List<BaseGuideSafety> data) {
            super(fm, data);
        }

        @Override
        public Fragment initFragment(int position) {
            // Each page receives the item at its own position from the same list the activity
            // indexes for subtitles.
            return DetailGuidebookSafetyFragment.newInstance(getApplicationContext(), getData().get(position));
        }
    }
}
