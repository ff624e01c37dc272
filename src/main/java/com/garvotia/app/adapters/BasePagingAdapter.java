/*
 * Backs a FragmentPagerAdapter with any List. The page count is the list size, and each page comes
 * from the subclass's initFragment for that index.
 */
package com.garvotia.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public abstract class BasePagingAdapter<Data extends List> extends FragmentPagerAdapter {
    private Data data;

    public BasePagingAdapter(FragmentManager fm, Data data) {
        super(fm);
        this.data = data;
    }

    @Override public Fragment getItem(int position) {
        return initFragment(position);
    }

    @Override public int getCount() {
        return data.size();
    }

    public Data getData() {
        return data;
    }

    /**
     * Called by getItem for indexes 0 to getData().size() - 1.
     */
    public abstract Fragment initFragment(int index);
}
