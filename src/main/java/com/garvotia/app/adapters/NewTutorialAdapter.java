/*
 * Supplies a fixed set of seven tutorial pages to a ViewPager, each page an AppShowcaseFragment
 * created for its index.
 */
package com.garvotia.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvotia.app.fragments.AppShowcaseFragment;

public class NewTutorialAdapter extends FragmentPagerAdapter {
    private final int PAGER_SIZE = 7;

    /**
     * {@link NewTutorialAdapter} class constructor.
     *
     * @param fm An instance of {@link FragmentManager}.
     */
    public NewTutorialAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built per position; for example, position 2 yields the showcase
        // fragment for index 2.
        return AppShowcaseFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGER_SIZE;
    }

}
