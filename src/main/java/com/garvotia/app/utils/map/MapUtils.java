package com.garvotia.app.utils.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.map.android.graphics.AndroidBitmap;

/**
 * Helpers for drawing Android views as mapsforge marker bitmaps.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * Renders a view that is not attached to a window (e.g. an inflated marker layout) at its
     * natural size into a mapsforge bitmap.
     */
    public static Bitmap viewToBitmap(Context context, View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);

        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height,
                android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new AndroidBitmap(bitmap);
    }

    /**
     * Sets a view's background drawable on every API level; null removes it.
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable background) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }
}
