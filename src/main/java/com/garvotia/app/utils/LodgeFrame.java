/*
 * A container that takes the size its parent offers and places its children in rows, left to
 * right. A new row starts when the next child would reach the right edge of the padded area.
 * onMeasure sets only this view's own size; the children are measured inside onLayout, each
 * against the padded width and height as AT_MOST limits. Each new row starts below the tallest
 * child of the row before it. Most steps write their values to the log under a debug tag.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class LodgeFrame extends ViewGroup {
    final String TAG = "lodge-frame-debug";

    public LodgeFrame(Context context) {
        super(context);
    }

    public LodgeFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LodgeFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Log.i(TAG, "widthMS: " + widthMeasureSpec);
        Log.i(TAG, "heightMS: " + heightMeasureSpec);

        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * The spec mode is only logged, and every mode returns the spec size. An UNSPECIFIED spec
     * carrying size 0 therefore gives a width of 0.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST){
            Log.i(TAG, "width - specMode: AT_MOST");
        } else if(specMode == MeasureSpec.UNSPECIFIED) {
            Log.i(TAG, "width - specMode: UNSPECIFIED");
        } else if(specMode == MeasureSpec.EXACTLY) {
            Log.i(TAG, "width - specMode: EXACTLY");
        }

        Log.i(TAG, "width - specSize: " + specSize);

        // The view always takes the full size offered by the spec
        result = specSize;
        return result;
    }

    /**
     * Applies the same rule as measureWidth to the height spec.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST){
            Log.i(TAG, "height - specMode: AT_MOST");
        } else if(specMode == MeasureSpec.UNSPECIFIED) {
            Log.i(TAG, "height - specMode: UNSPECIFIED");
        } else if(specMode == MeasureSpec.EXACTLY) {
            Log.i(TAG, "height - specMode: EXACTLY");
        }

        Log.i(TAG, "height - specSize: " + specSize);

        // The view always takes the full size offered by the spec
        result = specSize;
        return result;
    }

    /**
     * The bounds passed in are ignored; positions come from the measured size minus padding.
     * cCurrentRight tracks the next free x, and maxChildHeight tracks the tallest child so far in
     * the current row.
     */
    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        final int count = getChildCount();
        final int cLeft = getPaddingLeft();
        final int cTop = getPaddingTop();
        final int cRight = getMeasuredWidth() - getPaddingRight();
        final int cBottom = getMeasuredHeight() - getPaddingBottom();
        final int cWidth = cRight - cLeft;
        final int cHeight = cBottom - cTop;
        int cCurrentRight = cLeft;
        int cCurrentTop = cTop;
        int maxChildHeight = 0;

        Log.e(TAG, "child count: " + count);
        Log.e(TAG, "measured width: " + getMeasuredWidth());
        Log.e(TAG, "measured height: " + getMeasuredHeight());
        Log.e(TAG, "cLeft: " + cLeft);
        Log.e(TAG, "cTop: " + cTop);
        Log.e(TAG, "cRight: " + cRight);
        Log.e(TAG, "cBottom: " + cBottom);
        Log.e(TAG, "child width: " + cWidth);
        Log.e(TAG, "child height: " + cHeight);

        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            // GONE children are neither measured nor placed, and they take no space in a row.
            if (child.getVisibility() != View.GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(cWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(cHeight, MeasureSpec.AT_MOST));

                // Get the maximum size of the child
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Wrap to the next row when the child does not fit
                if (cCurrentRight + childWidth >= cRight) {
                    // The test uses >=, so a child that would end exactly on cRight also wraps.
                    // With cLeft 0, cRight 100 and cCurrentRight 60, a 40-wide child moves to x 0
                    // of the next row.
                    cCurrentRight = cLeft;
                    cCurrentTop += maxChildHeight;
                    maxChildHeight = 0;
                }
                // No check is made against cBottom, so rows keep going below the bottom padding
                // when the children do not fit vertically.
                child.layout(cCurrentRight, cCurrentTop, cCurrentRight + childWidth, cCurrentTop + childHeight);
                cCurrentRight += childWidth;
                if (maxChildHeight < childHeight) {
                    maxChildHeight = childHeight;
                }
            }
        }
    }
}
