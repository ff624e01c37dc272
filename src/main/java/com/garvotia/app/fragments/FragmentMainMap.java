/*
 * Region-wide map for MainActivity. It names no single place: placeId returns null and
 * isIndividualPlace returns false. It takes its region from the hosting BaseActivity. Once the
 * activity exists, it reports the map view to analytics and sets the action-bar title to "Maps".
 * Every zoom change is passed on to each current marker.
 */
package com.garvotia.app.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garvotia.app.MainActivity;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Utilities;
import com.garvotia.app.utils.map.AbsMap;
import com.garvotia.app.utils.views.MapMarker;

public class FragmentMainMap extends AbsMap<MainActivity>
{

    public static final String FRAGMENT_TAG = "map-fragment";

    @Override
    public String placeId()
    {
        return null;
    }
    
    @Override
    public boolean isIndividualPlace()
    {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        //report to analytics : viewing map
        final AppAnalytics analytics = new AppAnalytics(((BaseActivity) getActivity()).getAnalytics());
        // Reported with the current region on every onActivityCreated, so a recreated fragment
        // reports again.
        analytics.reportMapViewed(((BaseActivity) getActivity()).getRegionItem());

        //changing action-bar span
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Utilities.getCustomActionBarSpan(getActivity(), "Maps", false));
    }

    @Override
    public RegionListingActivity.RegionItem regionItem()
    {
        return (((BaseActivity) getActivity()).getRegionItem());
    }

    @Override
    public void zoomInLimitMessage()
    {

    }

    @Override
    public void zoomOutLimitMessage()
    {

    }

    @Override
    public void onZoomLevelChanged(int newZoom)
    {

        super.onZoomLevelChanged(newZoom);

        // Runs after super, so AbsMap handles the new zoom first and each marker then receives
        // newZoom.
        for (MapMarker marker : getCurrentMarkerList())
        {
            marker.onZoomChanged(newZoom);
        }

    }

}
