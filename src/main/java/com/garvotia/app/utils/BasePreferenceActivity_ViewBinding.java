/*
 * Holds one BasePreferenceActivity from construction until unbind. The constructors look up the
 * R.id.toolbar view, either in the given root or in the activity's window decor view, and store it
 * in the activity's toolbar field. unbind clears that field and drops the activity, so a second
 * unbind throws IllegalStateException.
 */
package com.garvotia.app.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;

/**
 * Binds the toolbar of BasePreferenceActivity; without it getSupportActionBar() stays null.
 */
public class BasePreferenceActivity_ViewBinding implements Unbinder {
  private BasePreferenceActivity target;

  @UiThread
  public BasePreferenceActivity_ViewBinding(BasePreferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePreferenceActivity_ViewBinding(BasePreferenceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the root has no R.id.toolbar view, so every layout using
    // this activity must contain one.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePreferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
