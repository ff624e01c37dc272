/*
 * Looks up eight views in a root view by id, casts them to the field types and assigns them to the
 * activity's bound fields. unbind nulls those fields and then lets the base binding clear its own.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.garvotia.app.utils.BaseActivity_ViewBinding;
import com.garvotia.app.utils.views.SelectiveViewPager;

public class PlaceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlaceDetailsActivity target;

  @UiThread
  public PlaceDetailsActivity_ViewBinding(PlaceDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceDetailsActivity_ViewBinding(PlaceDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving the field null.
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.upcoming_slider, "field 'mPanelLayout'", SlidingUpPanelLayout.class);
    target.mPlaceTabs = Utils.findRequiredViewAsType(source, R.id.places_detail_strip, "field 'mPlaceTabs'", TabLayout.class);
    target.mDetailsPager = Utils.findRequiredViewAsType(source, R.id.places_detail_pager, "field 'mDetailsPager'", SelectiveViewPager.class);
    target.mTrailContent = Utils.findRequiredViewAsType(source, R.id.trail_content, "field 'mTrailContent'", TextView.class);
    target.mTrailName = Utils.findRequiredViewAsType(source, R.id.upcoming, "field 'mTrailName'", TextView.class);
    target.mTrailDuration = Utils.findRequiredViewAsType(source, R.id.time_remaining, "field 'mTrailDuration'", TextView.class);
    target.mUpcomingText = Utils.findRequiredViewAsType(source, R.id.upcoming_text, "field 'mUpcomingText'", TextView.class);
    target.mTrailInfoText = Utils.findRequiredViewAsType(source, R.id.trail_info_text, "field 'mTrailInfoText'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceDetailsActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mPanelLayout = null;
    target.mPlaceTabs = null;
    target.mDetailsPager = null;
    target.mTrailContent = null;
    target.mTrailName = null;
    target.mTrailDuration = null;
    target.mUpcomingText = null;
    target.mTrailInfoText = null;

    super.unbind();
  }
}
