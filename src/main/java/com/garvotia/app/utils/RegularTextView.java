/*
 * Each of the three constructors passes its arguments to TextView first and only then calls init.
 * The Kalinga typeface set there therefore replaces any typeface chosen through XML attributes or
 * a style.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that sets the "Kalinga" typeface from TypefaceProvider in every constructor.
 */
public class RegularTextView extends TextView {

    public RegularTextView(Context context) {
        super(context);
        init();
    }


    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public RegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTypeface(TypefaceProvider.getTypeFace(getContext(), "Kalinga"));
    }
}
