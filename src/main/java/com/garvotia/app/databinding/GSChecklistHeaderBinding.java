/*
 * Declares the bound header row of list_item_gs_checklist_header. It exposes the category text
 * view and its container and keeps a ChecklistHeader item as a bindable property with a getter.
 * Static factories either inflate the layout or wrap an already inflated view. A concrete subclass
 * must supply setItem, and the factory overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotia.app.fragments.DetailGuidebookSafetyFragment;

public abstract class GSChecklistHeaderBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView checklistCategory;
  @NonNull
  public final LinearLayout checklistCategoryContainer;

  /**
   * Both views arrive already resolved and are stored once in final fields.
   */
  protected GSChecklistHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView checklistCategory, LinearLayout checklistCategoryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checklistCategory = checklistCategory;
    this.checklistCategoryContainer = checklistCategoryContainer;
  }

  /**
   * A subclass must implement this to store the header and apply it to the views.
   */
  public abstract void setItem(@Nullable DetailGuidebookSafetyFragment.ChecklistHeader item);

  @Nullable
  public DetailGuidebookSafetyFragment.ChecklistHeader getItem() {
    return mItem;
  }

  /**
   * Read back by getItem; written only by a subclass's setItem.
   */
  @Bindable
  protected DetailGuidebookSafetyFragment.ChecklistHeader mItem;

  @NonNull
  public static GSChecklistHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The parent and attachToRoot go straight to the inflation call: with false, the parent only
   * supplies layout parameters and the row is not added to it.
   */
  @NonNull
  public static GSChecklistHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<GSChecklistHeaderBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_gs_checklist_header, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static GSChecklistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static GSChecklistHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the row is not attached and takes no layout parameters from a
    // container.
    return android.databinding.DataBindingUtil.<GSChecklistHeaderBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_gs_checklist_header, null, false, bindingComponent);
  }
  public static GSChecklistHeaderBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view inflated from list_item_gs_checklist_header and casts the result to this type.
   */
  public static GSChecklistHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (GSChecklistHeaderBinding)bind(bindingComponent, view, com.garvotia.app.R.layout.list_item_gs_checklist_header);
  }
}
