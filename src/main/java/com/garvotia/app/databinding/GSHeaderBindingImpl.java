/*
 * Binds one safety body item to a layout whose root is a WebView, rendering the item's text as
 * HTML. setItem and invalidateAll set bits in a dirty mask and request a rebind; executeBindings
 * later reads and clears that mask under the same lock and pushes the item's text through
 * BindingUtils.renderHtml. Bit 0x1 marks a new item and bit 0x2 marks a full invalidation, and
 * either bit causes the WebView to be redrawn.
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.garvotia.app.fragments.DetailGuidebookSafetyFragment;

public class GSHeaderBindingImpl extends GSHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final WebView mboundView0;

    // control flags
    private long mDirtyFlags = -1L;

    public GSHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one slot, which holds the root WebView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields to the superclass, so nothing observable is tracked and onFieldChange
     * is never relevant here.
     */
    private GSHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (WebView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that a later bind call on the same view can
        // find it; invalidateAll then schedules the first render.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending item bit is replaced by the
                // full-invalidation bit, which still passes the 0x3 mask in executeBindings.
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
        // Only variable id 2 (the item) is accepted; any other id returns false so the caller
        // knows this layout has no such variable.
        if (2 == variableId) {
            setItem((DetailGuidebookSafetyFragment.BodyItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DetailGuidebookSafetyFragment.BodyItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 2, the same id that setVariable accepts, then
        // schedules executeBindings.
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
        // The mask is copied and zeroed under the lock, so a setItem that runs during binding sets
        // fresh bits for the next pass instead of having them cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        com.garvotia.app.fragments.DetailGuidebookSafetyFragment.BodyItem item = mItem;

        // Either bit (0x1 item, 0x2 invalidate) matches 0x3; with a null item, itemText stays null
        // and that null is still passed to renderHtml.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.text
                itemText = item.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.garvotia.app.utils.BindingUtils.renderHtml(this.mboundView0, itemText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
