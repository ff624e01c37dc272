/*
 * Declares the radio-button row's binding. It keeps one ItemCardFilter variable, readable through
 * getFilter and changed only through the subclass's setFilter, which is also what updates the
 * label. Static inflate and bind methods create or wrap the list_item_radiobutton layout, falling
 * back to DataBindingUtil's default component when none is given.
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

import com.garvotia.app.R;
import com.garvotia.app.adapters.helpers.ItemCardFilter;

/**
 * Binding for the list_item_radiobutton layout: one radio button labelled with a card filter.
 */
public abstract class FilterBinding extends ViewDataBinding {
    @Bindable
    protected ItemCardFilter mFilter;

    protected FilterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores the filter and requests a rebind, so the label follows the new
     * value.
     */
    public abstract void setFilter(@Nullable ItemCardFilter filter);

    @Nullable
    public ItemCardFilter getFilter() {
        return mFilter;
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the row is not added to
     * it.
     */
    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FilterBinding>inflate(inflater, R.layout.list_item_radiobutton, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row gets layout parameters only once it is added to one.
        return DataBindingUtil.<FilterBinding>inflate(inflater, R.layout.list_item_radiobutton, null, false, bindingComponent);
    }

    /**
     * Builds the binding for a row already inflated from list_item_radiobutton.
     */
    public static FilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FilterBinding) bind(bindingComponent, view, R.layout.list_item_radiobutton);
    }
}
