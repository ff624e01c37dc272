/*
 * Passes zoom changes of the mapsforge map to an optional MapCallback: the view observes its own
 * MapViewPosition, and onChange reports only when the zoom differs from the last level it saw.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.model.common.Observer;

/**
 * MapView that tells its MapCallback when the zoom level changes.
 */
public class CustomMapView extends MapView implements Observer {

    public interface MapCallback {
        void onZoomLevelChanged(int newZoomLevel);
    }

    private MapCallback mapCallback;
    private byte lastZoomLevel;

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Seeded before observing, so the starting zoom is never reported as a change.
        lastZoomLevel = getModel().mapViewPosition.getZoomLevel();
        getModel().mapViewPosition.addObserver(this);
    }

    public void setMapCallback(MapCallback mapCallback) {
        this.mapCallback = mapCallback;
    }

    @Override
    public void onChange() {
        byte zoomLevel = getModel().mapViewPosition.getZoomLevel();
        if (zoomLevel != lastZoomLevel) {
            // Kept even without a callback; e.g. going from 14 to 15 reports 15, and a later pan
            // at 15 reports nothing.
            lastZoomLevel = zoomLevel;
            if (mapCallback != null) {
                mapCallback.onZoomLevelChanged(zoomLevel);
            }
        }
    }
}
