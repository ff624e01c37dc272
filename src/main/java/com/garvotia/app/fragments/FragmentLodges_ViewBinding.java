/*
 * Connects FragmentLodges' lodgeListing and emptyContainer to the views with ids lodges_recycler
 * and empty_container inside the given root, and clears both fields again on unbind.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;
import com.garvotia.app.utils.views.EmptyViewRecyclerView;

public class FragmentLodges_ViewBinding implements Unbinder {
  private FragmentLodges target;

  @UiThread
  public FragmentLodges_ViewBinding(FragmentLodges target, View source) {
    this.target = target;

    // The lookup throws with the field name in its message if the id is missing or the view has
    // another type.
    target.lodgeListing = Utils.findRequiredViewAsType(source, R.id.lodges_recycler, "field 'lodgeListing'", EmptyViewRecyclerView.class);
    target.emptyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLodges target = this.target;
    // target is nulled on the first call, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lodgeListing = null;
    target.emptyContainer = null;
  }
}
