/*
 * Connects FragmentPlace's placeTab and viewPager to the TabLayout layout_tab and the ViewPager
 * layout_pager inside the given root, and clears both fields on unbind.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;

public class FragmentPlace_ViewBinding implements Unbinder {
  private FragmentPlace target;

  @UiThread
  public FragmentPlace_ViewBinding(FragmentPlace target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view has
    // another type.
    target.placeTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'placeTab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.layout_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPlace target = this.target;
    // target is nulled on the first call, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeTab = null;
    target.viewPager = null;
  }
}
