/*
 * Connects the annotated view fields of AppShowcaseFragment to the inflated layout and disconnects
 * them again. The constructor looks up each of the six views by id in the given root and assigns
 * it to the matching field; findRequiredViewAsType fails, naming the field in its message, if a
 * view is missing or of another type. unbind nulls those fields and forgets the fragment, so it
 * may be called only once per binding.
 */
package com.garvotia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotia.app.R;

public class AppShowcaseFragment_ViewBinding implements Unbinder {
  private AppShowcaseFragment target;

  @UiThread
  public AppShowcaseFragment_ViewBinding(AppShowcaseFragment target, View source) {
    this.target = target;

    target.primaryHeader = Utils.findRequiredViewAsType(source, R.id.tutorial_primary_header, "field 'primaryHeader'", TextView.class);
    target.bodyText1 = Utils.findRequiredViewAsType(source, R.id.tutorial_text, "field 'bodyText1'", TextView.class);
    target.secondaryHeader = Utils.findRequiredViewAsType(source, R.id.tutorial_secondary_header, "field 'secondaryHeader'", TextView.class);
    target.bodyText2 = Utils.findRequiredViewAsType(source, R.id.tutorial_text_2, "field 'bodyText2'", TextView.class);
    target.slideImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'slideImage'", ImageView.class);
    target.mainBackground = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mainBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShowcaseFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryHeader = null;
    target.bodyText1 = null;
    target.secondaryHeader = null;
    target.bodyText2 = null;
    target.slideImage = null;
    target.mainBackground = null;
  }
}
