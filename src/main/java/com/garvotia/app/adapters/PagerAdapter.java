package com.garvotia.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * These are static, so the most recently constructed instance's pages and titles apply to
     * every instance.
     */
    private static int PAGES;
    private static String[] TITLE;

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
