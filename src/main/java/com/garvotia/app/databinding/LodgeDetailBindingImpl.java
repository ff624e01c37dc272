/*
 * Binds a lodge, a Handler and a region item to a collapsing-toolbar detail screen. Each setter
 * stores its value, sets its bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed: the title follows the lodge, the subtitle the lodge and handler, and the image the
 * lodge and region. The app bar height is set only on a full invalidation.
 */
package com.garvotia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.utils.BindingUtils;

public class LodgeDetailBindingImpl extends LodgeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression, keyed to their slot in the bindings array;
     * slots 5, 6 and 7 come back in the constructor as the toolbar, the recycler and the floating
     * action button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.lodge_details_recycler, 6);
        sViewsWithIds.put(R.id.comment, 7);
    }

    // bit 0x1: lodge, 0x2: handler, 0x4: region, 0x8: initial bind
    private long mDirtyFlags = -1L;

    public LodgeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an eight-slot array, finding tagged
        // views by tag index and the views above by id, before the private constructor casts each
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LodgeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, so onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (CollapsingToolbarLayout) bindings[2]
                , (FloatingActionButton) bindings[7]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[6]
                , (ImageView) bindings[3]
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[5]
        );
        this.appbar.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.itemSubtitle.setTag(null);
        this.lodgeImage.setTag(null);
        this.scrollContainer.setTag(null);
        setRootTag(root);
        // Replaces the starting value of -1 with only the initial-bind bit, so the first pass
        // binds every view and sizes the app bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping earlier pending bits; nothing is missed because
            // 0x8 is part of every mask in executeBindings.
            mDirtyFlags = 0x8L;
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
        // Unknown ids return false and change nothing; the three handled ids are the ones the
        // matching setters pass to notifyPropertyChanged.
        boolean variableSet = true;
        if (10 == variableId) {
            setLodge((BaseLodgeData) variable);
        }
        else if (1 == variableId) {
            setHandler((Handler) variable);
        }
        else if (12 == variableId) {
            setRegion((RegionListingActivity.RegionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLodge(@Nullable BaseLodgeData Lodge) {
        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new value; several setter calls before the next pass merge into one.
        this.mLodge = Lodge;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable Handler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setRegion(@Nullable RegionListingActivity.RegionItem Region) {
        this.mRegion = Region;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter called during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseLodgeData lodge = mLodge;
        Handler handler = mHandler;
        RegionListingActivity.RegionItem region = mRegion;
        // read lodge.placeId
        long lodgePlaceId = 0;
        // read lodge.picture
        String lodgePicture = null;
        // read lodge.name
        String lodgeName = null;
        if ((dirtyFlags & 0xf) != 0) {
            // Each mask is the set of inputs one view depends on plus 0x8; setRegion alone leaves
            // 0x4, which matches 0xd but not 0x9 or 0xb, so only the image reloads.
            if ((dirtyFlags & 0xb) != 0) {
                    // With a null lodge the locals keep 0 and null, and those defaults are still
                    // pushed to the views.
                    if (lodge != null) {
                        // read lodge.placeId
                        lodgePlaceId = lodge.placeId;
                    }
            }
            if ((dirtyFlags & 0xd) != 0) {
                    if (lodge != null) {
                        // read lodge.picture
                        lodgePicture = lodge.picture;
                    }
            }
            if ((dirtyFlags & 0x9) != 0) {
                    if (lodge != null) {
                        // read lodge.name
                        lodgeName = lodge.name;
                    }
            }
        }
        if ((dirtyFlags & 0x8) != 0) {
                BindingUtils.setAppbarHeight(this.appbar, true);
        }
        if ((dirtyFlags & 0x9) != 0) {
            this.collapsingToolbar.setTitle(lodgeName);
        }
        if ((dirtyFlags & 0xb) != 0) {
            BindingUtils.generic_getPlaceTitleForId(this.itemSubtitle, handler, lodgePlaceId);
        }
        if ((dirtyFlags & 0xd) != 0) {
            BindingUtils.loadPhotoForRegion(this.lodgeImage, lodgePicture, region);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
