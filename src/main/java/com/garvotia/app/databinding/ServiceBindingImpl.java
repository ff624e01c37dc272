/*
 * Shows the name of a ServiceItem's data in a TextView under a LinearLayout root. setItem stores
 * the item, sets dirty bit 0x1, notifies id 2 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock. When either bit is set, it reads
 * item.data, then the data's name, checking each step for null, and writes the result into the
 * TextView.
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.fragments.FragmentAbout;

public class ServiceBindingImpl extends ServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = -1L;

    public ServiceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and the name TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ServiceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with the invalidate bit, which the 0x3 mask
                // in executeBindings still catches.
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
        // Only id 2 is accepted; anything else returns false without changing state.
        if (2 == variableId) {
            setItem((FragmentAbout.ServiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable FragmentAbout.ServiceItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a setItem arriving mid-pass sets a
        // new bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentAbout.ServiceItem item = mItem;
        // Both stay null unless the whole chain is present.
        com.garvotia.app.pojo.PlaceAbout.Service itemData = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // If item is null, itemData stays null, so the name check below is skipped and the
            // TextView gets null text.
            if (item != null) {
                // read item.data
                itemData = item.data;
            }

            if (itemData != null) {
                // read item.data.name
                itemName = itemData.getName();
            }
        }
        // This tests the same 0x3 mask again; this second block is the one that writes the text.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
