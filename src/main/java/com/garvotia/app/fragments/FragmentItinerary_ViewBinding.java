/*
 * Wires a FragmentItinerary's listingWidget to the RecyclerView with id item_listing under the
 * given root, and fills loadingMessage with the loading_itinerary text read through that root's
 * resources. unbind clears the view reference once.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;

public class FragmentItinerary_ViewBinding implements Unbinder {
  private FragmentItinerary target;

  @UiThread
  public FragmentItinerary_ViewBinding(FragmentItinerary target, View source) {
    this.target = target;

    target.listingWidget = Utils.findRequiredViewAsType(source, R.id.item_listing, "field 'listingWidget'", RecyclerView.class);
    target.loadingMessage = source.getContext().getResources().getString(R.string.loading_itinerary);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentItinerary target = this.target;
    // A second unbind on the same instance throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; loadingMessage keeps its text.
    target.listingWidget = null;
  }
}
