/*
 * Mapsforge overlay marker that swaps between a plain type icon and a labelled bitmap as the zoom
 * level crosses a per-type threshold. A zoom change goes to onZoomChanged, which starts a
 * MarkerUpdate task. Its background step builds the new bitmap through initDetailedMarker or
 * initSimpleMarker, and its UI-thread step hands the bitmap to setBitmap. The bitmapType field
 * records which form is in use and stops the task from rebuilding a form the marker already shows.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garvotia.app.R;
import com.garvotia.app.pojo.AttractionsData;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.pojo.PlaceAbout;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;
import com.garvotia.app.utils.map.MapUtils;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.overlay.Marker;

public class MapMarker extends Marker implements MarkerControls {

    private static final String TAG = "MapMarker";
    public static final int MSG_DETAILED_MAP_VIEW = 1;

    public static final int BITMAP_LARGE = 0;
    public static final int BITMAP_SMALL = 1;

    private @BitmapType int bitmapType;

    @interface BitmapType {}

    private Context context;
    public MarkerInfo markerInfo;

    public MapMarker(Context context, MarkerInfo markerInfo, LatLong latLong, Bitmap bitmap, int bitmapType) {
        super(latLong, bitmap, 0, 0);
        this.context = context;
        this.markerInfo = markerInfo;
        this.bitmapType = bitmapType;
    }

    /**
     * Lodges switch to the labelled form above zoom 16 and other types above 18. At zoom 17, for
     * example, a lodge turns detailed while an attraction stays simple.
     */
    public void onZoomChanged(int newZoomLevel) {
        int breakPoint = markerInfo.markerType == MarkerInfo.MARKER_LODGE ?
                16 :
                18;
        new MarkerUpdate(newZoomLevel, breakPoint).execute();
    }

    @Override
    public Bitmap initDetailedMarker(String markerName, int markerType, int zoomLevel) {
        Logger.e(TAG, ">>> call to init detailed marker: " + markerName
                + "\nzoom level: " + zoomLevel
                + "\nmarker type: " + markerType);

        bitmapType = BITMAP_LARGE;
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_marker, null, false);
        MagicTextView textView = (MagicTextView) markerView.findViewById(R.id.marker_name);
        Utilities.setFontStyle(context, textView, Utilities.FONT_HEADER);
        textView.setText(markerName);
        textView.setStroke(0.8f,Color.WHITE);
        textView.setTextColor(Color.BLACK);
        // getTextSizeForZoomLevel returns a dimension resource id, which is turned into pixels
        // here.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(getTextSizeForZoomLevel(zoomLevel)));
        textView.setTypeface(null, Typeface.BOLD);

        ((ImageView) markerView.findViewById(R.id.marker_icon)).setImageDrawable(getSimpleMarkerIcon(markerType));

        Bitmap bitmap = MapUtils.viewToBitmap(context, markerView);
        // Mapsforge bitmaps are reference-counted, and this adds one reference to the bitmap being
        // returned.
        bitmap.incrementRefCount();
        return bitmap;
    }

    @Override
    public Bitmap initSimpleMarker(int markerType) {
        this.bitmapType = BITMAP_SMALL;
        return AndroidGraphicFactory.convertToBitmap(getSimpleMarkerIcon(markerType));
    }

    @Override
    public Drawable getSimpleMarkerIcon(int markerType) {
        Drawable d;
        switch (markerType) {
            case MarkerInfo.MARKER_SERVICE:
                d = context.getResources().getDrawable(R.drawable.ic_services_marker);
                break;
            case MarkerInfo.MARKER_LODGE:
                d = context.getResources().getDrawable(R.drawable.ic_stayeat_marker);
                break;
            case MarkerInfo.MARKER_ATTRACTION:
                d = context.getResources().getDrawable(R.drawable.ic_attractions_marker);
                break;
            // Unknown marker types get no icon and return null.
            default:
                d = null;

        }
        return d;
    }

    @Override
    public int getTextSizeForZoomLevel(int zoomLevel) {
        // Returns a dimension resource id, not pixels. Levels 18 to 21 give text_size_standard,
        // while 17 and every other level, such as 16 or 22, give text_size_small.
        int textSize = R.dimen.text_size_small;
        switch (zoomLevel) {
            case 17:
                textSize = R.dimen.text_size_small;
                break;
            case 18:
            case 19:
            case 20:
            case 21:
                textSize = R.dimen.text_size_standard;
                break;
        }
        return textSize;
    }

    /**
     * A new task starts on each zoom change, so several may run at once, and each reads and writes
     * the outer bitmapType.
     */
    private class MarkerUpdate extends AsyncTask<Void, Void, Bitmap> {

        public int zoomLevel;
        int breakPoint;

        MarkerUpdate(int zoomLevel, int breakPoint) {
            this.zoomLevel = zoomLevel;
            this.breakPoint = breakPoint;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;

            // Worked case for a lodge with break point 16: zoom 17 with a small bitmap builds the
            // detailed one, and zoom 16 with a large bitmap builds the simple one. If the form
            // already matches, null is returned and nothing changes.
            if (zoomLevel > breakPoint && bitmapType != BITMAP_LARGE) {
                Logger.e(TAG, ">>> doInBackground(): detailed bitmap; marker: " + markerInfo.markerName);
                return initDetailedMarker(markerInfo.markerName, markerInfo.markerType, zoomLevel);
            }

            if (zoomLevel <= breakPoint && bitmapType != BITMAP_SMALL) {
                return initSimpleMarker(markerInfo.markerType);
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread. A null bitmap means no change was needed.
            if (bitmap != null) {
                setBitmap(bitmap);
            }
        }
    }

    /**
     * Public holder filled by callers. The marker itself reads only markerType and markerName.
     */
    public static class MarkerInfo {
        public static final int MARKER_SERVICE = 0;
        public static final int MARKER_LODGE = 1;
        public static final int MARKER_ATTRACTION = 2;

        public @MarkerType int markerType;
        public String markerName;
        public int placeId;
        public AttractionsData attractionData = null;
        public BaseLodgeData lodgeData = null;
        public PlaceAbout.Service service = null;

        public @interface MarkerType {}

    }
}
