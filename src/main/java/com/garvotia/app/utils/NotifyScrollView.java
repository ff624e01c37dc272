/*
 * Forwards each scroll change to a single optional listener after ScrollView has handled it.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/*
    THIS CLASS PROVIDES AN INTERFACE -- OnScrollChangedListener which is notified of every scroll change of this view.

 */

public class NotifyScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops the
     * notifications.
     */
    private OnScrollChangedListener mOnScrollChangedListener;

    public NotifyScrollView(Context context) {
        super(context);
    }

    public NotifyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // super runs first, so the scroll state is already updated when the listener receives this
        // view, the new left and top offsets, and then the old ones.
        if (mOnScrollChangedListener != null) mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }
}
