/*
 * Concrete binding for list_item_trek that copies fields of a ListItem into the row. setItem
 * stores the item, ORs 0x1 into mDirtyFlags and schedules a rebind, and invalidateAll sets 0x2.
 * executeBindings clears the flags under the lock, and when either bit is set it writes
 * actionStatus to the button and purchaseStatus and displayName to the two text views. It also
 * hides the untagged view in slot 4 when item.isFinal is true. With a null item, the texts get
 * null and that view stays visible.
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;

public class TrekListBindingImpl extends TrekListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is looked up by id. Slots 0 to 4 are found through their binding tags,
        // and executeBindings never writes to the image.
        sViewsWithIds.put(R.id.iv_trek_region, 5);
    }
    /**
     * The root and the slot-4 view have no public field, so they are held privately. Only
     * mboundView4 is written during binding, through its visibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;

    public TrekListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5, matching index 5 for the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrekListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garvotia.app.utils.views.KalingaButton) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.garvotia.app.utils.views.FranklinTextView) bindings[2]
            , (com.garvotia.app.utils.views.FranklinTextView) bindings[1]
            );
        this.button.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.purchaseContent.setTag(null);
        this.trekRegion.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Because the item is still null, that pass sets the texts to
        // null and leaves mboundView4 visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings masks with 0x3, which covers it
                // and the item bit 0x1.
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
        // 2 is the variable id for item, and other ids return false.
        if (2 == variableId) {
            setItem((com.garvotia.app.RegionListingActivity.ListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RegionListingActivity.ListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is set before the rebind is requested, so the scheduled pass picks up the new
        // item.
        notifyPropertyChanged(2);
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
            // The flags are copied and zeroed in one locked step, so a setItem during this pass
            // sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String purchaseStatus = null;
        java.lang.String displayName = null;
        com.garvotia.app.RegionListingActivity.ListItem item = this.mItem;
        java.lang.String actionStatus = null;

        // 0 is View.VISIBLE, so a null item leaves mboundView4 shown.
        int purchaseStatusViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // Each field is read only when item is non-null. Otherwise the strings stay null, and
            // TextView shows null as empty text.
            if (item != null) {
                // read item.isFinal
                boolean itemIsFinal = item.isFinal;
                // read item.displayName
                displayName = item.displayName;
                // read item.purchaseStatus
                purchaseStatus = item.purchaseStatus;
                // read item.actionStatus
                actionStatus = item.actionStatus;

                // read item.isFinal ? View.GONE : View.VISIBLE
                purchaseStatusViewVISIBLEViewGONE = ((itemIsFinal) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button, actionStatus);
            // Example: isFinal true gives View.GONE, which hides the view and frees its space.
            // isFinal false gives View.VISIBLE.
            this.mboundView4.setVisibility(purchaseStatusViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseContent, purchaseStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.trekRegion, displayName);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
