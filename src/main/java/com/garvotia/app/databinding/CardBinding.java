/*
 * Declares the binding for the list_item_placecard layout. It holds nine view references set once
 * by the subclass constructor, and three bindable variables: place card data, an image load
 * callback and a region. Getters return the stored fields, and the abstract setters leave dirty
 * marking and rebinding to the concrete subclass. The inflate overloads without a component use
 * DataBindingUtil's default, and every inflate and bind resolves through DataBindingUtil with this
 * layout id.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garvotia.app.R;

public abstract class CardBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout cardFullContainer;
    @NonNull
    public final com.garvotia.app.utils.views.ForegroundLinearLayout cardMainContainer;
    @NonNull
    public final android.widget.LinearLayout cardSecondaryContainer;
    @NonNull
    public final android.widget.ImageView itemDelete;
    @NonNull
    public final android.widget.ImageView itemExpand;
    @NonNull
    public final android.widget.ImageView itemImage;
    @NonNull
    public final android.widget.ImageView itemImageBig;
    @NonNull
    public final com.garvotia.app.utils.views.ForegroundLinearLayout itemImageContainer;
    @NonNull
    public final android.widget.TextView itemTitle;
    // variables
    @Bindable
    protected com.garvotia.app.pojo.DataPlacecard mData;
    /**
     * Kept as a variable so callers can pass a BindingUtils.ImageLoadCallback, unlike the
     * attraction item binding, which passes null for its photo load.
     */
    @Bindable
    protected com.garvotia.app.utils.BindingUtils.ImageLoadCallback mCallback;
    @Bindable
    protected com.garvotia.app.RegionListingActivity.RegionItem mRegion;

    /**
     * The subclass must pass views in exactly this parameter order. Four parameters are ImageView
     * and two each are LinearLayout and ForegroundLinearLayout, so swapped arguments would still
     * compile but bind the wrong view.
     */
    protected CardBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout cardFullContainer, com.garvotia.app.utils.views.ForegroundLinearLayout cardMainContainer, android.widget.LinearLayout cardSecondaryContainer, android.widget.ImageView itemDelete, android.widget.ImageView itemExpand, android.widget.ImageView itemImage, android.widget.ImageView itemImageBig, com.garvotia.app.utils.views.ForegroundLinearLayout itemImageContainer, android.widget.TextView itemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardFullContainer = cardFullContainer;
        this.cardMainContainer = cardMainContainer;
        this.cardSecondaryContainer = cardSecondaryContainer;
        this.itemDelete = itemDelete;
        this.itemExpand = itemExpand;
        this.itemImage = itemImage;
        this.itemImageBig = itemImageBig;
        this.itemImageContainer = itemImageContainer;
        this.itemTitle = itemTitle;
    }

    /**
     * Like the other two setters, implementations are expected to store the value and request a
     * rebind; the getters here never trigger one.
     */
    public abstract void setData(@Nullable com.garvotia.app.pojo.DataPlacecard Data);
    @Nullable
    public com.garvotia.app.pojo.DataPlacecard getData() {
        return mData;
    }
    public abstract void setCallback(@Nullable com.garvotia.app.utils.BindingUtils.ImageLoadCallback Callback);
    @Nullable
    public com.garvotia.app.utils.BindingUtils.ImageLoadCallback getCallback() {
        return mCallback;
    }
    public abstract void setRegion(@Nullable com.garvotia.app.RegionListingActivity.RegionItem Region);
    @Nullable
    public com.garvotia.app.RegionListingActivity.RegionItem getRegion() {
        return mRegion;
    }

    @NonNull
    public static CardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the card is not added
        // to it.
        return android.databinding.DataBindingUtil.<CardBinding>inflate(inflater, R.layout.list_item_placecard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent given, the card gets no layout parameters from a container and stays
        // detached.
        return android.databinding.DataBindingUtil.<CardBinding>inflate(inflater, R.layout.list_item_placecard, null, false, bindingComponent);
    }
    public static CardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must have been inflated from list_item_placecard for the binding returned here
        // to be a CardBinding.
        return (CardBinding)bind(bindingComponent, view, R.layout.list_item_placecard);
    }
}
