/*
 * Assigns CardImageFragment's imageView and citation fields from the layout by id, failing if
 * either view is missing or of another type; unbind nulls both fields and the target, and throws
 * if called a second time.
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

public class CardImageFragment_ViewBinding implements Unbinder {
  private CardImageFragment target;

  @UiThread
  public CardImageFragment_ViewBinding(CardImageFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.citation = Utils.findRequiredViewAsType(source, R.id.citation, "field 'citation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.citation = null;
  }
}
