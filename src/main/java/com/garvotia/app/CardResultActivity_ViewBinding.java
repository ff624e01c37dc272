/*
 * Connects each @BindView field of CardResultActivity to its view by resource id, and clears those
 * fields again on unbind. The base binding handles its own fields first in the constructor and
 * last in unbind.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class CardResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardResultActivity target;

  @UiThread
  public CardResultActivity_ViewBinding(CardResultActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view,
    // which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardResultActivity_ViewBinding(CardResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.appBarContainer = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarContainer'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'cardImage'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'cardTitle'", TextView.class);
    target.cardDescription = Utils.findRequiredViewAsType(source, R.id.card_description, "field 'cardDescription'", TextView.class);
    // finderContainer is declared as a plain View, so no type check is needed.
    target.finderContainer = Utils.findRequiredView(source, R.id.mountain_finder_container, "field 'finderContainer'");
    target.mountainFinder = Utils.findRequiredViewAsType(source, R.id.mountain_finder, "field 'mountainFinder'", TextView.class);
    target.estimatedTime = Utils.findRequiredViewAsType(source, R.id.card_estimated_time, "field 'estimatedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CardResultActivity target = this.target;
    // A second unbind throws. target is cleared before the fields are nulled, so that check holds,
    // and the base unbind runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarContainer = null;
    target.collapsingToolbarLayout = null;
    target.cardImage = null;
    target.cardTitle = null;
    target.cardDescription = null;
    target.finderContainer = null;
    target.mountainFinder = null;
    target.estimatedTime = null;

    super.unbind();
  }
}
