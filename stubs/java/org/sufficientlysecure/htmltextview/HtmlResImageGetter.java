/*
 * Stand-in for HtmlResImageGetter (org.sufficientlysecure:html-textview), which the registry does
 * not serve: it resolves an img source as the name of a drawable resource of the view's app.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlResImageGetter implements Html.ImageGetter {

    private final TextView container;

    public HtmlResImageGetter(TextView container) {
        this.container = container;
    }

    /** The drawable named by the source (e.g. "ic_info"), at its own size; null when there is none. */
    @SuppressWarnings("deprecation")
    @Override
    public Drawable getDrawable(String source) {
        Context context = container.getContext();
        int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
