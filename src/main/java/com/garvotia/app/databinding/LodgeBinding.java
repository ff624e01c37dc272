/*
 * Abstract binding for the list_item_lodge row, which carries two bindable variables, a
 * BaseLodgeData and a RegionListingActivity.RegionItem. Six views are exposed as public final
 * fields: the image, the number text, the rating bar, the charge and wifi status icons, and the
 * main container. A subclass constructor passes those views in, and the abstract setData and
 * setRegion let a subclass decide how each variable reaches them. The static inflate and bind
 * overloads all use DataBindingUtil with list_item_lodge, and those without a component argument
 * use the default component.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.utils.views.ForegroundLinearLayout;

public abstract class LodgeBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ImageView chargeStatus;
    @NonNull
    public final ImageView imageLodge;
    @NonNull
    public final TextView lodgeNumber;
    @NonNull
    public final RatingBar lodgeRating;
    @NonNull
    public final ForegroundLinearLayout mainContainer;
    @NonNull
    public final ImageView wifiStatus;
    // variables
    @Bindable
    protected BaseLodgeData mData;
    @Bindable
    protected RegionListingActivity.RegionItem mRegion;

    /**
     * The six views are assigned once and never replaced; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected LodgeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView chargeStatus
        , ImageView imageLodge
        , TextView lodgeNumber
        , RatingBar lodgeRating
        , ForegroundLinearLayout mainContainer
        , ImageView wifiStatus) {
        super(bindingComponent, root, localFieldCount);
        this.chargeStatus = chargeStatus;
        this.imageLodge = imageLodge;
        this.lodgeNumber = lodgeNumber;
        this.lodgeRating = lodgeRating;
        this.mainContainer = mainContainer;
        this.wifiStatus = wifiStatus;
    }
    /**
     * Implementations store the data in mData; null is allowed by the annotation.
     */
    public abstract void setData(@Nullable BaseLodgeData Data);
    /**
     * Implementations store the region in mRegion; null is allowed by the annotation.
     */
    public abstract void setRegion(@Nullable RegionListingActivity.RegionItem Region);

    @Nullable
    public BaseLodgeData getData() {
        // Returns the last value given to setData, or null.
        return mData;
    }

    @Nullable
    public RegionListingActivity.RegionItem getRegion() {
        // Returns the last value given to setRegion, or null.
        return mRegion;
    }

    @NonNull
    public static LodgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot false makes root serve only for layout parameters, leaving the caller to add
     * the row.
     */
    @NonNull
    public static LodgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LodgeBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_lodge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LodgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LodgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller places the returned root
        // view.
        return android.databinding.DataBindingUtil.<LodgeBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_lodge, null, false, bindingComponent);
    }
    public static LodgeBinding bind(@NonNull View view) {
        return  bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LodgeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding for a view already inflated from list_item_lodge, cast to this type.
        return (LodgeBinding) bind(bindingComponent, view, com.garvotia.app.R.layout.list_item_lodge);
    }
}
