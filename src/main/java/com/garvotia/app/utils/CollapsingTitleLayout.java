/*
 * Extends FrameLayout with the three standard view constructors and adds no behavior of its own.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingTitleLayout extends FrameLayout {

    public CollapsingTitleLayout(Context context) {
        // Each shorter constructor fills in null attributes and style 0, so every path ends at the
        // three-argument super constructor.
        this(context, null);
    }

    public CollapsingTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
