/*
 * Declares the typed binding for a user review list item. It exposes the moreReviews button and
 * holds two bindable inputs, the Review in mItem and a nullable Boolean in mIsSummary, whose
 * setters the concrete subclass implements. Static factories inflate or bind
 * list_item_lodge_user_reviews through DataBindingUtil, using the library default component when
 * none is passed.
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

import com.garvotia.app.R;
import com.garvotia.app.pojo.BaseLodgeData;

public abstract class LodgeReviewBinding extends ViewDataBinding {
    @NonNull
    public final Button moreReviews;
    @Bindable
    protected BaseLodgeData.Review mItem;
    /**
     * A boxed Boolean, so it can be null as well as true or false; getIsSummary returns it as is,
     * and a caller that unboxes it must allow for null.
     */
    @Bindable
    protected Boolean mIsSummary;

    /**
     * The subclass supplies the button already found in the inflated layout; it is stored once and
     * never reassigned.
     */
    protected LodgeReviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button moreReviews
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreReviews = moreReviews;
    }
    public abstract void setItem(@Nullable BaseLodgeData.Review Item);
    public abstract void setIsSummary(@Nullable Boolean IsSummary);
    @Nullable
    public BaseLodgeData.Review getItem() {
        return mItem;
    }
    @Nullable
    public Boolean getIsSummary() {
        return mIsSummary;
    }

    @NonNull
    public static LodgeReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LodgeReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LodgeReviewBinding>inflate(inflater, R.layout.list_item_lodge_user_reviews, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LodgeReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LodgeReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null root with attachToRoot false, so the returned binding's root view has no
        // parent until the caller adds it.
        return DataBindingUtil.<LodgeReviewBinding>inflate(inflater, R.layout.list_item_lodge_user_reviews, null, false, bindingComponent);
    }
    public static LodgeReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LodgeReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LodgeReviewBinding)bind(bindingComponent, view, R.layout.list_item_lodge_user_reviews);
    }
}
