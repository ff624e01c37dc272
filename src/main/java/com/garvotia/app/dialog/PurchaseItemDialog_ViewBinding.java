/*
 * Binds PurchaseItemDialog's views from its layout. The constructor looks up each required view,
 * stores the container, title and buy button in the dialog's fields, and attaches click listeners
 * that call onBuyButtonClicked and onRestoreBtnClicked. unbind reverses this once by clearing the
 * fields and the listeners.
 */
package com.garvotia.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotia.app.R;

public class PurchaseItemDialog_ViewBinding implements Unbinder {
  private PurchaseItemDialog target;

  /**
   * Holds the buy button so that unbind can remove its listener.
   */
  private View view2131361862;

  /**
   * Holds the restore button, which has no field in the dialog; only its listener is attached.
   */
  private View view2131362165;

  @UiThread
  public PurchaseItemDialog_ViewBinding(final PurchaseItemDialog target, View source) {
    this.target = target;

    View view;
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_dialog_view, "field 'mainView'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_button, "field 'buy' and method 'onBuyButtonClicked'");
    target.buy = Utils.castView(view, R.id.buy_button, "field 'buy'", Button.class);
    view2131361862 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restore, "method 'onRestoreBtnClicked'");
    view2131362165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreBtnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseItemDialog target = this.target;
    // target is set to null just below, so a second call to unbind fails here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.title = null;
    target.buy = null;

    view2131361862.setOnClickListener(null);
    view2131361862 = null;
    view2131362165.setOnClickListener(null);
    view2131362165 = null;
  }
}
