package com.garvotia.app.utils.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off, e.g. while a page holds a map that needs the
 * horizontal drags. Pages can still be changed by code and by the tabs.
 */
public class SelectiveViewPager extends ViewPager {

    private boolean paging = true;

    public SelectiveViewPager(Context context) {
        super(context);
    }

    public SelectiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaging(boolean paging) {
        this.paging = paging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return paging && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return paging && super.onTouchEvent(event);
    }
}
