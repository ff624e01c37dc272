/*
 * Binds one ItineraryData to an itinerary row with a selection container, a radio button, a title,
 * an HTML description and three plain text lines. setItem and invalidateAll flag work in a
 * synchronized dirty mask and request a rebind. executeBindings snapshots the mask, reads seven
 * fields from the item and writes them to the views. The radio button's visibility is derived from
 * the item's hasSelectionChoice flag.
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.garvotia.app.pojo.ItineraryData;

public class ItineraryListBindingImpl extends ItineraryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    // control flags
    private long mDirtyFlags = -1L;

    public ItineraryListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 container, 1 radio button, 2 title, 3 to 5 the unnamed text views, 6
        // description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItineraryListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the description comes from slot 6 while the
        // radio button comes from slot 1, so the indices must stay matched to the layout.
        super(bindingComponent, root, 0
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[6]
            , (android.widget.RadioButton) bindings[1]
            , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.itineraryDescription.setTag(null);
        this.itineraryRadioButton.setTag(null);
        this.itinerarySelectionContainer.setTag(null);
        this.itineraryTitle.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Runs after all view fields are set, because the rebind it requests writes to every one
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the full-invalidation bit; any earlier 0x1 is covered
                // because both pass the 0x3 check.
                mDirtyFlags = 0x2L;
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
        // Only id 2, the item, is handled here; any other id returns false.
        if (2 == variableId) {
            setItem((ItineraryData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ItineraryData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Keeps an existing 0x2 bit and adds 0x1 so the next pass rereads every field of the
            // new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means updates that arrive mid-pass are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null item produces: unchecked, hidden radio button and null
        // strings on every text view.
        boolean itemSelection = false;
        java.lang.String itemSeason = null;
        java.lang.String itemDifficulty = null;
        java.lang.String itemDescription = null;
        java.lang.String itemDuration = null;
        boolean itemIsHasSelectionChoice = false;
        java.lang.String itemName = null;
        com.garvotia.app.pojo.ItineraryData item = mItem;
        int itineraryRadioButtonAndroidVisibilityItemIsHasSelectionChoiceViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.selection
                itemSelection = item.isSelection();
                // read item.season
                itemSeason = item.getSeason();
                // read item.difficulty
                itemDifficulty = item.getDifficulty();
                // read item.description
                itemDescription = item.getDescription();
                // read item.duration
                itemDuration = item.getDuration();
                // read item.hasSelectionChoice
                itemIsHasSelectionChoice = item.isHasSelectionChoice();
                // read item.name
                itemName = item.getName();
            }
            // Bits 0x4 and 0x8 are set only in the local copy of the mask, recording which branch
            // of the visibility choice was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsHasSelectionChoice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.hasSelectionChoice ? View.VISIBLE : View.GONE
                itineraryRadioButtonAndroidVisibilityItemIsHasSelectionChoiceViewVISIBLEViewGONE = ((itemIsHasSelectionChoice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every setter runs on each pass, so a reused row never keeps stale text from the
            // previous item.
            com.garvotia.app.utils.BindingUtils.setHtmlText(this.itineraryDescription, itemDescription);
            CompoundButtonBindingAdapter.setChecked(this.itineraryRadioButton, itemSelection);
            // Visibility is set after the checked state, so a hidden button still carries the
            // item's current selection.
            this.itineraryRadioButton.setVisibility(itineraryRadioButtonAndroidVisibilityItemIsHasSelectionChoiceViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.itineraryTitle, itemName);
            TextViewBindingAdapter.setText(this.mboundView3, itemDuration);
            TextViewBindingAdapter.setText(this.mboundView4, itemDifficulty);
            TextViewBindingAdapter.setText(this.mboundView5, itemSeason);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.hasSelectionChoice ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.hasSelectionChoice ? View.VISIBLE : View.GONE
    flag mapping end*/
}
