/*
 * Declares the typed binding for the lodge header list item. It holds the bound lodge in mItem and
 * leaves setItem to the concrete subclass. Static factories inflate or bind list_item_lodge_header
 * through DataBindingUtil.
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
import com.garvotia.app.pojo.BaseLodgeData;

public abstract class LodgeHeaderBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setItem and returned unchanged by getItem; it may be null.
     */
    @Bindable
    protected BaseLodgeData mItem;

    protected LodgeHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable BaseLodgeData Item);
    @Nullable
    public BaseLodgeData getItem() {
        return mItem;
    }

    /**
     * Overloads without a DataBindingComponent fall back to the library default component; the
     * inflater-only forms pass a null root with attachToRoot false, so the view is returned
     * unattached.
     */
    @NonNull
    public static LodgeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LodgeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LodgeHeaderBinding>inflate(inflater, R.layout.list_item_lodge_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LodgeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LodgeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LodgeHeaderBinding>inflate(inflater, R.layout.list_item_lodge_header, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated; the cast assumes that view came from
     * list_item_lodge_header.
     */
    public static LodgeHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LodgeHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LodgeHeaderBinding)bind(bindingComponent, view, R.layout.list_item_lodge_header);
    }
}
