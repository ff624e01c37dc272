/*
 * Measures from the sizes in the two specs and ignores their modes. With no drawable, the view is
 * 0 by 0. A zero width or height is filled in from the drawable's intrinsic aspect ratio, and when
 * both sizes are non-zero they are used as given. Any exception during this falls back to
 * ImageView's own measuring.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that derives a missing bounded dimension from the drawable's aspect ratio.
 */
public class ScalingImageView extends ImageView {
    public ScalingImageView(Context context) {
        super(context);
    }

    public ScalingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try{
            Drawable mDrawable = getDrawable();

            if (mDrawable==null) {
                setMeasuredDimension(0,0);
            } else {
                int mBoundedWidth = MeasureSpec.getSize(widthMeasureSpec);
                int mBoundedHeight = MeasureSpec.getSize(heightMeasureSpec);
                int mDrawableWidth  = mDrawable.getIntrinsicWidth();
                int mDrawableHeight = mDrawable.getIntrinsicHeight();

                if (mBoundedHeight==0 && mBoundedWidth==0) {
                    setMeasuredDimension(mBoundedWidth, mBoundedHeight);
                } else if (mBoundedHeight==0) {
                    // Uses integer arithmetic: width 300 with a 200-by-100 drawable gives a height
                    // of 100 × 300 / 200 = 150. An intrinsic width of 0 throws
                    // ArithmeticException, which the catch turns into the default measure.
                    setMeasuredDimension(mBoundedWidth, mDrawableHeight*mBoundedWidth/mDrawableWidth);
                } else if (mBoundedWidth==0) {
                    setMeasuredDimension(mDrawableWidth*mBoundedHeight/mDrawableHeight, mBoundedHeight);
                } else {
                    setMeasuredDimension(mBoundedWidth, mBoundedHeight);
                }
            }
        }catch (Exception e){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
