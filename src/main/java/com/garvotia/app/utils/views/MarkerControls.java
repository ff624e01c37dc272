/*
 * Contract that MapMarker implements for building its simple and detailed bitmaps and for choosing
 * icon and label size by type and zoom.
 */
package com.garvotia.app.utils.views;

import android.graphics.drawable.Drawable;

import org.mapsforge.core.graphics.Bitmap;

public interface MarkerControls {
    Bitmap initDetailedMarker(String markerName, int markerType, int zoomLevel);
    Bitmap initSimpleMarker(int markerType);
    int getTextSizeForZoomLevel(int zoomLevel);
    Drawable getSimpleMarkerIcon(int markerType);
}
