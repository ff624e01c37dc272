/*
 * Shows a checklist category heading: the ChecklistHeader's title is upper-cased and written into
 * the category text view. setItem sets bit 0x1 and requests a rebind. executeBindings takes and
 * clears the bits under the lock. When bit 0x1 or the full-invalidate bit 0x2 is set, it reads the
 * title again and applies it.
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class GSChecklistHeaderBindingImpl extends GSChecklistHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because neither view is looked up by id; both come through as bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public GSChecklistHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the container at 0 and the category text at 1, as the constructor's casts
        // expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GSChecklistHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The views are held in fields, so their tags are cleared, and the root is tagged with
        // this binding.
        this.checklistCategory.setTag(null);
        this.checklistCategoryContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, which the 0x3 mask in executeBindings picks
                // up, so the title is reapplied.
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
        // variable id 2 = item
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false without changing state.
        if (2 == variableId) {
            setItem((com.garvotia.app.fragments.DetailGuidebookSafetyFragment.ChecklistHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garvotia.app.fragments.DetailGuidebookSafetyFragment.ChecklistHeader Item) {
        // Stored before the bit is set, so the next pass reads this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock keeps bits set by a concurrent setter for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.garvotia.app.fragments.DetailGuidebookSafetyFragment.ChecklistHeader item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemTitleToUpperCase = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item or null title leaves the upper-cased value null, which clears the
                // category text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // Example: "First aid" becomes "FIRST AID". toUpperCase without arguments follows
                // the default locale.
                if (itemTitle != null) {
                    // read item.title.toUpperCase()
                    itemTitleToUpperCase = itemTitle.toUpperCase();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.checklistCategory, itemTitleToUpperCase);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
