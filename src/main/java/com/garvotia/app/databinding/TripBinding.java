/*
 * Abstract binding for the list_item_sidetrip card: it holds ten views of the card and three
 * bindable variables, a SidetripData, a BindingUtils.ImageLoadCallback and a RegionItem. The
 * setters are abstract, so a subclass decides how the values reach the views, and the getters
 * return the stored protected fields. Every static inflate and bind overload ends in
 * DataBindingUtil with R.layout.list_item_sidetrip. The overloads without a component use the
 * app-wide default DataBindingComponent.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.pojo.SidetripData;
import com.garvotia.app.utils.BindingUtils;
import com.garvotia.app.utils.views.ForegroundLinearLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public abstract class TripBinding extends ViewDataBinding {
    @NonNull
    public final ForegroundLinearLayout cardMainContainer;
    @NonNull
    public final LinearLayout cardSecondaryContainer;
    @NonNull
    public final HtmlTextView itemDetail;
    @NonNull
    public final TextView itemEstimatedTime;
    @NonNull
    public final ImageView itemExpand;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final ImageView itemImageBig;
    @NonNull
    public final ForegroundLinearLayout itemImageContainer;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final Button mountainFinderButton;
    /**
     * It is protected and not final so the subclass setter can assign it and read it when binding.
     */
    @Bindable
    protected SidetripData mData;
    /**
     * Holds the callback passed through setCallback. getCallback returns it unchanged and may
     * return null.
     */
    @Bindable
    protected BindingUtils.ImageLoadCallback mCallback;
    @Bindable
    protected RegionListingActivity.RegionItem mRegion;

    /**
     * The view parameters are assigned one-to-one to the public fields, so a subclass must pass
     * them in exactly this order.
     */
    protected TripBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ForegroundLinearLayout cardMainContainer, LinearLayout cardSecondaryContainer, HtmlTextView itemDetail, TextView itemEstimatedTime, ImageView itemExpand, ImageView itemImage, ImageView itemImageBig, ForegroundLinearLayout itemImageContainer, TextView itemTitle, Button mountainFinderButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardMainContainer = cardMainContainer;
        this.cardSecondaryContainer = cardSecondaryContainer;
        this.itemDetail = itemDetail;
        this.itemEstimatedTime = itemEstimatedTime;
        this.itemExpand = itemExpand;
        this.itemImage = itemImage;
        this.itemImageBig = itemImageBig;
        this.itemImageContainer = itemImageContainer;
        this.itemTitle = itemTitle;
        this.mountainFinderButton = mountainFinderButton;
    }

    /**
     * Implementations must assign mData, since getData returns that field directly.
     */
    public abstract void setData(@Nullable SidetripData data);

    @Nullable
    public SidetripData getData() {
        return mData;
    }

    /**
     * Implementations must assign mCallback so getCallback reflects the value that was set.
     */
    public abstract void setCallback(@Nullable BindingUtils.ImageLoadCallback callback);

    @Nullable
    public BindingUtils.ImageLoadCallback getCallback() {
        return mCallback;
    }

    /**
     * Implementations must assign mRegion, since getRegion reads only that field.
     */
    public abstract void setRegion(@Nullable RegionListingActivity.RegionItem region);


    @Nullable
    public RegionListingActivity.RegionItem getRegion() {
        return mRegion;
    }

    @NonNull
    public static TripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a list parent and attachToRoot false, the card gets the parent's layout params but
        // is not added to the parent.
        return (TripBinding) DataBindingUtil.<TripBinding>inflate(inflater, R.layout.list_item_sidetrip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TripBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the returned card view is detached and has no parent layout
        // params.
        return (TripBinding) DataBindingUtil.<TripBinding>inflate(inflater, R.layout.list_item_sidetrip,
                null, false, bindingComponent);
    }

    public static TripBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TripBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from list_item_sidetrip. The cast assumes that layout's
        // binding class is a TripBinding.
        return (TripBinding) bind(bindingComponent, view, R.layout.list_item_sidetrip);
    }
}
