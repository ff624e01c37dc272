/*
 * Binds FragmentPlacelist's recycler and its loading text from an inflated view, and releases the
 * recycler on unbind.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;

public class FragmentPlacelist_ViewBinding implements Unbinder {
    private FragmentPlacelist target;

    @UiThread
    public FragmentPlacelist_ViewBinding(FragmentPlacelist target, View source) {
        this.target = target;
        target.listingWidget = Utils.findRequiredViewAsType(source, R.id.item_listing, "field 'listingWidget'", RecyclerView.class);
        // The string is resolved once from the source view's resources, and unbind leaves it in
        // place.
        target.loadingMessage = source.getContext().getResources().getString(R.string.loading_places);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentPlacelist target = this.target;
        // Calling unbind twice throws, because the first call has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listingWidget = null;
    }
}
