/*
 * Binds one lodge row. It takes a lodge data object and a region item, records which of them
 * changed as bits in a dirty mask, and on a rebind pushes the lodge's name, contact number,
 * rating, charge and wifi indicators and picture into the views. Setters and invalidateAll only
 * set bits and request a rebind. executeBindings later takes and clears the mask and refreshes
 * just the views whose inputs changed. The picture depends on both the lodge and the region, while
 * every other view depends on the lodge alone.
 */
package com.garvotia.app.databinding;

import android.databinding.adapters.RatingBarBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;

public class LodgeBindingImpl extends LodgeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Slot 2 of the mapped views is the only one not handed to the superclass constructor, so this
     * class holds it itself.
     */
    @NonNull
    private final android.widget.TextView boundNameView;
    /**
     * Bit mask of pending changes: 0x1 region, 0x2 data, 0x4 full refresh. It starts at -1 (all
     * bits set) until the constructor's invalidateAll narrows it to 0x4, and it is guarded by this
     * object's lock.
     */
    private long mDirtyFlags = -1;

    public LodgeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's view tree into a seven-slot array; the indices 0 to 6 cast in the next
        // constructor must match that layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LodgeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RatingBar) bindings[4]
                , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
        );
        // Clears the tag each mapped view carried, so the marker mapBindings used to find the view
        // does not stay on it.
        this.chargeStatus.setTag(null);
        this.imageLodge.setTag(null);
        this.lodgeNumber.setTag(null);
        this.lodgeRating.setTag(null);
        this.mainContainer.setTag(null);
        this.boundNameView = (android.widget.TextView) bindings[2];
        this.boundNameView.setTag(null);
        this.wifiStatus.setTag(null);
        // Attaches this binding to the root view, then invalidateAll schedules the first full
        // bind; both must come after every view field above is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the mask, since 0x4 alone already selects every branch in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x4 full-refresh bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 12 and 3 match the ids sent by notifyPropertyChanged in setRegion and setData. Any
        // other id returns false, so the caller knows this layout has no such variable.
        if (12 == variableId) {
            setRegion((com.garvotia.app.RegionListingActivity.RegionItem) variable);
        } else if (3 == variableId) {
            setData((com.garvotia.app.pojo.BaseLodgeData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRegion(@Nullable com.garvotia.app.RegionListingActivity.RegionItem Region) {
        // The field is written before the bit is set, so a rebind that sees 0x1 also sees the new
        // region.
        this.mRegion = Region;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable com.garvotia.app.pojo.BaseLodgeData Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (local field count 0), so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the mask under the lock, so a setter that runs during this pass
            // sets its bit for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvotia.app.RegionListingActivity.RegionItem region = mRegion;
        java.lang.String lodgePicture = null;
        com.garvotia.app.pojo.BaseLodgeData data = mData;
        java.lang.String lodgeDataContactNumber = null;
        java.lang.String lodgeName = null;
        float lodgeDataOverallRating = 0.0f;


        // 0x1 = region, 0x2 = data
        if ((dirtyFlags & 0x7L) != 0) {
            // The picture is read on any change because the image load below also depends on the
            // region; with a null lodge it stays null.
            if (data != null) {
                lodgePicture = data.picture;
            }
        }
        // 0x6 covers a data change or a full refresh. A region-only change skips it (0x1 & 0x6 =
        // 0), leaving text, rating and indicators untouched. A null lodge leaves null text and a
        // 0.0 rating.
        if ((dirtyFlags & 0x6L) != 0) {
            if (data != null) {
                lodgeDataContactNumber = data.contactNumber;
                lodgeDataOverallRating = data.overallRating;
                lodgeName = data.name;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both service indicators receive the whole lodge, possibly null, plus an integer
            // resource that selects which service the helper checks.
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.chargeStatus, this.chargeStatus.getResources().getInteger(R.integer.lodge_service_charge), data);
            com.garvotia.app.utils.BindingUtils.lodgeListings_setContactInfo(this.lodgeNumber, lodgeDataContactNumber);
            RatingBarBindingAdapter.setRating(this.lodgeRating, lodgeDataOverallRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundNameView, lodgeName);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.wifiStatus, this.wifiStatus.getResources().getInteger(R.integer.lodge_service_wifi), data);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any bit. After setRegion alone the mask is 0x1, and 0x1 & 0x7 = 1, so only
            // the picture is reloaded with the new region; no load callback is passed.
            com.garvotia.app.utils.BindingUtils.loadPhotoForRegion(this.imageLodge, lodgePicture, this.imageLodge.getResources().getInteger(R.integer.type_photo_small), (com.garvotia.app.utils.BindingUtils.ImageLoadCallback) null, region);
        }
    }
}
