/*
 * Finds the lodge detail pager in the activity's view tree and assigns it to the activity's
 * lodgePager field, then clears that field on unbind before the base bindings are released.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class LodgeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LodgeDetailActivity target;

  @UiThread
  public LodgeDetailActivity_ViewBinding(LodgeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LodgeDetailActivity_ViewBinding(LodgeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout lacks this view, rather than leaving the field null.
    target.lodgePager = Utils.findRequiredViewAsType(source, R.id.lodge_detail_pager, "field 'lodgePager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LodgeDetailActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lodgePager = null;

    super.unbind();
  }
}
