/*
 * Binds one attraction list item to its picture, title and HTML body. setItem and setRegion store
 * their value, set a dirty bit (0x1 for the item, 0x2 for the region) and request a rebind.
 * invalidateAll sets 0x4 instead. executeBindings later takes and clears those bits under the
 * object's lock and writes only the views whose masks include a changed bit. The title and body
 * depend on the item alone, while the picture load also reruns on a region change because the
 * region is passed to it.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;

public class AttractionsBindingImpl extends AttractionsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // description_container has no binding expression but still gets slot 4, so mapBindings
        // (array size 5, slots 0–4) can hand it to the superclass constructor.
        sViewsWithIds.put(R.id.description_container, 4);
    }

    public AttractionsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AttractionsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.garvotia.app.utils.views.ForegroundRelativeLayout) bindings[0]
            );
        // The tags on these views only let mapBindings locate them; clearing them leaves each
        // view's tag free after setup.
        this.itemBody.setTag(null);
        this.itemPicture.setTag(null);
        this.itemTitle.setTag(null);
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: only bit 0x4 remains, and since both masks
                // checked in executeBindings (0x5 and 0x7) contain it, every view is written on
                // the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether from a setter or invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id for item and 12 for region; any other id leaves all state untouched and
        // returns false.
        if (2 == variableId) {
            setItem((com.garvotia.app.fragments.FragmentAbout.AttractionItem) variable);
        }
        else if (12 == variableId) {
            setRegion((com.garvotia.app.RegionListingActivity.RegionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garvotia.app.fragments.FragmentAbout.AttractionItem Item) {
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setRegion(@Nullable com.garvotia.app.RegionListingActivity.RegionItem Region) {
        this.mRegion = Region;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setter that runs during this pass
        // sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvotia.app.fragments.FragmentAbout.AttractionItem item = mItem;
        com.garvotia.app.RegionListingActivity.RegionItem region = mRegion;
        com.garvotia.app.pojo.AttractionsData attractionsData = null;
        java.lang.String itemDataPicture = null;
        java.lang.String itemDataDescription = null;
        java.lang.String itemDataName = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.data
                    attractionsData = item.data;
                }


                // Example: after only setRegion, dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so
                // description and name are neither read nor written, while the picture below is
                // still read because its block needs only 0x7.
                if (((dirtyFlags & 0x5L) != 0) && (attractionsData != null)) {
                    // read item.data.description
                    itemDataDescription = attractionsData.getDescription();
                    // read item.data.name
                    itemDataName = attractionsData.getName();
                }


                if (attractionsData != null) {
                    // read item.data.picture
                    itemDataPicture = attractionsData.getPicture();
                }
        }
        // A null item or null data reaches here with both strings null, so the title and body are
        // cleared rather than left stale.
        if ((dirtyFlags & 0x5L) != 0) {

            com.garvotia.app.utils.BindingUtils.setHtmlText(this.itemBody, itemDataDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemDataName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The photo size comes from the type_photo_small integer resource, and no load
            // callback is supplied.
            com.garvotia.app.utils.BindingUtils.loadPhotoForRegion(this.itemPicture, itemDataPicture, this.itemPicture.getResources().getInteger(R.integer.type_photo_small), (com.garvotia.app.utils.BindingUtils.ImageLoadCallback) null, region);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): region
        flag 2 (0x4L): null
    flag mapping end*/
}
