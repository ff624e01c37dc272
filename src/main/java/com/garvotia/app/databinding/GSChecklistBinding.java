/*
 * Declares the checklist row's binding: five views with ids, kept as public final fields, and two
 * bindable variables, the checklist item shown and the ChecklistItem row. Each variable is read
 * through a getter and changed only through an abstract setter that the implementation defines.
 * The static inflate overloads build the list_item_gs_checklist layout and bind wraps one that
 * already exists. Overloads without a component use DataBindingUtil's default one.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.fragments.DetailGuidebookSafetyFragment;
import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.utils.views.ForegroundLinearLayout;

/**
 * Binding for the list_item_gs_checklist layout: a checkbox beside the checklist's title and
 * description. Its variables are the checklist item and the row (base) that holds the checked
 * state.
 */
public abstract class GSChecklistBinding extends ViewDataBinding {
    @NonNull
    public final ForegroundLinearLayout checkboxContainer;
    @NonNull
    public final LinearLayout checklistContainer;
    @NonNull
    public final TextView checklistDescription;
    @NonNull
    public final TextView checklistTitle;
    /**
     * Public and final, so callers reach the checkbox without a lookup but cannot replace the
     * field.
     */
    @NonNull
    public final CheckBox gsChecklist;
    @Bindable
    protected BaseGuideSafety.Checklist mItem;
    @Bindable
    protected DetailGuidebookSafetyFragment.ChecklistItem mBase;

    /**
     * The views arrive in alphabetical order by field name; checklistDescription and
     * checklistTitle are both TextViews, so passing them swapped would still compile.
     */
    protected GSChecklistBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 ForegroundLinearLayout checkboxContainer, LinearLayout checklistContainer,
                                 TextView checklistDescription, TextView checklistTitle, CheckBox gsChecklist) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxContainer = checkboxContainer;
        this.checklistContainer = checklistContainer;
        this.checklistDescription = checklistDescription;
        this.checklistTitle = checklistTitle;
        this.gsChecklist = gsChecklist;
    }

    /**
     * Only the implementation's setter changes mItem, which keeps the views and the stored value
     * in step.
     */
    public abstract void setItem(@Nullable BaseGuideSafety.Checklist item);

    @Nullable
    public BaseGuideSafety.Checklist getItem() {
        return mItem;
    }

    /**
     * Set apart from the item, so the row object can change without a new checklist item.
     */
    public abstract void setBase(@Nullable DetailGuidebookSafetyFragment.ChecklistItem base);

    @Nullable
    public DetailGuidebookSafetyFragment.ChecklistItem getBase() {
        return mBase;
    }

    @NonNull
    public static GSChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the row is not added to
     * it.
     */
    @NonNull
    public static GSChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GSChecklistBinding>inflate(inflater, R.layout.list_item_gs_checklist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GSChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GSChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row gets layout parameters only once it is placed in a
        // container.
        return DataBindingUtil.<GSChecklistBinding>inflate(inflater, R.layout.list_item_gs_checklist, null, false, bindingComponent);
    }

    /**
     * Builds the binding for a row already inflated from list_item_gs_checklist, using the default
     * component.
     */
    public static GSChecklistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GSChecklistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (GSChecklistBinding) bind(bindingComponent, view, R.layout.list_item_gs_checklist);
    }
}
