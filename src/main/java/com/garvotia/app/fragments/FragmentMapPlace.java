/*
 * Map centred on one place inside PlaceDetailsActivity. newInstance stores the place both in this
 * class's field and in AbsMap through setPlaceData. placeId exposes the place id as text, and
 * isIndividualPlace reports true. Each onStart schedules a move to the place's location 500 ms
 * later. Zoom changes go to every current marker, and the touch listener on the root view lets
 * touches through.
 */
package com.garvotia.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.garvotia.app.PlaceDetailsActivity;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.map.AbsMap;
import com.garvotia.app.utils.views.MapMarker;

public class FragmentMapPlace extends AbsMap<PlaceDetailsActivity> implements View.OnTouchListener
{
    private PlaceData placeData;
    public static final String TAG = "PlaceMapDebug";

    public static FragmentMapPlace newInstance(PlaceData place)
    {
        final FragmentMapPlace instance = new FragmentMapPlace();
        instance.placeData = place;
        instance.setPlaceData(place);
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
    }

    @Override
    public RegionListingActivity.RegionItem regionItem()
    {
        return ((BaseActivity) getActivity()).getRegionItem();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        //# move the map to the place after a 500 millis delay
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // A fragment the system recreates has not run newInstance, so placeData can be
                // null and the move is skipped.
                if ((placeData == null))
                {
                    return;
                }

                setMapLocation(placeData.getLocation());
            }
        }, 500);
    }

    @Override
    public String placeId()
    {
        Logger.e(TAG, ">>> call to placeId()");
        if (placeData != null)
        {
            // A place with id 42 yields "42"; without a place the result is null, as on the region
            // map.
            return String.valueOf(placeData.getId());
        } else
        {
            return null;
        }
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

        // Returns early when there is no marker list or it is empty, so the loop only runs over
        // existing markers.
        if (getCurrentMarkerList() == null || getCurrentMarkerList().size() <= 0)
        {
            return;
        }

        for (MapMarker marker : getCurrentMarkerList())
        {
            marker.onZoomChanged(newZoom);
        }

    }

    @Override
    public boolean isIndividualPlace()
    {
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
