/*
 * Looks up the fragment's RecyclerView and sticky-header list by id in the given root view and
 * assigns them to its fields; unbind sets both fields back to null.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DetailGuidebookSafetyFragment_ViewBinding implements Unbinder {
  private DetailGuidebookSafetyFragment target;

  @UiThread
  public DetailGuidebookSafetyFragment_ViewBinding(DetailGuidebookSafetyFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, naming the field in
    // its message.
    target.listWidget = Utils.findRequiredViewAsType(source, R.id.item_listing, "field 'listWidget'", RecyclerView.class);
    target.stickyListing = Utils.findRequiredViewAsType(source, R.id.sticky_item_listing, "field 'stickyListing'", StickyListHeadersListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailGuidebookSafetyFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listWidget = null;
    target.stickyListing = null;
  }
}
