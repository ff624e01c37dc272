/*
 * Looks up the mountain image frame in the activity's layout, stores it in mountainImagePane, and
 * on unbind clears that field before the superclass releases the base bindings.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class MountainFinderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MountainFinderActivity target;

  @UiThread
  public MountainFinderActivity_ViewBinding(MountainFinderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MountainFinderActivity_ViewBinding(MountainFinderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Binding fails at once if the layout has no such view, rather than leaving the field null.
    target.mountainImagePane = Utils.findRequiredViewAsType(source, R.id.mountainImagePane, "field 'mountainImagePane'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MountainFinderActivity target = this.target;
    // Nulling target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mountainImagePane = null;

    super.unbind();
  }
}
