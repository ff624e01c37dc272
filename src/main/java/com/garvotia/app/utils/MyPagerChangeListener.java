/*
 * Implements all three ViewPager page-change callbacks with empty bodies, so a subclass may
 * override only those it uses.
 */
package com.garvotia.app.utils;

import android.support.v4.view.ViewPager;

public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
