package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.pojo.BaseLodgeData;

/**
 * Gives typed access to the views of fragment_lodge_detail, plus three bindable inputs: region,
 * lodge and Handler. Every view field is final and set once in the constructor.
 */
public abstract class LodgeDetailBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected RegionListingActivity.RegionItem mRegion;
    @Bindable
    protected BaseLodgeData mLodge;
    @Bindable
    protected Handler mHandler;
    /**
     * The Appbar.
     */
    @NonNull
    public final AppBarLayout appbar;
    /**
     * The Collapsing toolbar.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * The Comment.
     */
    @NonNull
    public final FloatingActionButton comment;

    /**
     * The Item subtitle.
     */
    @NonNull
    public final TextView itemSubtitle;
    /**
     * The Lodge details recycler.
     */
    @NonNull
    public final RecyclerView lodgeDetailsRecycler;
    /**
     * The Lodge image.
     */
    @NonNull
    public final ImageView lodgeImage;
    @NonNull
    public final CoordinatorLayout scrollContainer;
    /**
     * The Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Instantiates a new Lodge detail binding.
     *
     * @param _bindingComponent     the binding component
     * @param _root                 the root
     * @param _localFieldCount      the local field count
     * @param appbar                the appbar
     * @param collapsingToolbar     the collapsing toolbar
     * @param comment               the comment
     * @param itemSubtitle          the item subtitle
     * @param lodgeDetailsRecycler  the lodge details recycler
     * @param lodgeImage            the lodge image
     * @param scrollContainer       the scroll container
     * @param toolbar               the toolbar
     */
    protected LodgeDetailBinding(android.databinding.DataBindingComponent _bindingComponent
            , View _root
            , int _localFieldCount
            , AppBarLayout appbar
            , CollapsingToolbarLayout collapsingToolbar
            , FloatingActionButton comment
            , TextView itemSubtitle
            , RecyclerView lodgeDetailsRecycler
            , ImageView lodgeImage
            , CoordinatorLayout scrollContainer
            , Toolbar toolbar
    ) {
        // _localFieldCount is the number of observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.collapsingToolbar = collapsingToolbar;
        this.comment = comment;
        this.itemSubtitle = itemSubtitle;
        this.lodgeDetailsRecycler = lodgeDetailsRecycler;
        this.lodgeImage = lodgeImage;
        this.scrollContainer = scrollContainer;
        this.toolbar = toolbar;
    }

    /**
     * Gets lodge.
     *
     * @return the lodge
     */
    @Nullable
    public BaseLodgeData getLodge() {
        // Null until a subclass assigns mLodge.
        return mLodge;
    }

    /**
     * Gets region.
     *
     * @return the region
     */
    @Nullable
    public RegionListingActivity.RegionItem getRegion() {
        // Null until a subclass assigns mRegion.
        return mRegion;
    }

    /**
     * Gets handler.
     *
     * @return the handler
     */
    @Nullable
    public Handler getHandler() {
        // Null until a subclass assigns mHandler.
        return mHandler;
    }

    /**
     * Inflate lodge detail binding.
     *
     * @param inflater   the inflater
     * @param root       the root
     * @param attachToRoot the attach to root
     * @return the lodge detail binding
     */
    @NonNull
    public static LodgeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate lodge detail binding.
     *
     * @param inflater           the inflater
     * @param root               the root
     * @param attachToRoot         the attach to root
     * @param bindingComponent   the binding component
     * @return the lodge detail binding
     */
    @NonNull
    public static LodgeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params, and the caller must add the
        // view itself.
        return android.databinding.DataBindingUtil.<LodgeDetailBinding>inflate(inflater, R.layout.fragment_lodge_detail, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflate lodge detail binding.
     *
     * @param inflater the inflater
     * @return the lodge detail binding
     */
    @NonNull
    public static LodgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate lodge detail binding.
     *
     * @param inflater           the inflater
     * @param bindingComponent   the binding component
     * @return the lodge detail binding
     */
    @NonNull
    public static LodgeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the view gets no container layout params and is not
        // attached.
        return android.databinding.DataBindingUtil.<LodgeDetailBinding>inflate(inflater, R.layout.fragment_lodge_detail, null, false, bindingComponent);
    }

    /**
     * Bind lodge detail binding.
     *
     * @param view the view
     * @return the lodge detail binding
     */
    public static LodgeDetailBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_lodge_detail layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind lodge detail binding.
     *
     * @param view             the view
     * @param bindingComponent the binding component
     * @return the lodge detail binding
     */
    public static LodgeDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view has to come from fragment_lodge_detail.
        return (LodgeDetailBinding) bind(bindingComponent, view, R.layout.fragment_lodge_detail);
    }

    /**
     * Sets lodge.
     *
     * @param Lodge the lodge
     */
    public abstract void setLodge(@Nullable BaseLodgeData Lodge);

    /**
     * Sets region.
     *
     * @param Region the region
     */
    public abstract void setRegion(@Nullable RegionListingActivity.RegionItem Region);

    /**
     * Sets handler.
     *
     * @param Handler the handler
     */
    public abstract void setHandler(@Nullable Handler Handler);
}
