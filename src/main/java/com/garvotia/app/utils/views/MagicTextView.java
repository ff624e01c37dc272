package com.garvotia.app.utils.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that can draw an outline around its text (e.g. white around black map labels, so
 * they stay readable over any map colour). The outline is drawn first and the text's own fill
 * over it.
 */
public class MagicTextView extends TextView {

    private float strokeWidth;
    private int strokeColor;
    /**
     * True while onDraw swaps the text colour between its two passes; the swaps must not
     * schedule another draw.
     */
    private boolean frozen;

    public MagicTextView(Context context) {
        this(context, null);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param width outline width in dp; 0 draws no outline
     * @param color outline colour
     */
    public void setStroke(float width, int color) {
        strokeWidth = width * getResources().getDisplayMetrics().density;
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth <= 0) {
            super.onDraw(canvas);
            return;
        }
        frozen = true;
        ColorStateList textColors = getTextColors();
        TextPaint paint = getPaint();

        setTextColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        super.onDraw(canvas);

        setTextColor(textColors);
        paint.setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
        frozen = false;
    }

    @Override
    public void invalidate() {
        if (!frozen) {
            super.invalidate();
        }
    }

    @Override
    public void requestLayout() {
        if (!frozen) {
            super.requestLayout();
        }
    }
}
