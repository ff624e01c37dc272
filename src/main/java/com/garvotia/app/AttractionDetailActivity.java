/*
 * Shows a swipe pager of attractions built from the serializable list in the "attr_content" extra,
 * opened at the index given by "position".
 */
package com.garvotia.app;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.garvotia.app.adapters.AttractionsPagerAdapter;
import com.garvotia.app.pojo.AttractionsData;
import com.garvotia.app.utils.BaseActivity;

import java.util.List;

public class AttractionDetailActivity extends BaseActivity {
    ViewPager attractionsPager;
    public List<AttractionsData> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        attractionsPager = (ViewPager) findViewById(R.id.attractionspager);
        // A missing "position" extra defaults to 0, the first attraction.
        int position = getIntent().getIntExtra("position", 0);
        dataList = (List<AttractionsData>) getIntent().getSerializableExtra("attr_content");
        AttractionsPagerAdapter adapter = new AttractionsPagerAdapter(getSupportFragmentManager(), dataList);
        attractionsPager.setAdapter(adapter);
        // Called after setAdapter so the index refers to pages the adapter already supplies.
        attractionsPager.setCurrentItem(position);
    }

    @Override
    public int activityLayout() {
        return R.layout.activity_attractions_page;
    }

    @Override
    public boolean hasUpNavigation() {
        return false;
    }

}
