/*
 * Fills AppShowcaseActivity's view fields from a view tree and clears them again, layered on top
 * of BaseActivity_ViewBinding. The one-argument constructor uses the window's decor view as the
 * source. The two-argument one lets the superclass bind first and then finds each id with a
 * required, type-checked lookup, which throws if a view is missing or has the wrong class. unbind
 * is single-use: it nulls its target first, clears the five fields, then delegates to the
 * superclass.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

import me.relex.circleindicator.CircleIndicator;

public class AppShowcaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AppShowcaseActivity target;

    @UiThread
    public AppShowcaseActivity_ViewBinding(AppShowcaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppShowcaseActivity_ViewBinding(AppShowcaseActivity target, View source) {
        super(target, source);
        this.target = target;

        target.skipTutorial = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skipTutorial'", TextView.class);
        target.doneTutorial = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneTutorial'", TextView.class);
        target.tutorialsPager = Utils.findRequiredViewAsType(source, R.id.tutorials_pager, "field 'tutorialsPager'", ViewPager.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        AppShowcaseActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skipTutorial = null;
        target.doneTutorial = null;
        target.tutorialsPager = null;
        target.next = null;
        target.circleIndicator = null;

        super.unbind();
    }
}
