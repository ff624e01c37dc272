/*
 * Wires a FragmentAbout's aboutListing field to the RecyclerView with id about_listing under the
 * given root view, and clears that field again in unbind.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;

public class FragmentAbout_ViewBinding implements Unbinder {
  private FragmentAbout target;

  @UiThread
  public FragmentAbout_ViewBinding(FragmentAbout target, View source) {
    this.target = target;

    target.aboutListing = Utils.findRequiredViewAsType(source, R.id.about_listing, "field 'aboutListing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAbout target = this.target;
    // A second unbind on the same instance throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutListing = null;
  }
}
