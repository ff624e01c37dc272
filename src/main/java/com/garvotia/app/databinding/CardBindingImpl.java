/*
 * Turns a DataPlacecard, a region and an image-load callback into the place card's views. Each
 * setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears all bits in one locked step, then redoes only the updates that depend on
 * a changed variable. Title, visibility and arrow rotation follow the data alone; the description
 * follows data and region; both photos follow all three variables. The constructor's invalidateAll
 * makes the first pass fill every view.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;

/**
 * Binds a DataPlacecard, its region and an image-load callback into the place card layout. All
 * three variables may be null.
 */
public class CardBindingImpl extends CardBinding  {

    /**
     * No layouts are included, so mapBindings gets null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression take slots 8 and 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_main_container, 8);
        sViewsWithIds.put(R.id.item_image_container, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView7;

    public CardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of ten views, indexed by the slot numbers that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered, which is why onFieldChange never has a change to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate the bound views, leaving those tags free once
        // binding is set up.
        this.cardFullContainer.setTag(null);
        this.cardSecondaryContainer.setTag(null);
        this.itemDelete.setTag(null);
        this.itemExpand.setTag(null);
        this.itemImage.setTag(null);
        this.itemImageBig.setTag(null);
        this.itemTitle.setTag(null);
        // Slot 7, the description text, is kept in this class rather than passed up, and gets the
        // HTML description in executeBindings.
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // With all three variables still null, the first pass shows no title, hides the secondary
        // container and the delete button, shows the small image, and leaves the arrow at 0
        // degrees.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x8 falls inside every mask
                // executeBindings tests (0xf, 0xe and 0xc), so it triggers all updates.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until executeBindings has cleared the bits.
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
        // These are the same ids each setter passes to notifyPropertyChanged; an id this binding
        // lacks returns false and changes nothing.
        if (9 == variableId) {
            setCallback((com.garvotia.app.utils.BindingUtils.ImageLoadCallback) variable);
        }
        else if (12 == variableId) {
            setRegion((com.garvotia.app.RegionListingActivity.RegionItem) variable);
        }
        else if (3 == variableId) {
            setData((com.garvotia.app.pojo.DataPlacecard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.garvotia.app.utils.BindingUtils.ImageLoadCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Only the two photo loads test a mask holding 0x1, so a new callback reruns just
            // those calls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // The rebind is deferred rather than run here, so setting all three variables in a row
        // leads to one pass with bits 0x7.
        super.requestRebind();
    }
    @Override
    public void setRegion(@Nullable com.garvotia.app.RegionListingActivity.RegionItem Region) {
        this.mRegion = Region;
        synchronized(this) {
            // Bit 0x2 reruns the description and both photo loads, the two updates that take the
            // region.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.garvotia.app.pojo.DataPlacecard Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 lies in every mask, so a new data value refreshes all of the card's views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and gets its own later pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the values fixed for the whole pass, even if a setter runs meanwhile.
        com.garvotia.app.utils.BindingUtils.ImageLoadCallback callback = mCallback;
        com.garvotia.app.RegionListingActivity.RegionItem region = mRegion;
        com.garvotia.app.pojo.DataPlacecard data = mData;
        com.garvotia.app.pojo.DataPlacecard.Placecard dataPlacecard = null;
        // These defaults stand when data or its placecard is null: not expanded, not removable,
        // and null texts.
        boolean dataExpanded = false;
        boolean dataRemovable = false;
        java.lang.String dataPlacecardName = null;
        java.lang.String dataPlacecardDetailedDescription = null;
        java.lang.String dataPlacecardImageFileName = null;
        int dataExpandedViewGONEViewVISIBLE = 0;
        int dataExpandedViewVISIBLEViewGONE = 0;
        int dataExpandedInt180Int0 = 0;
        int dataRemovableViewVISIBLEViewGONE = 0;

        // The placecard and its image name are read for any dirty bit, because both photo loads
        // need the name and the later blocks reuse the placecard.
        if ((dirtyFlags & 0xfL) != 0) {

                if (data != null) {
                    // read data.placecard
                    dataPlacecard = data.getPlacecard();
                }
                if (dataPlacecard != null) {
                    // read data.placecard.imageFileName
                    dataPlacecardImageFileName = dataPlacecard.getImageFileName();
                }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (dataPlacecard != null) {
                        // read data.placecard.detailedDescription
                        dataPlacecardDetailedDescription = dataPlacecard.getDetailedDescription();
                    }
            }
            // Example: expanded true and removable false give the secondary container VISIBLE, the
            // small image GONE, the arrow at 180 degrees and the delete button GONE.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (data != null) {
                        // read data.expanded
                        dataExpanded = data.isExpanded();
                        // read data.removable
                        dataRemovable = data.isRemovable();
                    }
                    if (dataPlacecard != null) {
                        // read data.placecard.name
                        dataPlacecardName = dataPlacecard.getName();
                    }

                    // read data.expanded ? View.GONE : View.VISIBLE
                    dataExpandedViewGONEViewVISIBLE = dataExpanded ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read data.expanded ? View.VISIBLE : View.GONE
                    dataExpandedViewVISIBLEViewGONE = dataExpanded ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read data.expanded ? 180 : 0
                    dataExpandedInt180Int0 = dataExpanded ? 180 : 0;
                    // read data.removable ? View.VISIBLE : View.GONE
                    dataRemovableViewVISIBLEViewGONE = dataRemovable ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                this.cardSecondaryContainer.setVisibility(dataExpandedViewVISIBLEViewGONE);
                this.itemDelete.setVisibility(dataRemovableViewVISIBLEViewGONE);
                this.itemImage.setVisibility(dataExpandedViewGONEViewVISIBLE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, dataPlacecardName);
            // View.setRotation exists only from API 11, so on older devices the arrow keeps its
            // layout rotation.
            if(getBuildSdkInt() >= 11) {

                    this.itemExpand.setRotation(dataExpandedInt180Int0);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // The region goes along with the description text; both are null when nothing has
                // been set.
                com.garvotia.app.utils.BindingUtils.cardDescription_setThreadedHtmlText(this.mboundView7, region, dataPlacecardDetailedDescription);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // The same file name is loaded twice, as the small and the big photo type, into
                // the two image views, with the callback and region passed through to each.
                com.garvotia.app.utils.BindingUtils.loadPhotoForRegion(this.itemImage, dataPlacecardImageFileName, this.itemImage.getResources().getInteger(R.integer.type_photo_small), callback, region);
                com.garvotia.app.utils.BindingUtils.loadPhotoForRegion(this.itemImageBig, dataPlacecardImageFileName, this.itemImageBig.getResources().getInteger(R.integer.type_photo_big), callback, region);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): region
        flag 2 (0x4L): data
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
