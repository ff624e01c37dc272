/*
 * Binds GuidebookSafetyDetailActivity's itemPager field to the ViewPager with id item_pager at
 * construction and clears it on unbind. The one-argument constructor searches the activity
 * window's decor view. The base binding runs before the pager lookup, and unbind clears the pager
 * before handing off to the base class.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class GuidebookSafetyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuidebookSafetyDetailActivity target;

  @UiThread
  public GuidebookSafetyDetailActivity_ViewBinding(GuidebookSafetyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidebookSafetyDetailActivity_ViewBinding(GuidebookSafetyDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.itemPager = Utils.findRequiredViewAsType(source, R.id.item_pager, "field 'itemPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuidebookSafetyDetailActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPager = null;

    super.unbind();
  }
}
