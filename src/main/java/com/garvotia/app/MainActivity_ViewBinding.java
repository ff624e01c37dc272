/*
 * Binds MainActivity's drawer layout from the given view into its field, and clears that field on
 * unbind before the base binding clears its own; a second unbind throws.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without a source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail at the check above.
    this.target = null;

    target.mDrawerLayout = null;

    super.unbind();
  }
}
