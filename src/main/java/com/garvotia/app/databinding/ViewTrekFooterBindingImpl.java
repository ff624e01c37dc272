/*
 * Shows the trek footer for a region item using Preferences. setItem and setPreference store their
 * value, set a dirty bit under the lock and request a rebind. executeBindings then asks the
 * preference whether the item's trek is tracked and which itinerary is selected. It labels the
 * status text "Stop Trek" or "Start Trek" and hides the controller when the selected itinerary
 * equals "-1", ignoring case. Both outputs depend on both inputs, so any dirty bit rewrites both
 * views.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewTrekFooterBindingImpl extends ViewTrekFooterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map because both views are bound: the root goes in slot 0 and the status
        // text in slot 1.
        sViewsWithIds = null;
    }

    public ViewTrekFooterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, one for each view that carries a binding expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewTrekFooterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.trackTrekController.setTag(null);
        this.trekStatusMessage.setTag(null);
        setRootTag(root);
        // Forces the first pass, so the label and visibility are set even before any variable
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x7 mask, so a full pass updates both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 5 match the numbers passed to notifyPropertyChanged in setItem and
        // setPreference, and any other id returns false.
        if (2 == variableId) {
            setItem((com.garvotia.app.RegionListingActivity.RegionItem) variable);
        }
        else if (5 == variableId) {
            setPreference((com.garvotia.app.preferences.Preferences) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garvotia.app.RegionListingActivity.RegionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Changing the item alone re-queries the preference, because both calls take the item
            // as their argument.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPreference(@Nullable com.garvotia.app.preferences.Preferences Preference) {
        this.mPreference = Preference;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set by a concurrent setter for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.garvotia.app.RegionListingActivity.RegionItem item = mItem;
        int preferenceGetSelectedItineraryItemEqualsIgnoreCaseJavaLangString1ViewGONEViewVISIBLE = 0;
        boolean preferenceGetSelectedItineraryItemEqualsIgnoreCaseJavaLangString1 = false;
        java.lang.String preferenceIsTrekTrackedItemStopTrekStartTrek = null;
        java.lang.String preferenceGetSelectedItineraryItem = null;
        boolean preferenceIsTrekTrackedItem = false;
        com.garvotia.app.preferences.Preferences preference = mPreference;

        if ((dirtyFlags & 0x7L) != 0) {

                    // A null preference skips both calls, leaving not tracked and a null
                    // itinerary, so the text reads "Start Trek" and the controller stays VISIBLE.
                    // A null item is passed to Preferences as it is.
                    if (preference != null) {
                        // read preference.isTrekTracked(item)
                        preferenceIsTrekTrackedItem = preference.isTrekTracked(item);
                        // read preference.getSelectedItinerary(item)
                        preferenceGetSelectedItineraryItem = preference.getSelectedItinerary(item);
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(preferenceIsTrekTrackedItem) {
                                // These bits only mark on the local copy which label was chosen,
                                // and they lie outside 0x7, so no block below depends on them.
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // read preference.isTrekTracked(item)?"Stop Trek":"Start Trek"
                        preferenceIsTrekTrackedItemStopTrekStartTrek = preferenceIsTrekTrackedItem?"Stop Trek":"Start Trek";
                    // A null itinerary skips equalsIgnoreCase and counts as not "-1", so the
                    // controller is shown.
                    if (preferenceGetSelectedItineraryItem != null) {
                        // read preference.getSelectedItinerary(item).equalsIgnoreCase("-1")
                        preferenceGetSelectedItineraryItemEqualsIgnoreCaseJavaLangString1 = preferenceGetSelectedItineraryItem.equalsIgnoreCase("-1");
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(preferenceGetSelectedItineraryItemEqualsIgnoreCaseJavaLangString1) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                    // read preference.getSelectedItinerary(item).equalsIgnoreCase("-1")?View.GONE:View.VISIBLE
                    preferenceGetSelectedItineraryItemEqualsIgnoreCaseJavaLangString1ViewGONEViewVISIBLE = preferenceGetSelectedItineraryItemEqualsIgnoreCaseJavaLangString1?android.view.View.GONE:android.view.View.VISIBLE;
        }
        // 0x7 covers item, preference and invalidate-all, so both views are written after any
        // change.
        if ((dirtyFlags & 0x7L) != 0) {

                this.trackTrekController.setVisibility(preferenceGetSelectedItineraryItemEqualsIgnoreCaseJavaLangString1ViewGONEViewVISIBLE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.trekStatusMessage, preferenceIsTrekTrackedItemStopTrekStartTrek);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): preference
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
