/*
 * Abstract binding for the fragment_mytrek layout: it holds the laid-out views as final fields and
 * two bindable variables, a Preferences and a RegionItem. The setters are abstract, so a subclass
 * records each value, marks it dirty and schedules a rebind, while the getters here just return
 * the stored field. Every static inflate and bind overload ends in DataBindingUtil with
 * R.layout.fragment_mytrek. The overloads that take no DataBindingComponent fill in the app-wide
 * default component.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.views.ForegroundLinearLayout;

public abstract class TrekBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView itemListing;
    @NonNull
    public final RelativeLayout mainContainer;
    @NonNull
    public final ForegroundLinearLayout trackTrekController;
    @NonNull
    public final TextView trekStatusMessage;
    @Bindable
    protected Preferences mPreference;
    @Bindable
    protected RegionListingActivity.RegionItem mRegion;

    /**
     * Only stores the view references that the subclass found in the inflated layout.
     * _localFieldCount goes to ViewDataBinding as the number of observable fields it watches.
     */
    protected TrekBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View emptyView, RecyclerView itemListing, RelativeLayout mainContainer, ForegroundLinearLayout trackTrekController, TextView trekStatusMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.itemListing = itemListing;
        this.mainContainer = mainContainer;
        this.trackTrekController = trackTrekController;
        this.trekStatusMessage = trekStatusMessage;
    }

    /**
     * Implementations must assign mPreference, because getPreference reads that field directly and
     * does no work of its own.
     */
    public abstract void setPreference(@Nullable Preferences preference);

    @Nullable
    public Preferences getPreference() {
        return mPreference;
    }

    /**
     * Implementations must assign mRegion, because getRegion returns that field as is.
     */
    public abstract void setRegion(@Nullable RegionListingActivity.RegionItem region);

    @Nullable
    public RegionListingActivity.RegionItem getRegion() {
        return mRegion;
    }

    @NonNull
    public static TrekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever component was set app-wide, or null
        // if none was set, in which case no custom adapter component is applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TrekBinding)DataBindingUtil.<TrekBinding>inflate(inflater, R.layout.fragment_mytrek, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TrekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrekBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root view is returned detached and gets
        // no layout params from a parent.
        return (TrekBinding)DataBindingUtil.<TrekBinding>inflate(inflater, R.layout.fragment_mytrek,
                null, false, bindingComponent);
    }

    public static TrekBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TrekBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated from fragment_mytrek instead of inflating a new
        // one. The cast assumes the layout's binding class is a TrekBinding.
        return (TrekBinding)bind(bindingComponent, view, R.layout.fragment_mytrek);
    }
}
