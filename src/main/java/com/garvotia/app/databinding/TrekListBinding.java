/*
 * Abstract binding for the list_item_trek row: it exposes a button, a region image and two text
 * views, plus one bindable ListItem. setItem is left to a subclass that stores the item and
 * schedules the rebind, and getItem returns the stored mItem. Every static inflate and bind
 * overload ends in DataBindingUtil with R.layout.list_item_trek, using the default component when
 * none is passed.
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
import android.widget.ImageView;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.utils.views.FranklinTextView;
import com.garvotia.app.utils.views.KalingaButton;

public abstract class TrekListBinding extends ViewDataBinding {
    @NonNull
    public final KalingaButton button;
    @NonNull
    public final ImageView ivTrekRegion;
    @NonNull
    public final FranklinTextView purchaseContent;
    @NonNull
    public final FranklinTextView trekRegion;
    @Bindable
    protected RegionListingActivity.ListItem mItem;

    /**
     * Keeps the views the subclass located in the bindings array. The fields are final, so they
     * point at the same views for the binding's lifetime.
     */
    protected TrekListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, KalingaButton button, ImageView ivTrekRegion, FranklinTextView purchaseContent, FranklinTextView trekRegion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.ivTrekRegion = ivTrekRegion;
        this.purchaseContent = purchaseContent;
        this.trekRegion = trekRegion;
    }

    /**
     * Implementations must assign mItem, since getItem reads only that field.
     */
    public abstract void setItem(@Nullable RegionListingActivity.ListItem item);

    @Nullable
    public RegionListingActivity.ListItem getItem() {
        return mItem;
    }

    @NonNull
    public static TrekListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrekListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a list parent is passed with attachToRoot false, the row takes the parent's layout
        // params without being added to it, which is what an adapter needs when it creates a row.
        return (TrekListBinding)DataBindingUtil.<TrekListBinding>inflate(inflater, R.layout.list_item_trek, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TrekListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrekListBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable DataBindingComponent bindingComponent) {
        // No parent is given here, so the row's root is created without parent layout params.
        return (TrekListBinding)DataBindingUtil.<TrekListBinding>inflate(inflater, R.layout.list_item_trek,
                null, false, bindingComponent);
    }

    public static TrekListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TrekListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing list_item_trek view. The cast assumes that layout's binding class is a
        // TrekListBinding.
        return (TrekListBinding)bind(bindingComponent, view, R.layout.list_item_trek);
    }
}
