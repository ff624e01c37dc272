/*
 * Binds FragmentSidetrip's recycler from an inflated view and clears it on unbind. The layout must
 * contain the sidetrip_recycler id, or construction throws.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;

public class FragmentSidetrip_ViewBinding implements Unbinder {
    private FragmentSidetrip target;

    @UiThread
    public FragmentSidetrip_ViewBinding(FragmentSidetrip target, View source) {
        this.target = target;
        target.tripRecycler = Utils.findRequiredViewAsType(source, R.id.sidetrip_recycler, "field 'tripRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSidetrip target = this.target;
        // A second unbind throws, because the first one has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tripRecycler = null;
    }
}
