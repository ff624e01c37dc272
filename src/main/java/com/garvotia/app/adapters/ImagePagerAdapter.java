/*
 * Feeds a ViewPager one CardImageFragment per ImageInfo. Each page's fragment is built from the
 * list entry at that index, and the page count is the list size.
 */
package com.garvotia.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvotia.app.CardImageActivity;
import com.garvotia.app.fragments.CardImageFragment;

import java.util.List;

public class ImagePagerAdapter extends FragmentPagerAdapter {

    List<CardImageActivity.ImageInfo> dataList;

    public ImagePagerAdapter(FragmentManager fm, List<CardImageActivity.ImageInfo> data) {
        super(fm);
        this.dataList = data;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment yet for the position.
        return CardImageFragment.newInstance(dataList.get(position));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }
}
