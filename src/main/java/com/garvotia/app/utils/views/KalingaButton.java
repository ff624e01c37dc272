/*
 * Button that loads the Kalinga font from the assets folder. The short constructors chain to the
 * three-argument one and pass buttonStyle, so the platform button look is kept.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class KalingaButton extends Button {

    public KalingaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Kalinga.ttf"));
    }

    public KalingaButton(Context context) {
        this(context, null);
    }

    public KalingaButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }
}
