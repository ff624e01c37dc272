/*
 * Declares the bound expandable dropdown row of list_item_gs_dropdown. It holds six views and
 * three bindable variables with getters: a Dropdown item, an image-load callback and a RegionItem.
 * Static factories inflate the layout or bind an existing view. A concrete subclass must implement
 * the three setters, and the factory overloads without a component argument use DataBindingUtil's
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.utils.BindingUtils;
import com.garvotia.app.utils.views.ForegroundLinearLayout;

public abstract class GSDropdownBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout dropdownFullContainer;
  @NonNull
  public final ForegroundLinearLayout dropdownMainContainer;
  @NonNull
  public final LinearLayout dropdownSecondaryContainer;
  @NonNull
  public final ImageView itemExpand;
  @NonNull
  public final ImageView itemImage;
  @NonNull
  public final TextView itemTitle;

  /**
   * All six views are passed in already resolved and are stored once in final fields.
   */
  protected GSDropdownBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dropdownFullContainer,
      ForegroundLinearLayout dropdownMainContainer, LinearLayout dropdownSecondaryContainer,
      ImageView itemExpand, ImageView itemImage, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropdownFullContainer = dropdownFullContainer;
    this.dropdownMainContainer = dropdownMainContainer;
    this.dropdownSecondaryContainer = dropdownSecondaryContainer;
    this.itemExpand = itemExpand;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  /**
   * In GSDropdownBindingImpl the item supplies the title, the description and the expanded and
   * embassy flags.
   */
  public abstract void setItem(@Nullable BaseGuideSafety.Dropdown item);

  @Nullable
  public BaseGuideSafety.Dropdown getItem() {
    return mItem;
  }

  /**
   * Read back by getItem; written by the subclass's setItem.
   */
  @Bindable
  protected BaseGuideSafety.Dropdown mItem;

  /**
   * In GSDropdownBindingImpl the callback is passed unchanged to BindingUtils.loadPhotoForRegion.
   */
  public abstract void setCallback(@Nullable BindingUtils.ImageLoadCallback callback);

  @Nullable
  public BindingUtils.ImageLoadCallback getCallback() {
    return mCallback;
  }

  @Bindable
  protected BindingUtils.ImageLoadCallback mCallback;

  /**
   * In GSDropdownBindingImpl the region is also passed to BindingUtils.loadPhotoForRegion,
   * alongside the callback.
   */
  public abstract void setRegion(@Nullable RegionListingActivity.RegionItem region);

  @Nullable
  public RegionListingActivity.RegionItem getRegion() {
    return mRegion;
  }

  @Bindable
  protected RegionListingActivity.RegionItem mRegion;

  @NonNull
  public static GSDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static GSDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With attachToRoot false the parent only supplies layout parameters and the row is not added
    // to it.
    return android.databinding.DataBindingUtil.<GSDropdownBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_gs_dropdown, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static GSDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static GSDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the row is neither attached nor given a container's layout
    // parameters.
    return android.databinding.DataBindingUtil.<GSDropdownBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_gs_dropdown, null, false, bindingComponent);
  }
  public static GSDropdownBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view inflated from list_item_gs_dropdown and casts the result to this type.
   */
  public static GSDropdownBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (GSDropdownBinding)bind(bindingComponent, view, com.garvotia.app.R.layout.list_item_gs_dropdown);
  }
}
