/*
 * Shows the current attraction's description in the HTML text view of the attraction body layout.
 * setAttraction stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears the bits under the lock and, when either bit is
 * set, walks attraction, then its attractions data, then the description. If any step is null,
 * null is passed to setHtmlText. No view has an id of its own, so sViewsWithIds is null.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class AttractionsDetailBindingImpl extends AttractionsDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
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
    private final org.sufficientlysecure.htmltextview.HtmlTextView mboundView1;

    public AttractionsDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root LinearLayout in slot 0 and the HTML view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AttractionsDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable field is watched, which is why onFieldChange only
        // ever returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which the 0x3 mask in executeBindings includes, so the
                // first pass after construction writes the description.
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
        // 8 is the id for attraction; any other id returns false and changes nothing.
        if (8 == variableId) {
            setAttraction((com.garvotia.app.fragments.DetailAttractionFragment.AttractionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttraction(@Nullable com.garvotia.app.fragments.DetailAttractionFragment.AttractionItem Attraction) {
        this.mAttraction = Attraction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvotia.app.fragments.DetailAttractionFragment.AttractionItem attraction = mAttraction;
        com.garvotia.app.pojo.AttractionsData attractionAttractionsData = null;
        java.lang.String attractionAttractionsDataDescription = null;

        // Both checks use the same 0x3 mask, so the description is recomputed and rewritten
        // whenever any bit is set.
        if ((dirtyFlags & 0x3L) != 0) {


                if (attraction != null) {
                    // read attraction.attractionsData
                    attractionAttractionsData = attraction.getAttractionsData();
                }


                // Example: an attraction whose getAttractionsData returns null leaves the
                // description null, and setHtmlText receives null.
                if (attractionAttractionsData != null) {
                    // read attraction.attractionsData.description
                    attractionAttractionsDataDescription = attractionAttractionsData.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.garvotia.app.utils.BindingUtils.setHtmlText(this.mboundView1, attractionAttractionsDataDescription);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attraction
        flag 1 (0x2L): null
    flag mapping end*/
}
