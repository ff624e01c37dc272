/*
 * Abstract binding for the list_item_itinerary row, holding one bindable ItineraryData and
 * exposing four of the row's views as public final fields. The subclass constructor pulls those
 * views out of the mapped layout and hands them to this constructor. The static inflate and bind
 * overloads route through DataBindingUtil with the list_item_itinerary layout id, and the
 * overloads without a component argument use the default component.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvotia.app.pojo.ItineraryData;
import com.garvotia.app.utils.views.ForegroundLinearLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public abstract class ItineraryListBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final HtmlTextView itineraryDescription;
    @NonNull
    public final RadioButton itineraryRadioButton;
    @NonNull
    public final ForegroundLinearLayout itinerarySelectionContainer;
    @NonNull
    public final TextView itineraryTitle;
    // variables
    @Bindable
    protected ItineraryData mItem;

    /**
     * Each view is assigned exactly once here and never replaced afterwards; localFieldCount is
     * passed straight to ViewDataBinding.
     */
    protected ItineraryListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , HtmlTextView itineraryDescription
        , RadioButton itineraryRadioButton
        , ForegroundLinearLayout itinerarySelectionContainer
        , TextView itineraryTitle) {
        super(bindingComponent, root, localFieldCount);
        this.itineraryDescription = itineraryDescription;
        this.itineraryRadioButton = itineraryRadioButton;
        this.itinerarySelectionContainer = itinerarySelectionContainer;
        this.itineraryTitle = itineraryTitle;
    }
    /**
     * Implementations must store the item and request a rebind; passing null is permitted.
     */
    public abstract void setItem(@Nullable ItineraryData Item);

    @Nullable
    public ItineraryData getItem() {
        // Returns whatever was last given to setItem, which may be null.
        return mItem;
    }

    @NonNull
    public static ItineraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * itself.
     */
    @NonNull
    public static ItineraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItineraryListBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_itinerary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItineraryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItineraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Creates the row with no parent and without attaching it.
        return android.databinding.DataBindingUtil.<ItineraryListBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_itinerary, null, false, bindingComponent);
    }
    public static ItineraryListBinding bind(@NonNull View view) {
        return  bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItineraryListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding for a view that was already inflated from list_item_itinerary, cast
        // to this type.
        return (ItineraryListBinding) bind(bindingComponent, view, com.garvotia.app.R.layout.list_item_itinerary);
    }
}
