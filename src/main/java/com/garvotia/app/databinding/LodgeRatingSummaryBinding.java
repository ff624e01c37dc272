/*
 * Declares the typed binding for the rating summary list item. It exposes three score pairs, each
 * a ProgressWheel and a TextView, for cleanliness, friendliness and services, and holds the bound
 * RatingScore in mItem. The concrete subclass passes the views in through the constructor and
 * implements setItem. Static factories inflate or bind list_item_lodge_rating_summary through
 * DataBindingUtil, using the library default component when none is given.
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
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.garvotia.app.R;
import com.garvotia.app.pojo.BaseLodgeData;

public abstract class LodgeRatingSummaryBinding extends ViewDataBinding {
    /**
     * Public final view fields are assigned once in the constructor, so callers reach these views
     * directly instead of looking them up.
     */
    @NonNull
    public final ProgressWheel cleanProgress;
    @NonNull
    public final TextView cleanRating;
    @NonNull
    public final ProgressWheel friendProgress;
    @NonNull
    public final TextView friendlinessRating;
    @NonNull
    public final ProgressWheel serviceProgress;
    @NonNull
    public final TextView serviceRating;
    /**
     * Set through setItem and returned unchanged by getItem; when it is null, the subclass's
     * executeBindings shows every score as zero with an "N/A" label.
     */
    @Bindable
    protected BaseLodgeData.RatingScore mItem;

    /**
     * Parameters come in the order cleanliness, friendliness, services, while the subclass passes
     * them from slots 1, 2, 5, 6, 3 and 4 of its bindings array.
     */
    protected LodgeRatingSummaryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ProgressWheel cleanProgress
        , TextView cleanRating
        , ProgressWheel friendProgress
        , TextView friendlinessRating
        , ProgressWheel serviceProgress
        , TextView serviceRating
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cleanProgress = cleanProgress;
        this.cleanRating = cleanRating;
        this.friendProgress = friendProgress;
        this.friendlinessRating = friendlinessRating;
        this.serviceProgress = serviceProgress;
        this.serviceRating = serviceRating;
    }
    public abstract void setItem(@Nullable BaseLodgeData.RatingScore Item);
    @Nullable
    public BaseLodgeData.RatingScore getItem() {
        return mItem;
    }

    @NonNull
    public static LodgeRatingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LodgeRatingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LodgeRatingSummaryBinding>inflate(inflater, R.layout.list_item_lodge_rating_summary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LodgeRatingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LodgeRatingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LodgeRatingSummaryBinding>inflate(inflater, R.layout.list_item_lodge_rating_summary, null, false, bindingComponent);
    }
    public static LodgeRatingSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from list_item_lodge_rating_summary.
     */
    public static LodgeRatingSummaryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LodgeRatingSummaryBinding)bind(bindingComponent, view, R.layout.list_item_lodge_rating_summary);
    }
}
