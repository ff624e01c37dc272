/*
 * Supplies the tab pages of a place screen, taking page count and titles from the title list.
 * getItem builds each page from the place data: index 0 is the place card, 1 the about page and 2
 * lodges. Index 3 is the side-trip page when the place has a side trip and the map otherwise, and
 * index 4 is always the map. The title list must line up with this order. instantiateItem records
 * each page's fragment tag in the same format FragmentPagerAdapter uses before handing off to it.
 */
package com.garvotia.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garvotia.app.fragments.FragmentAbout;
import com.garvotia.app.fragments.FragmentLodges;
import com.garvotia.app.fragments.FragmentMapPlace;
import com.garvotia.app.fragments.FragmentPlacecard;
import com.garvotia.app.fragments.FragmentSidetrip;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.utils.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PlacePagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "PlacePagerAdapter";
    private FragmentManager fm;
    private List<String> mTitle = null;
    private PlaceData mData;

    /**
     * Grows by one tag for each page instantiated for the first time; duplicates are skipped and
     * no tag is ever removed.
     */
    private List<String> fragmentTags;

    public PlacePagerAdapter(FragmentManager fm, List<String> title, PlaceData placeData) {
        super(fm);
        this.fm = fm;
        mTitle = title;
        this.mData = placeData;
        fragmentTags = new ArrayList<>();
    }

    /**
     * Indexes above 4 return null, so getCount must never exceed five.
     */
    @Override
    public Fragment getItem(int i) {
        BaseFragment fragment = null;
        switch (i) {
            case 0:
                fragment = FragmentPlacecard.instance(mData);
                break;
            case 1:
                fragment = FragmentAbout.instance(mData);
                break;
            case 2:
                fragment = FragmentLodges.instance(mData);
                break;
            case 3:
                if (!mData.hasSideTrip()) {
                    fragment = FragmentMapPlace.newInstance(mData);
                } else {
                    fragment = FragmentSidetrip.newInstance(mData);
                }
                break;
            case 4:
                fragment = FragmentMapPlace.newInstance(mData);
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItemId defaults to the position here, so with a container id of 42 page 3 is tagged
        // "android:switcher:42:3".
        long itemId = getItemId(position);

        String tag = cheatTagMaker(container.getId(), itemId);
        if (!fragmentTags.contains(tag)) {
            fragmentTags.add(tag);
        }

        //line gives you the fragment
        return super.instantiateItem(container, position);

    }

    // quick workaround to get fragment at position
    public Fragment getFragment_HACK(int position) {
        // Only position 0 is handled: it returns the first FragmentPlacecard the manager knows
        // about, whatever page it sits on. Every other position returns null.
        if (position == 0) {
            List<Fragment> fragments = fm.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof FragmentPlacecard) {
                    return fragment;
                }
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        // The page count comes entirely from the title list, so a place without a side trip needs
        // four titles to avoid a second map page.
        return mTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

    /**
     * Repeats FragmentPagerAdapter's tag format, so a stored tag works with findFragmentByTag on
     * the same manager.
     */
    private String cheatTagMaker(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

}
