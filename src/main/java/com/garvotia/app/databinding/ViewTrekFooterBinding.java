/*
 * Declares the binding for the trek footer layout: a ForegroundLinearLayout controller and a
 * status TextView, plus bindable Preferences and RegionItem fields that subclass setters fill.
 * Each inflate overload ends in DataBindingUtil.inflate with R.layout.view_trek_footer, and the
 * overloads without a component pass the default component. bind wraps a view that already exists
 * instead of inflating one.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.views.ForegroundLinearLayout;

public abstract class ViewTrekFooterBinding extends ViewDataBinding {
  @NonNull
  public final ForegroundLinearLayout trackTrekController;

  @NonNull
  public final TextView trekStatusMessage;

  @Bindable
  protected Preferences mPreference;

  @Bindable
  protected RegionListingActivity.RegionItem mItem;

  /**
   * Stores the view references that a subclass has already pulled from the inflated layout.
   */
  protected ViewTrekFooterBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ForegroundLinearLayout trackTrekController, TextView trekStatusMessage) {
    super(bindingComponent, root, localFieldCount);
    this.trackTrekController = trackTrekController;
    this.trekStatusMessage = trekStatusMessage;
  }

  public abstract void setPreference(@Nullable Preferences preference);

  @Nullable
  public Preferences getPreference() {
    return mPreference;
  }

  public abstract void setItem(@Nullable RegionListingActivity.RegionItem item);

  @Nullable
  public RegionListingActivity.RegionItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewTrekFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTrekFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewTrekFooterBinding>inflate(inflater, R.layout.view_trek_footer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewTrekFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTrekFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // parent.
    return DataBindingUtil.<ViewTrekFooterBinding>inflate(inflater, R.layout.view_trek_footer, null, false, bindingComponent);
  }

  public static ViewTrekFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewTrekFooterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id lets DataBindingUtil pick the binding class for view_trek_footer before the
    // cast.
    return (ViewTrekFooterBinding)bind(bindingComponent, view, R.layout.view_trek_footer);
  }
}
