/*
 * Wires the three TextView fields of TrailResultActivity to views looked up by id in a source
 * view, and nulls them again on unbind. The single-argument constructor uses the activity window's
 * decor view as that source.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class TrailResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrailResultActivity target;

  @UiThread
  public TrailResultActivity_ViewBinding(TrailResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrailResultActivity_ViewBinding(TrailResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field in the message, when a view with the id is
    // absent or is not a TextView.
    target.trailName = Utils.findRequiredViewAsType(source, R.id.trail_name, "field 'trailName'", TextView.class);
    target.trailDuration = Utils.findRequiredViewAsType(source, R.id.trail_duration, "field 'trailDuration'", TextView.class);
    target.trailContent = Utils.findRequiredViewAsType(source, R.id.trail_content, "field 'trailContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TrailResultActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trailName = null;
    target.trailDuration = null;
    target.trailContent = null;

    super.unbind();
  }
}
