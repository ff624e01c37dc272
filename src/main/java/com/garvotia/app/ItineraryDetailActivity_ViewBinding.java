/*
 * Binds ItineraryDetailActivity's itineraryPager field to the ViewPager with id item_pager and
 * clears it on unbind. The one-argument constructor searches the activity window's decor view. The
 * base binding runs first when binding and last when unbinding.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class ItineraryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ItineraryDetailActivity target;

  @UiThread
  public ItineraryDetailActivity_ViewBinding(ItineraryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItineraryDetailActivity_ViewBinding(ItineraryDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.itineraryPager = Utils.findRequiredViewAsType(source, R.id.item_pager, "field 'itineraryPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ItineraryDetailActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind a second time throws rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itineraryPager = null;

    super.unbind();
  }
}
