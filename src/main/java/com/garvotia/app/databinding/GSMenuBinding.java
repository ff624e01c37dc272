/*
 * Abstract binding for the list_item_guidebook_safety_menu layout, holding one bindable
 * BaseGuideSafety item. Its static inflate and bind overloads all go through DataBindingUtil with
 * that layout id, and the overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setItem and the code that copies the
 * item onto the views.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotia.app.pojo.BaseGuideSafety;

public abstract class GSMenuBinding extends android.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected BaseGuideSafety mItem;

    protected GSMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the item in mItem and schedule a rebind; null is allowed and clears
     * the row's content on the next pass.
     */
    public abstract void setItem(@Nullable BaseGuideSafety Item);

    @Nullable
    public BaseGuideSafety getItem() {
        // Returns the last item given to setItem, or null if none has been set.
        return mItem;
    }

    @NonNull
    public static GSMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root and attachToRoot have the usual LayoutInflater meaning: with attachToRoot false, root
     * only supplies layout parameters.
     */
    @NonNull
    public static GSMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<GSMenuBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_guidebook_safety_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GSMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GSMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return android.databinding.DataBindingUtil.<GSMenuBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_guidebook_safety_menu, null, false, bindingComponent);
    }
    public static GSMenuBinding bind(@NonNull View view) {
        return  bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GSMenuBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Takes a view already inflated from list_item_guidebook_safety_menu and returns its
        // binding cast to this type.
        return (GSMenuBinding) bind(bindingComponent, view, com.garvotia.app.R.layout.list_item_guidebook_safety_menu);
    }
}
