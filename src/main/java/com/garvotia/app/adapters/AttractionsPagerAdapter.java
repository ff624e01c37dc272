/*
 * Pages through a list of AttractionsData, creating one DetailAttractionFragment per entry.
 * FragmentStatePagerAdapter may destroy and recreate pages, so getItem builds a new fragment from
 * the list each time.
 */
package com.garvotia.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvotia.app.fragments.DetailAttractionFragment;
import com.garvotia.app.pojo.AttractionsData;

import java.util.List;

public class AttractionsPagerAdapter extends FragmentStatePagerAdapter {
    List<AttractionsData> dataList;

    public AttractionsPagerAdapter(FragmentManager fm, List<AttractionsData> dataList) {
        super(fm);
        this.dataList = dataList;
    }

    @Override
    public Fragment getItem(int position) {
        // position ranges over 0 to getCount() - 1, the size of the list passed in.
        return DetailAttractionFragment.newInstance(dataList.get(position));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }
}
