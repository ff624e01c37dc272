/*
 * Binds a BaseGuideSafety menu entry to a row made of a ForegroundLinearLayout root, an ImageView
 * icon and a TextView title. setItem and invalidateAll mark bits in a synchronized dirty mask and
 * request a rebind. executeBindings then takes and clears the mask, reads the item's icon and
 * title, and applies them through BindingUtils.guidebookMenu_initIcon and
 * TextViewBindingAdapter.setText.
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.utils.views.ForegroundLinearLayout;

public class GSMenuBindingImpl extends GSMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ForegroundLinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    // control flags
    private long mDirtyFlags = -1L;

    public GSMenuBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are collected: index 0 is the root layout, 1 the icon and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GSMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 local observable fields, which is why onFieldChange below can simply return
        // false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (ForegroundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding, then invalidateAll schedules the first pass that
        // fills the icon and title.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2 instead of ORing it in; because both bits pass the
                // 0x3 test, no pending update is lost.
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
        // Id 2 is the item variable; any other id leaves the views untouched and returns false.
        if (2 == variableId) {
            setItem((BaseGuideSafety) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BaseGuideSafety Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing 0x1 keeps a pending 0x2 invalidation intact, and setting the same item twice
            // still causes a full rebind.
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
            // Snapshot and reset happen together under the lock, so a concurrent setItem lands in
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIcon = 0;
        java.lang.String itemTitle = null;
        com.garvotia.app.pojo.BaseGuideSafety item = mItem;

        // For a null item the defaults are used as they stand: icon 0 and a null title still reach
        // the views, which blanks a reused row.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.icon
                itemIcon = item.getIcon();
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is passed as an int from getIcon to guidebookMenu_initIcon, which decides
            // how that int is shown on the ImageView.
            com.garvotia.app.utils.BindingUtils.guidebookMenu_initIcon(this.mboundView1, itemIcon);
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
