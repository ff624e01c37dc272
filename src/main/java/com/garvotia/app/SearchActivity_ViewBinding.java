/*
 * Binds SearchActivity's four view fields by id when the screen is built and clears them again on
 * unbind; the base class handles the bindings it inherits. If one of the required views is missing
 * from the layout, the binding fails at once.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source view given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.resultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'resultList'", ListView.class);
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgress'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.searchParent = Utils.findRequiredView(source, R.id.search_parent, "field 'searchParent'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultList = null;
    target.searchProgress = null;
    target.emptyView = null;
    target.searchParent = null;

    super.unbind();
  }
}
