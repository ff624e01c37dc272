/*
 * FrameLayout that acts as a zoom listener for the map view and forwards each zoom-level change to
 * an optional Callback. When no callback is set, the changes are dropped.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.mapsforge.map.android.view.MapView;

public class OfflineMap extends FrameLayout implements CustomMapView.MapCallback {

    public interface Callback {
        void onZoomChanged(int newZoomLevel);
    }

    Callback callback;
    MapView mapView;

    public OfflineMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public MapView getMapView() { return mapView; }

    @Override
    public void onZoomLevelChanged(int newZoomLevel) {
        if (callback != null) {
            callback.onZoomChanged(newZoomLevel);
        }
    }
}
