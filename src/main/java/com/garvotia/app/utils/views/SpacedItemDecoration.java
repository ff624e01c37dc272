/*
 * A base RecyclerView decoration that loads the theme's list divider drawable once, at
 * construction. At the start of each onDraw it recomputes the shared insets and child count that
 * subclasses read. Subclasses must call super.onDraw before using standardLeft, standardRight or
 * childCount, because those values are refreshed only there.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.garvotia.app.R;

public class SpacedItemDecoration extends RecyclerView.ItemDecoration {

    protected static final int[] ANDROID_DIVIDER_ATTRS = new int[] {
            android.R.attr.listDivider
    };

    protected Drawable listDivider;
    protected int standardPadding;

    // Common properties
    protected int standardLeft;
    protected int standardRight;

    protected Context context;

    protected int childCount;


    public SpacedItemDecoration(Context context) {
        this.context = context;
        // Reads the divider from the android listDivider theme attribute. The TypedArray is
        // recycled right after the drawable is taken.
        TypedArray a = context.obtainStyledAttributes(ANDROID_DIVIDER_ATTRS);
        listDivider = a.getDrawable(0);
        a.recycle();

        standardPadding = context.getResources().getDimensionPixelOffset(R.dimen.padding_standard);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Common properties
        standardLeft = standardPadding;
        standardRight = parent.getWidth() - standardPadding;
        childCount = parent.getChildCount();
    }
}
