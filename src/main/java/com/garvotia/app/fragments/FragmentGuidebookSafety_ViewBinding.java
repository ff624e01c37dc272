/*
 * Wires a FragmentGuidebookSafety's listingWidget field to the RecyclerView with id item_listing
 * inside the given root, failing at bind time if that view is absent, and clears the field again
 * on unbind.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;

public class FragmentGuidebookSafety_ViewBinding implements Unbinder {
  private FragmentGuidebookSafety target;

  @UiThread
  public FragmentGuidebookSafety_ViewBinding(FragmentGuidebookSafety target, View source) {
    this.target = target;

    target.listingWidget = Utils.findRequiredViewAsType(source, R.id.item_listing, "field 'listingWidget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGuidebookSafety target = this.target;
    // Unbinding twice on the same instance throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listingWidget = null;
  }
}
