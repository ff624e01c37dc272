/*
 * Fills and clears CardImageActivity's imagePager field on top of BaseActivity_ViewBinding. The
 * decor view is the default source, and the lookup throws if the id is missing or isn't a
 * ViewPager. unbind is single-use: it nulls its target, clears the field, then calls the
 * superclass.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class CardImageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CardImageActivity target;

    @UiThread
    public CardImageActivity_ViewBinding(CardImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardImageActivity_ViewBinding(CardImageActivity target, View source) {
        super(target, source);
        this.target = target;

        target.imagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'imagePager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CardImageActivity target = this.target;
        // Throws on a second unbind, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imagePager = null;

        super.unbind();
    }
}
