/*
 * Binds the place-card fragment's recycler, loading container and empty container from an inflated
 * view, and clears them again on unbind. The constructor must run before the fragment uses those
 * fields, and after unbind they are null.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;
import com.garvotia.app.utils.views.PlacecardRecyclerView;

public class FragmentPlacecard_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, so a null value means the bindings were already cleared.
   */
  private FragmentPlacecard target;

  @UiThread
  public FragmentPlacecard_ViewBinding(FragmentPlacecard target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, so the layout must contain all
    // three views.
    target.placecardRecycler = Utils.findRequiredViewAsType(source, R.id.placecard_recycler, "field 'placecardRecycler'", PlacecardRecyclerView.class);
    target.loadingContainer = Utils.findRequiredView(source, R.id.loading_container, "field 'loadingContainer'");
    target.emptyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPlacecard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placecardRecycler = null;
    target.loadingContainer = null;
    target.emptyContainer = null;
  }
}
