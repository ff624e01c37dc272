/*
 * Wires the comment screen's submit button to the activity's submitFeedback call and removes that
 * wiring on unbind, on top of the base activity bindings that the superclass handles.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class LodgeCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LodgeCommentActivity target;

  private View view2131362255;

  @UiThread
  public LodgeCommentActivity_ViewBinding(LodgeCommentActivity target) {
    // With no root view given, the window's decor view serves as the root in which the button is
    // looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LodgeCommentActivity_ViewBinding(final LodgeCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_feedback, "method 'submitFeedback'");
    view2131362255 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // submitFeedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    LodgeCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362255.setOnClickListener(null);
    view2131362255 = null;

    super.unbind();
  }
}
