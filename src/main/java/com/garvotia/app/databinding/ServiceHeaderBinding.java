/*
 * Declares the binding type for list_item_service_header. It exposes the title TextView and one
 * bindable FragmentAbout.ServiceHeaderItem. Subclasses implement setItem, and getItem returns the
 * value last stored. The inflate overloads and bind all reach DataBindingUtil with that layout id,
 * falling back to the default component when none is passed.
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
import com.garvotia.app.fragments.FragmentAbout;

public abstract class ServiceHeaderBinding extends ViewDataBinding {
    /**
     * The title view is passed in by the subclass constructor after the layout is mapped.
     */
    @NonNull
    public final TextView itemTitle;
    @Bindable
    protected FragmentAbout.ServiceHeaderItem mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ServiceHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView itemTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
    }
    public abstract void setItem(@Nullable FragmentAbout.ServiceHeaderItem Item);
    @Nullable
    public FragmentAbout.ServiceHeaderItem getItem() {
        return mItem;
    }
    @NonNull
    public static ServiceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServiceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated header is added to root.
        return (ServiceHeaderBinding)DataBindingUtil.<ServiceHeaderBinding>inflate(inflater, R.layout.list_item_service_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ServiceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServiceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The header is inflated with no parent and is not attached.
        return (ServiceHeaderBinding)DataBindingUtil.<ServiceHeaderBinding>inflate(inflater, R.layout.list_item_service_header, null, false, bindingComponent);
    }
    public static ServiceHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ServiceHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in must have been inflated from list_item_service_header.
        return (ServiceHeaderBinding)bind(bindingComponent, view, R.layout.list_item_service_header);
    }
}
