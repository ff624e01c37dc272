/*
 * Connects DownloadProgressActivity's annotated fields to the views in its layout and routes
 * clicks on the progress button to progressBtnClick. The constructor looks up each view by id and
 * unbind later clears them; the two must run in that order, and unbind works once per binding.
 */
package com.garvotia.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.garvotia.app.utils.BaseActivity_ViewBinding;

public class DownloadProgressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so that unbind can clear the activity's fields; it is set to null on the first unbind.
   */
  private DownloadProgressActivity target;

  /**
   * Keeps the button view so that unbind can remove its click listener.
   */
  private View view2131361855;

  @UiThread
  public DownloadProgressActivity_ViewBinding(DownloadProgressActivity target) {
    // The window's decor view serves as the root, so lookups cover the whole activity view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadProgressActivity_ViewBinding(final DownloadProgressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.downloadMessage = Utils.findRequiredViewAsType(source, R.id.tv_download_msg, "field 'downloadMessage'", TextView.class);
    target.downloadPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'downloadPercentage'", TextView.class);
    // Required lookups throw if the id is missing; the description string names the field and
    // method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_progress_open, "field 'btnProgress' and method 'progressBtnClick'");
    target.btnProgress = Utils.castView(view, R.id.btn_progress_open, "field 'btnProgress'", TextView.class);
    view2131361855 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap cannot start MainActivity or open a dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.progressBtnClick();
      }
    });
    target.topText = Utils.findRequiredViewAsType(source, R.id.tv_top_main_text, "field 'topText'", TextView.class);
    target.regionName = Utils.findRequiredViewAsType(source, R.id.region_name, "field 'regionName'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'container'", LinearLayout.class);
    target.fileDownloadProgress = Utils.findRequiredViewAsType(source, R.id.file_download_progress, "field 'fileDownloadProgress'", TextView.class);
    target.apiDownloadProgress = Utils.findRequiredViewAsType(source, R.id.api_download_progress, "field 'apiDownloadProgress'", TextView.class);
    target.fileProgress = Utils.findRequiredViewAsType(source, R.id.file_progress, "field 'fileProgress'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'progressWheel'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    DownloadProgressActivity target = this.target;
    // A second unbind fails loudly instead of silently dereferencing views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadMessage = null;
    target.downloadPercentage = null;
    target.btnProgress = null;
    target.topText = null;
    target.regionName = null;
    target.container = null;
    target.fileDownloadProgress = null;
    target.apiDownloadProgress = null;
    target.fileProgress = null;
    target.statusText = null;
    target.progressWheel = null;

    // Detaching the listener drops the listener's reference to target, so the clicked view no
    // longer points back to the activity.
    view2131361855.setOnClickListener(null);
    view2131361855 = null;

    super.unbind();
  }
}
