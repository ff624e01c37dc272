package com.garvotia.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * These belong to each instance, so every instance keeps the pages and titles it was
     * constructed with.
     */
    private int PAGES;
    private String[] TITLE;

    /**
     * {@link PagerAdapter} class constructor.
     *
     * @param fm An instance of fragment manager.
     * @param pages Number of elements {@link PagerAdapter} has.
     * @param title Page titles.
     */
    public PagerAdapter(FragmentManager fm, int pages, String[] title) {
        super(fm);
        PAGES = pages;
        TITLE = title;
    }

    @Override
    public int getCount() {
        return PAGES;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // title must hold at least `pages` entries, because positions up to getCount() - 1 index
        // it directly.
        return TITLE[position];
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }
}
