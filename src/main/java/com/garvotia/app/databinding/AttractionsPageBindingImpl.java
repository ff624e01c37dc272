/*
 * Fills the attraction details page header from attractions data, a region and a Handler. Each
 * setter stores its value, sets its dirty bit (attractions 0x1, handler 0x2, region 0x4) and
 * requests a rebind; invalidateAll sets 0x8. executeBindings takes and clears the bits under the
 * lock and reruns only the updates whose masks include a changed bit. The appbar height reruns
 * only on full invalidation, and the header image reruns when attractions or the region change.
 * The collapsing title follows attractions, and the place title follows attractions or the
 * handler.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;

public class AttractionsPageBindingImpl extends AttractionsPageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and recycler have no expressions but get slots 5 and 6, so mapBindings with
        // size 7 can pass them to the superclass.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.attractions_recycler, 6);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public AttractionsPageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AttractionsPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the CoordinatorLayout root, kept privately below; slots 1–6 are the views the
        // superclass exposes.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[5]
            );
        this.appbar.setTag(null);
        this.cardImage.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which every mask below (0xf, 0xd, 0x9, 0xb, 0x8) contains, so
                // the first pass runs every update.
                mDirtyFlags = 0x8L;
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
        // 11 is the id for attractions, 1 for handler and 12 for region; any other id returns
        // false.
        if (11 == variableId) {
            setAttractions((com.garvotia.app.pojo.AttractionsData) variable);
        }
        else if (1 == variableId) {
            setHandler((android.os.Handler) variable);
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
    public void setAttractions(@Nullable com.garvotia.app.pojo.AttractionsData Attractions) {
        this.mAttractions = Attractions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable android.os.Handler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setRegion(@Nullable com.garvotia.app.RegionListingActivity.RegionItem Region) {
        this.mRegion = Region;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvotia.app.pojo.AttractionsData attractions = mAttractions;
        android.os.Handler handler = mHandler;
        com.garvotia.app.RegionListingActivity.RegionItem region = mRegion;
        // Stays 0 when attractions is null, and that 0 is then passed to the place-title lookup.
        long attractionsPlaceId = 0;
        java.lang.String attractionsPicture = null;
        java.lang.String attractionsName = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // The masks decode as 0xd = attractions, region or invalidation; 0x9 = attractions
                // or invalidation; 0xb = attractions, handler or invalidation. Example: after only
                // setHandler, flags are 0x2, and only 0xb matches, so just placeId is read and the
                // title lookup rerun.
                if (((dirtyFlags & 0xdL) != 0) && (attractions != null)) {
                    // read attractions.picture
                    attractionsPicture = attractions.getPicture();
                }
                if (((dirtyFlags & 0x9L) != 0) && (attractions != null)) {
                    // read attractions.name
                    attractionsName = attractions.getName();
                }
                if (((dirtyFlags & 0xbL) != 0) && (attractions != null)) {
                    // read attractions.placeId
                    attractionsPlaceId = attractions.getPlaceId();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation; no setter can trigger it again.
            com.garvotia.app.utils.BindingUtils.setAppbarHeight(this.appbar, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A region change alone still rereads the picture, since its mask 0xd includes the
            // region bit.
            com.garvotia.app.utils.BindingUtils.loadPhotoForRegion(this.cardImage, attractionsPicture, region);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.collapsingToolbar.setTitle(attractionsName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Rerun for a handler change even when attractions did not change, because the lookup
            // takes the handler as an argument.
            com.garvotia.app.utils.BindingUtils.generic_getPlaceTitleForId(this.itemTitle, handler, attractionsPlaceId);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attractions
        flag 1 (0x2L): handler
        flag 2 (0x4L): region
        flag 3 (0x8L): null
    flag mapping end*/
}
