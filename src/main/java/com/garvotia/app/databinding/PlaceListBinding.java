/*
 * Declares the binding type for the list_item_place layout. It exposes three views, itemImage,
 * placeContainer and placeHeight, and three bindable inputs: a PlaceData item, an
 * ImageLoadCallback and a RegionItem. Subclasses implement the setters, and each getter returns
 * the value last stored. The static inflate overloads inflate list_item_place through
 * DataBindingUtil, using either a given component or the default one, and bind wraps a view
 * already inflated from that layout.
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
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;

public abstract class PlaceListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final com.garvotia.app.utils.views.ForegroundLinearLayout placeContainer;
    @NonNull
    public final TextView placeHeight;
    /**
     * These fields are written by the subclass setters, which notify changes under ids 2, 9 and 12
     * for item, callback and region.
     */
    @Bindable
    protected com.garvotia.app.pojo.PlaceData mItem;
    @Bindable
    protected com.garvotia.app.utils.BindingUtils.ImageLoadCallback mCallback;
    @Bindable
    protected RegionListingActivity.RegionItem mRegion;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * views arrive already cast from the mapped layout.
     */
    protected PlaceListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView itemImage
        , com.garvotia.app.utils.views.ForegroundLinearLayout placeContainer
        , TextView placeHeight
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.placeContainer = placeContainer;
        this.placeHeight = placeHeight;
    }
    public abstract void setItem(@Nullable com.garvotia.app.pojo.PlaceData Item);
    @Nullable
    public com.garvotia.app.pojo.PlaceData getItem() {
        return mItem;
    }
    public abstract void setCallback(@Nullable com.garvotia.app.utils.BindingUtils.ImageLoadCallback Callback);
    @Nullable
    public com.garvotia.app.utils.BindingUtils.ImageLoadCallback getCallback() {
        return mCallback;
    }
    public abstract void setRegion(@Nullable RegionListingActivity.RegionItem Region);
    @Nullable
    public RegionListingActivity.RegionItem getRegion() {
        return mRegion;
    }
    @NonNull
    public static PlaceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlaceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated row is added to root. The cast narrows the generic
        // result to this type.
        return (PlaceListBinding)DataBindingUtil.<PlaceListBinding>inflate(inflater, R.layout.list_item_place, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PlaceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlaceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row is inflated with no parent and is not attached, so no parent layout params are
        // applied.
        return (PlaceListBinding)DataBindingUtil.<PlaceListBinding>inflate(inflater, R.layout.list_item_place, null, false, bindingComponent);
    }
    public static PlaceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PlaceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from list_item_place, since that layout id is what is passed along.
        return (PlaceListBinding)bind(bindingComponent, view, R.layout.list_item_place);
    }
}
