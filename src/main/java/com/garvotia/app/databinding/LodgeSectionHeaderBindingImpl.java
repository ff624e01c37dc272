/*
 * Shows a section header's text in upper case in a single TextView. setItem stores the item, marks
 * bit 0x1 and requests a rebind, and invalidateAll marks the catch-all bit 0x2. executeBindings
 * clears the flags under the lock and, when either bit is set, writes the upper-cased header.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.fragments.DetailLodgeFragment;

public class LodgeSectionHeaderBindingImpl extends LodgeSectionHeaderBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LodgeSectionHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the root LinearLayout and slot 1 the header TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LodgeSectionHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        synchronized (this) {
            // Bit 0x2 is inside the 0x3 mask checked in executeBindings, so the header is
            // rewritten on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is handled, and the value is cast to LodgeSectionHeaderItem, so a mismatched
        // type throws.
        if (2 == variableId) {
            setItem((DetailLodgeFragment.LodgeSectionHeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DetailLodgeFragment.LodgeSectionHeaderItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing inside the lock keeps any bit set by a concurrent setItem for the
        // following pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailLodgeFragment.LodgeSectionHeaderItem item = mItem;
        java.lang.String itemHeader = null;
        java.lang.String itemHeaderJavaLangStringToUpperCase = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (item != null) {
                // read item.header
                itemHeader = item.header;
            }


            // A null item or a null header skips toUpperCase, and the TextView receives null.
            // "Lodges" becomes "LODGES", using the default-locale rules of String.toUpperCase().
            if ((itemHeader) != null) {
                // read item.header.toUpperCase()
                itemHeaderJavaLangStringToUpperCase = itemHeader.toUpperCase();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemHeaderJavaLangStringToUpperCase);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding watches no observable fields, so nothing here triggers a rebind.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
