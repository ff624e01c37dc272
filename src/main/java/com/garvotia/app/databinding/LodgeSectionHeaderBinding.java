/*
 * Abstract binding for the list_item_lodge_section_header layout, carrying one section-header item
 * from DetailLodgeFragment. The inflate overloads without a component fall through to the ones
 * that take a DataBindingComponent, using DataBindingUtil's default. The bind overloads attach a
 * binding to a view that is already inflated. The subclass implements setItem and the view
 * updates.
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
import com.garvotia.app.fragments.DetailLodgeFragment;

public abstract class LodgeSectionHeaderBinding extends ViewDataBinding {
    /**
     * Holds the current header item. The subclass's setItem writes it and getItem returns it, so
     * the two stay in step.
     */
    @Bindable
    protected DetailLodgeFragment.LodgeSectionHeaderItem mItem;

    protected LodgeSectionHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LodgeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LodgeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root still supplies layout parameters for the inflated header
        // row.
        return DataBindingUtil.<LodgeSectionHeaderBinding>inflate(inflater, R.layout.list_item_lodge_section_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LodgeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LodgeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Neither parent nor attaching is used, so the caller positions the returned view.
        return DataBindingUtil.<LodgeSectionHeaderBinding>inflate(inflater, R.layout.list_item_lodge_section_header, null, false, bindingComponent);
    }

    public static LodgeSectionHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LodgeSectionHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Succeeds only for a view inflated from list_item_lodge_section_header, since the result
        // is cast to this type.
        return (LodgeSectionHeaderBinding) bind(bindingComponent, view, R.layout.list_item_lodge_section_header);
    }

    /**
     * Implementations store the header item and schedule a rebind, and the text changes on the
     * next binding pass.
     */
    public abstract void setItem(@Nullable DetailLodgeFragment.LodgeSectionHeaderItem Item);

    @Nullable
    public DetailLodgeFragment.LodgeSectionHeaderItem getItem() {
        return mItem;
    }
}
