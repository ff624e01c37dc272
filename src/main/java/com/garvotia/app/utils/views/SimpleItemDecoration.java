/*
 * Item decoration that gives every RecyclerView item the same margin on each side and can also
 * draw a divider under each row. Margins come from one or two dimension resources read once in the
 * constructors. The longer constructors chain to the shorter ones and add the initial-margin and
 * grid options. With an initial margin, top and bottom are halved except on the first item or
 * first grid row. No divider is drawn until enableDivider has been called.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Sentinel id that tells enableDivider to read the theme's android:listDivider instead of a
     * drawable resource.
     */
    public static final int DEFAULT_DIVIDER = -1;

    private Context context;
    private int top;
    private int bottom;
    private int left;
    private int right;
    protected Drawable listDivider;
    private boolean hasDivider;

    private boolean hasInitialMargin = false;
    private boolean isGrid = false;
    /**
     * Column count. The default of -1 leaves gridOffset empty.
     */
    private int gridSize = -1;
    /**
     * Adapter positions 0 to gridSize-1, the first grid row. For gridSize 3 it holds 0, 1 and 2.
     */
    private List<Integer> gridOffset = new ArrayList<>();

    private static final int[] ANDROID_DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public SimpleItemDecoration(Context context, @DimenRes int dimenRes) {
        this.context = context;
        // One dimension sets all four sides, and getDimensionPixelOffset truncates it to whole
        // pixels.
        left = top = right = bottom = context.getResources().getDimensionPixelOffset(dimenRes);
        hasDivider = false;
    }

    public SimpleItemDecoration(Context context, @DimenRes int verticalDimenRes, @DimenRes int horizontalDimenRes) {
        this.context = context;
        top = bottom = context.getResources().getDimensionPixelOffset(verticalDimenRes);
        left = right = context.getResources().getDimensionPixelOffset(horizontalDimenRes);
        hasDivider = false;
    }

    public SimpleItemDecoration(Context context, @DimenRes int dimenRes, boolean hasInitialMargin) {
        this(context, dimenRes);
        this.hasInitialMargin = hasInitialMargin;
    }

    public SimpleItemDecoration(Context context, @DimenRes int dimenRes, boolean hasInitialMargin,
                                boolean isGrid, int gridSize) {
        this(context, dimenRes, hasInitialMargin);
        this.isGrid = isGrid;
        this.gridSize = gridSize;
        initGridOffset();
    }

    public SimpleItemDecoration(Context context, @DimenRes int verticalDimenRes,
                                @DimenRes int horizontalDimenRes, boolean hasInitialMargin) {
        this(context, verticalDimenRes, horizontalDimenRes);
        this.hasInitialMargin = hasInitialMargin;
    }

    public SimpleItemDecoration(Context context, @DimenRes int verticalDimenRes,
                                @DimenRes int horizontalDimenRes,
                                boolean hasInitialMargin, boolean isGrid, int gridSize) {
        this(context, verticalDimenRes, horizontalDimenRes, hasInitialMargin);
        this.isGrid = isGrid;
        this.gridSize = gridSize;
        initGridOffset();
    }

    private void initGridOffset() {
        for (int i = 0; i < gridSize; i++) {
            gridOffset.add(i);
        }
    }

    /**
     * Any other id is loaded as a drawable resource, and the theme lookup follows the decoration's
     * own context.
     */
    public void enableDivider(int dividerId) {
        hasDivider = true;

        if (dividerId == DEFAULT_DIVIDER) {
            TypedArray a = context.obtainStyledAttributes(ANDROID_DIVIDER_ATTRS);
            listDivider = a.getDrawable(0);
            a.recycle();
        } else {
            listDivider = ContextCompat.getDrawable(context, dividerId);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call clears outRect, and every side is then set again below.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = bottom;

        // Only top and bottom change here. Left and right keep the full margin.
        if (hasInitialMargin) {
            if (isGrid) {
                int itemPositionInGrid = parent.getLayoutManager().getPosition(view);
                if (gridOffset.contains(itemPositionInGrid)) {
                    initRectDimensForInitialItems(true, outRect);
                } else {
                    initRectDimensForInitialItems(false, outRect);
                }
            } else if (parent.getLayoutManager().getPosition(view) == 0) {
                initRectDimensForInitialItems(true, outRect);
            } else {
                initRectDimensForInitialItems(false, outRect);
            }
        }
    }

    /**
     * Worked case with a 16px margin: the first item gets top 16 and bottom 8, and the next gets
     * top 8 and bottom 8, so each gap between items is 16px, the same as the top edge. Odd values
     * round down, so 15 gives 7.
     */
    private void initRectDimensForInitialItems(boolean isFirstItemInGrid, Rect outRect) {
        if (isFirstItemInGrid) {
            outRect.top = top;
            outRect.bottom = bottom / 2;
        } else {
            outRect.top = top / 2;
            outRect.bottom = bottom / 2;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (hasDivider) {
            // These locals shadow the margin fields and span the parent's inner width between its
            // paddings.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider sits just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + listDivider.getIntrinsicHeight();
                listDivider.setBounds(left, top, right, bottom);
                listDivider.draw(c);
            }
        }
    }
}
