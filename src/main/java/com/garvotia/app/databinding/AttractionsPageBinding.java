/*
 * Declares the binding for the fragment_attraction_details layout. It holds six view references,
 * set once by the subclass constructor. It also holds three bindable variables: attractions data,
 * a Handler and a region. Each variable has a plain getter here and an abstract setter that the
 * subclass implements to flag a rebind. The static inflate and bind overloads all resolve through
 * DataBindingUtil with this layout id, using the default component when none is given.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garvotia.app.R;

public abstract class AttractionsPageBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appbar;
    /**
     * No binding expression in the subclass writes to the recycler or the toolbar; they are
     * exposed for direct use by callers.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView attractionsRecycler;
    @NonNull
    public final android.widget.ImageView cardImage;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final android.widget.TextView itemTitle;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Bindable
    protected com.garvotia.app.pojo.AttractionsData mAttractions;
    /**
     * The subclass passes this handler, together with the place id, to
     * BindingUtils.generic_getPlaceTitleForId when it fills the title view.
     */
    @Bindable
    protected android.os.Handler mHandler;
    @Bindable
    protected com.garvotia.app.RegionListingActivity.RegionItem mRegion;

    protected AttractionsPageBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.design.widget.AppBarLayout appbar, android.support.v7.widget.RecyclerView attractionsRecycler, android.widget.ImageView cardImage, android.support.design.widget.CollapsingToolbarLayout collapsingToolbar, android.widget.TextView itemTitle, android.support.v7.widget.Toolbar toolbar) {
        // The local field count goes straight to the superclass; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.attractionsRecycler = attractionsRecycler;
        this.cardImage = cardImage;
        this.collapsingToolbar = collapsingToolbar;
        this.itemTitle = itemTitle;
        this.toolbar = toolbar;
    }

    /**
     * The setters are abstract because each implementation must also set its own dirty bit and
     * call notifyPropertyChanged; the getters only return the field.
     */
    public abstract void setAttractions(@Nullable com.garvotia.app.pojo.AttractionsData Attractions);
    @Nullable
    public com.garvotia.app.pojo.AttractionsData getAttractions() {
        return mAttractions;
    }
    public abstract void setHandler(@Nullable android.os.Handler Handler);
    @Nullable
    public android.os.Handler getHandler() {
        return mHandler;
    }
    public abstract void setRegion(@Nullable com.garvotia.app.RegionListingActivity.RegionItem Region);
    @Nullable
    public com.garvotia.app.RegionListingActivity.RegionItem getRegion() {
        return mRegion;
    }

    @NonNull
    public static AttractionsPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AttractionsPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only provides layout parameters and the inflated view
        // stays detached.
        return android.databinding.DataBindingUtil.<AttractionsPageBinding>inflate(inflater, R.layout.fragment_attraction_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AttractionsPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AttractionsPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AttractionsPageBinding>inflate(inflater, R.layout.fragment_attraction_details, null, false, bindingComponent);
    }
    public static AttractionsPageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AttractionsPageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from fragment_attraction_details for the returned binding to be of
        // this type.
        return (AttractionsPageBinding)bind(bindingComponent, view, R.layout.fragment_attraction_details);
    }
}
