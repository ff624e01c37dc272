/*
 * Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner), which the registry does not serve. It
 * hands the HTML on to android.text.Html and returns the styled text as a Spannable.
 */
package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class HtmlSpanner {

    /** The styled text of the HTML; empty for null. */
    @SuppressWarnings("deprecation")
    public Spannable fromHtml(String html) {
        if (html == null) {
            return new SpannableStringBuilder();
        }
        return new SpannableStringBuilder(Html.fromHtml(html));
    }
}
