/*
 * Declares the bound header row of list_item_gs_header. It exposes no views and keeps a
 * DetailGuidebookSafetyFragment.BodyItem as its single bindable property with a getter. Static
 * factories inflate the layout or wrap an already inflated view. A concrete subclass must
 * implement setItem, and the factory overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotia.app.fragments.DetailGuidebookSafetyFragment;

public abstract class GSHeaderBinding extends android.databinding.ViewDataBinding {

  /**
   * With no view fields to store, only the component, root and local field count go to the
   * superclass.
   */
  protected GSHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A concrete subclass must implement this to store the body item and apply it.
   */
  public abstract void setItem(@Nullable DetailGuidebookSafetyFragment.BodyItem item);

  @Nullable
  public DetailGuidebookSafetyFragment.BodyItem getItem() {
    return mItem;
  }

  /**
   * Read back by getItem; written only by a subclass's setItem.
   */
  @Bindable
  protected DetailGuidebookSafetyFragment.BodyItem mItem;

  @NonNull
  public static GSHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static GSHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With attachToRoot false the parent only supplies layout parameters and the header is not
    // added to it.
    return android.databinding.DataBindingUtil.<GSHeaderBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_gs_header, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static GSHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static GSHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<GSHeaderBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_gs_header, null, false, bindingComponent);
  }
  public static GSHeaderBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view inflated from list_item_gs_header and casts the result to this type.
   */
  public static GSHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (GSHeaderBinding)bind(bindingComponent, view, com.garvotia.app.R.layout.list_item_gs_header);
  }
}
