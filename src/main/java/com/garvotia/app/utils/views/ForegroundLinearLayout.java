/*
 * Gives a LinearLayout a working android:foreground below Marshmallow. The constructor reads the
 * drawable only there, the overrides keep its state, hotspot, bounds and invalidation in step with
 * the view, and dispatchDraw paints it after the children. Each override calls super first and
 * does nothing more while foregroundCompat is null, as it is from Marshmallow on.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that draws its android:foreground drawable (e.g. a touch selector) over its
 * children. From Marshmallow on every View draws android:foreground itself; below it this class
 * does the drawing.
 */
public class ForegroundLinearLayout extends LinearLayout {

    /**
     * The foreground this class draws itself; stays null from Marshmallow on.
     */
    private Drawable foregroundCompat;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only below M, so the platform's own foreground is not drawn a second time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.foreground}, defStyleAttr, 0);
            foregroundCompat = a.getDrawable(0);
            a.recycle();
            if (foregroundCompat != null) {
                // Lets the drawable invalidate this view while it animates; verifyDrawable must
                // accept it for that to work.
                foregroundCompat.setCallback(this);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foregroundCompat != null && foregroundCompat.isStateful()) {
            // Pressed and focused states reach the selector here.
            foregroundCompat.setState(getDrawableState());
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == foregroundCompat;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foregroundCompat != null) {
            // Ends a running state animation at once.
            foregroundCompat.jumpToCurrentState();
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (foregroundCompat != null) {
            foregroundCompat.setHotspot(x, y);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foregroundCompat != null) {
            // Without bounds the drawable would draw nothing; it always spans the whole view.
            foregroundCompat.setBounds(0, 0, w, h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after super.dispatchDraw, so it lies over the children.
        super.dispatchDraw(canvas);
        if (foregroundCompat != null) {
            foregroundCompat.draw(canvas);
        }
    }
}
