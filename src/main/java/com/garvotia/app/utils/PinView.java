/*
 * An image view subclass that, once the image is ready, writes each entry's point name over the
 * image at that entry's source coordinate. Callers set the point list and the pin position. Each
 * setter reloads and rescales the pin bitmap and then requests a redraw. onDraw converts every
 * point from source to view coordinates on each pass. An optional callback is told when the base
 * class reports the image ready.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garvotia.app.R;
import com.garvotia.app.pojo.MountainMetadata;

import java.util.List;

public class PinView extends SubsamplingScaleImageView {

    public interface PinViewCallback {
        void onImageReady();
    }

    //Drawing
    private Bitmap pin;

    //Point
    private PointF sPin;

    //Labelled points
    private List<MountainMetadata> pointDataList;

    /**
     * Optional; when it is null, onImageReady runs only the base-class handling.
     */
    private PinViewCallback callback;

    public PinView(Context context) {
        this(context, null);
    }

    public void setCallback(PinViewCallback callback) {
        this.callback = callback;
    }

    public PinView(Context context, AttributeSet attr) {
        super(context, attr);
        initialise(0);
    }

    public void setPin(PointF sPin) {
        this.sPin = sPin;
        initialise(0);
        invalidate();
    }

    public void setPinDataList(List<MountainMetadata> pointDataList) {
        this.pointDataList = pointDataList;
        initialise(0);
        invalidate();
    }

    public PointF getPin() {
        return this.sPin;
    }

    /**
     * Scales the bitmap by densityDpi / 420. At 320 dpi, a 63-pixel-wide icon becomes 63 × 320 /
     * 420 = 48 pixels, and the int casts drop any fraction. A what of 0 loads the unselected label
     * icon, and any other value loads the selected one.
     */
    private void initialise(int what) {
        if(what == 0) {
            float density = getResources().getDisplayMetrics().densityDpi;
            pin = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_action_action_label);

            float w = (density / 420f) * pin.getWidth();
            float h = (density / 420f) * pin.getHeight();
            pin = Bitmap.createScaledBitmap(pin, (int)w, (int)h, true);
        } else
        {
            float density = getResources().getDisplayMetrics().densityDpi;
            pin = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_action_label_selected);

            float w = (density / 420f) * pin.getWidth();
            float h = (density / 420f) * pin.getHeight();
            pin = Bitmap.createScaledBitmap(pin, (int)w, (int)h, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until isImageReady returns true, only the base class draws.
        if (!isImageReady()) {
            return;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Labels are drawn only when the list is non-empty and the pin bitmap has been loaded.
        if (pointDataList != null && !pointDataList.isEmpty() && pin != null) {
            for (MountainMetadata mountainMetadata : pointDataList) {
                String pointName = mountainMetadata.getPointName();

                Paint mountainNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mountainNamePaint.setColor(Color.WHITE);
                mountainNamePaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.mountain_finder_text));
                mountainNamePaint.setStyle(Paint.Style.FILL);
                mountainNamePaint.setShadowLayer(5f, 5f, 5f, Color.BLACK);

                Rect nameBound = new Rect();
                mountainNamePaint.getTextBounds(pointName, 0, pointName.length(), nameBound);

                if (mountainMetadata.getCoordinates() != null) {
                    PointF point = sourceToViewCoord(mountainMetadata.getCoordinates());
                    Logger.e("PIN_DEBUG", "width: " + nameBound.width() + "; height: " + nameBound.height());
                    // The label is centred horizontally on the point, using integer halving of its
                    // width, and its baseline sits one text height above the point. A 40-by-12
                    // label at view point (100, 200) starts at x 80 with baseline y 188.
                    canvas.drawText(pointName, point.x - (nameBound.width() / 2), point.y - nameBound.height(), mountainNamePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onImageReady() {
        super.onImageReady();
        // super runs before the callback, so the base class has finished its ready handling when
        // the listener hears of it.
        if(callback != null) {
            callback.onImageReady();
        }
    }
}
