/*
 * Looks up the fragment's RecyclerView by id and fills its loading message from the string
 * resources of the root view's context; unbind clears only the list field.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;

public class DetailItineraryFragment_ViewBinding implements Unbinder {
  private DetailItineraryFragment target;

  @UiThread
  public DetailItineraryFragment_ViewBinding(DetailItineraryFragment target, View source) {
    this.target = target;

        target.listingWidget = Utils.findRequiredViewAsType(source, R.id.item_listing, "field 'listingWidget'", RecyclerView.class);
    // The string is read through the root view's context, so it needs no view of its own and is
    // left as it is on unbind.
    target.loadingMessage = source.getContext().getResources().getString(R.string.loading_itinerary_details);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailItineraryFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listingWidget = null;
  }
}
