/*
 * Abstract binding for the list_item_lodge_services layout, pairing one lodge record with the icon
 * and status views for its facilities and altitude. The views are passed in once through the
 * constructor and kept in public final fields, so callers can reach them directly. The inflate and
 * bind overloads without a component delegate to the variants that take one, using
 * DataBindingUtil's default. A subclass implements setItem to fill the views from the lodge data.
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
import com.garvotia.app.pojo.BaseLodgeData;

public abstract class LodgeServiceIndicatorBinding extends ViewDataBinding {
    /**
     * The lodge whose services are shown. The subclass's setItem assigns it and getItem returns
     * it.
     */
    @Bindable
    protected BaseLodgeData mItem;
    /**
     * Every view reference is final and non-null, fixed for the life of the binding, so the code
     * can use it without a null check.
     */
    @NonNull
    public final TextView altitudeStatus;
    @NonNull
    public final ImageView campIcon;
    @NonNull
    public final ImageView chargeIcon;
    @NonNull
    public final TextView chargeStatus;
    @NonNull
    public final ImageView hotShowerIcon;
    @NonNull
    public final TextView hotShowerStatus;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final TextView phoneStatus;
    @NonNull
    public final ImageView toiletIcon;
    @NonNull
    public final TextView westernToiletStatus;
    @NonNull
    public final ImageView wifiIcon;
    @NonNull
    public final TextView wifiStatus;

    /**
     * The views are assigned in the order received. The subclass must pass each view in the slot
     * matching its parameter name, or the fields point at the wrong widgets.
     */
    protected LodgeServiceIndicatorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView altitudeStatus,
            ImageView campIcon, ImageView chargeIcon, TextView chargeStatus, ImageView hotShowerIcon, TextView hotShowerStatus, ImageView phoneIcon,
            TextView phoneStatus, ImageView toiletIcon, TextView westernToiletStatus, ImageView wifiIcon, TextView wifiStatus) {
        super(bindingComponent, root, localFieldCount);
        this.altitudeStatus = altitudeStatus;
        this.campIcon = campIcon;
        this.chargeIcon = chargeIcon;
        this.chargeStatus = chargeStatus;
        this.hotShowerIcon = hotShowerIcon;
        this.hotShowerStatus = hotShowerStatus;
        this.phoneIcon = phoneIcon;
        this.phoneStatus = phoneStatus;
        this.toiletIcon = toiletIcon;
        this.westernToiletStatus = westernToiletStatus;
        this.wifiIcon = wifiIcon;
        this.wifiStatus = wifiStatus;
    }

    @NonNull
    public static LodgeServiceIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LodgeServiceIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false the row is not added to root, though root still shapes its
        // layout parameters.
        return DataBindingUtil.<LodgeServiceIndicatorBinding>inflate(inflater, R.layout.list_item_lodge_services, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LodgeServiceIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LodgeServiceIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the caller must add the returned view to a container.
        return DataBindingUtil.<LodgeServiceIndicatorBinding>inflate(inflater, R.layout.list_item_lodge_services, null, false, bindingComponent);
    }

    public static LodgeServiceIndicatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LodgeServiceIndicatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the view was inflated from list_item_lodge_services.
        return (LodgeServiceIndicatorBinding) bind(bindingComponent, view, R.layout.list_item_lodge_services);
    }

    /**
     * Callers provide the lodge here, and the implementation updates the icons and status texts
     * from it.
     */
    public abstract void setItem(@Nullable BaseLodgeData Item);

    @Nullable
    public BaseLodgeData getItem() {
        return mItem;
    }
}
