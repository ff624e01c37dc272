/*
 * Declares the binding type for list_item_service_body. It has one bindable
 * FragmentAbout.ServiceItem and exposes no views. Subclasses implement setItem, and getItem
 * returns the value last stored. The inflate overloads and bind all go through DataBindingUtil
 * with that layout id, using the default component when none is given.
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
import com.garvotia.app.fragments.FragmentAbout;

public abstract class ServiceBinding extends ViewDataBinding {
    @Bindable
    protected FragmentAbout.ServiceItem mItem;

    /**
     * No view parameters are taken, because the layout exposes no named views.
     */
    protected ServiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable FragmentAbout.ServiceItem Item);
    @Nullable
    public FragmentAbout.ServiceItem getItem() {
        return mItem;
    }
    @NonNull
    public static ServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root.
        return (ServiceBinding)DataBindingUtil.<ServiceBinding>inflate(inflater, R.layout.list_item_service_body, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached.
        return (ServiceBinding)DataBindingUtil.<ServiceBinding>inflate(inflater, R.layout.list_item_service_body, null, false, bindingComponent);
    }
    public static ServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in must have been inflated from list_item_service_body.
        return (ServiceBinding)bind(bindingComponent, view, R.layout.list_item_service_body);
    }
}
