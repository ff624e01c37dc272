/*
 * Binds one checklist row. The Checklist item fills the title and description text, and the
 * description is hidden when it is null or empty. The separate ChecklistItem, the base, is handed
 * with the checkbox container to BindingUtils.guidebookChecklist_initChecklistState. Each setter
 * stores its variable, sets its own dirty bit under the object lock and requests a rebind.
 * executeBindings later takes and clears all bits in one locked step and redoes only the work
 * those bits select. invalidateAll sets a bit that every mask in executeBindings includes, so it
 * forces a complete pass.
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;

public class GSChecklistBindingImpl extends GSChecklistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: gs_checklist goes to slot 3 and
     * checklist_container to slot 4, matching the CheckBox and LinearLayout casts in the private
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gs_checklist, 3);
        sViewsWithIds.put(R.id.checklist_container, 4);
    }

    public GSChecklistBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, are reserved because 4 is the highest slot any view of this row
        // uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GSChecklistBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            );
        // The views are now held in fields, so their tags are cleared. setRootTag then ties this
        // binding to the root view so it can be found from that view later.
        this.checkboxContainer.setTag(null);
        this.checklistDescription.setTag(null);
        this.checklistTitle.setTag(null);
        setRootTag(root);
        // This only schedules the first full pass. Setters called right after construction OR
        // their bits into the same pending flags and are applied in that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits. 0x4 is part of both 0x5 and 0x6, so
                // the next pass rebuilds title, description, visibility and checklist state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 2 = item, 13 = base
        boolean variableSet = true;
        // An unknown id returns false and changes nothing. A known id given an object of the wrong
        // type fails on the cast.
        if (2 == variableId) {
            setItem((com.garvotia.app.pojo.BaseGuideSafety.Checklist) variable);
        }
        else if (13 == variableId) {
            setBase((com.garvotia.app.fragments.DetailGuidebookSafetyFragment.ChecklistItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garvotia.app.pojo.BaseGuideSafety.Checklist Item) {
        // The field is written before the bit is set, so the pass that sees bit 0x1 also reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBase(@Nullable com.garvotia.app.fragments.DetailGuidebookSafetyFragment.ChecklistItem Base) {
        // Same order as setItem, with bit 0x2. Only the checklist-state mask 0x6 includes that
        // bit, so changing base leaves title and description untouched.
        this.mBase = Base;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter that runs during the pass sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.garvotia.app.pojo.BaseGuideSafety.Checklist item = mItem;
        com.garvotia.app.fragments.DetailGuidebookSafetyFragment.ChecklistItem base = mBase;
        int itemDescriptionIsEmptyViewGONEViewVISIBLE = 0;
        boolean itemDescriptionIsEmpty = false;
        java.lang.String itemTitle = null;
        java.lang.String itemDescription = null;
        boolean itemDescriptionJavaLangObjectNull = false;
        boolean itemDescriptionIsEmpty1 = false;

        // Mask 0x5 means the item changed or a full invalidation was requested.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item both title and description stay null, so the title text is
                // cleared and the description hidden.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.description
                    itemDescription = item.getDescription();
                }


                // read item.description == null
                itemDescriptionJavaLangObjectNull = (itemDescription) == (null);
            // Bits 0x40 and 0x20 exist only in this local copy. They record which side of the null
            // check applies, so isEmpty is called only on a non-null description.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (itemDescription != null) {
                    // read item.description.isEmpty()
                    itemDescriptionIsEmpty = itemDescription.isEmpty();
                }
        }
        // Example: a null description takes the null branch and gives GONE, "" gives GONE through
        // isEmpty, and "Wear gloves" gives VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.description == null ? true : item.description.isEmpty()
                itemDescriptionIsEmpty1 = ((itemDescriptionJavaLangObjectNull) ? (true) : (itemDescriptionIsEmpty));
                // read (item.description == null ? true : item.description.isEmpty()) ? View.GONE : View.VISIBLE
                itemDescriptionIsEmptyViewGONEViewVISIBLE = ((itemDescriptionIsEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Mask 0x6 means base changed or a full invalidation was requested.
        if ((dirtyFlags & 0x6L) != 0) {

            com.garvotia.app.utils.BindingUtils.guidebookChecklist_initChecklistState(this.checkboxContainer, base);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Description text and its visibility come from the same item read, so they always
            // change together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checklistDescription, itemDescription);
            this.checklistDescription.setVisibility(itemDescriptionIsEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checklistTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): base
        flag 2 (0x4L): null
        flag 5 (0x20L): item.description == null ? true : item.description.isEmpty()
        flag 6 (0x40L): item.description == null ? true : item.description.isEmpty()
    flag mapping end*/
}
