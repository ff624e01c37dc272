/*
 * Declares the binding type for the list_item_attraction_body layout, with a single attraction
 * variable and static entry points to create it. The inflate overloads without a component
 * argument forward to DataBindingUtil's default component. All of them end in
 * DataBindingUtil.inflate with this layout id, and bind wraps a view that was already inflated.
 * Subclasses implement setAttraction, which both stores mAttraction and schedules a rebind.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garvotia.app.R;

public abstract class AttractionsDetailBinding extends android.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected com.garvotia.app.fragments.DetailAttractionFragment.AttractionItem mAttraction;

    protected AttractionsDetailBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setAttraction(@Nullable com.garvotia.app.fragments.DetailAttractionFragment.AttractionItem Attraction);
    @Nullable
    public com.garvotia.app.fragments.DetailAttractionFragment.AttractionItem getAttraction() {
        return mAttraction;
    }

    @NonNull
    public static AttractionsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AttractionsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return android.databinding.DataBindingUtil.<AttractionsDetailBinding>inflate(inflater, R.layout.list_item_attraction_body, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AttractionsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AttractionsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The null parent means no layout parameters are taken from a container, and nothing is
        // attached.
        return android.databinding.DataBindingUtil.<AttractionsDetailBinding>inflate(inflater, R.layout.list_item_attraction_body, null, false, bindingComponent);
    }
    public static AttractionsDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AttractionsDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AttractionsDetailBinding)bind(bindingComponent, view, R.layout.list_item_attraction_body);
    }
}
