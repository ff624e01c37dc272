/*
 * Connects FragmentMountainFinder's mountainImage to the PinView with id pinView inside the given
 * root, and clears the field on unbind.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;
import com.garvotia.app.utils.PinView;

public class FragmentMountainFinder_ViewBinding implements Unbinder {
  private FragmentMountainFinder target;

  @UiThread
  public FragmentMountainFinder_ViewBinding(FragmentMountainFinder target, View source) {
    this.target = target;

    target.mountainImage = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'mountainImage'", PinView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMountainFinder target = this.target;
    // target is nulled on the first call, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mountainImage = null;
  }
}
