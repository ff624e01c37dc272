package com.garvotia.app.utils.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that starts with the Franklin font from assets; every constructor reaches the
 * three-argument one.
 */
public class FranklinTextView extends TextView {

    public FranklinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Franklin.ttf"));
    }

    public FranklinTextView(Context context) {
        this(context, null);
    }

    public FranklinTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }
}
