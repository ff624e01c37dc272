/*
 * Fragment base that inflates the layout from setLayout() and implements
 * ViewPager.OnPageChangeListener with empty callbacks, so subclasses override only the page events
 * they need.
 */
package com.garvotia.app.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerFragment extends Fragment
        implements ViewPager.OnPageChangeListener {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setLayout(), container, false);
    }

    /**
     * Returns a layout resource id despite its name; it is read on each onCreateView.
     */
    public abstract int setLayout();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
