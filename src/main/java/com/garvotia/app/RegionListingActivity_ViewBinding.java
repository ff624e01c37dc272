/*
 * Copies the view with id linear_listing from the activity's decor view, or from a given root,
 * into the linearListing field, checking its type as LinearLayout. unbind nulls that field and the
 * stored target before passing on to the base class, and a second unbind throws
 * IllegalStateException.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class RegionListingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegionListingActivity target;

  @UiThread
  public RegionListingActivity_ViewBinding(RegionListingActivity target) {
    // With no root given, the whole window's decor view is the tree searched for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionListingActivity_ViewBinding(RegionListingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.linearListing = Utils.findRequiredViewAsType(source, R.id.linear_listing, "field 'linearListing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegionListingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearListing = null;

    super.unbind();
  }
}
