/*
 * Fills a list_item_place row from three inputs. The PlaceData's name and short description go
 * into two TextViews. Its picture name goes to BindingUtils.loadPhotoForRegion, together with the
 * callback, the region and a small-photo type integer. Each setter stores its value, sets its own
 * dirty bit (item 0x1, callback 0x2, region 0x4) and requests a rebind; invalidateAll sets 0x8.
 * executeBindings takes and clears the flags under the lock. It rewrites the text only for the
 * item or invalidate bits (mask 0x9) and reloads the image for any bit (mask 0xf).
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;

public class PlaceListBindingImpl extends PlaceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // place_height has no binding expression, so it is located by its id and stored in slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.place_height, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    private long mDirtyFlags = -1L;

    public PlaceListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the container, 1 the image, 2 and 3 the texts, and 4 placeHeight.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 0 means no observable fields are tracked; placeHeight is mapped
     * here but never written by this class.
     */
    private PlaceListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.itemImage.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.placeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit after the three variable bits. Assigning it replaces pending
                // bits, and both masks 0x9 and 0xf still catch it, so text and image refresh
                // together.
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
        // Ids 2, 9 and 12 match the ids each setter notifies. An unknown id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setItem((com.garvotia.app.pojo.PlaceData) variable);
        }
        else if (9 == variableId) {
            setCallback((com.garvotia.app.utils.BindingUtils.ImageLoadCallback) variable);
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
    public void setItem(@Nullable com.garvotia.app.pojo.PlaceData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.garvotia.app.utils.BindingUtils.ImageLoadCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setRegion(@Nullable RegionListingActivity.RegionItem Region) {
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
        com.garvotia.app.pojo.PlaceData item = mItem;
        // These defaults are what the views receive when item is null: null text and a null photo
        // name.
        int typePhotoSmall = 0;
        com.garvotia.app.utils.BindingUtils.ImageLoadCallback callback = mCallback;
        RegionListingActivity.RegionItem region = mRegion;
        java.lang.String placeName = null;
        java.lang.String placeShortDesc = null;
        java.lang.String photo = null;

        if ((dirtyFlags & 0xfL) != 0) {


                    // The photo name is read under the full mask, because the image load depends
                    // on all three inputs.
                    if (item != null) {
                        // read item.pictureName
                        photo = item.getPictureName();
                    }
            // Text is recomputed only when the item or the invalidate bit changed. After
            // setCallback alone, the flags are 0x2, and 0x2 & 0x9 is 0, so the TextViews are left
            // untouched while the image still reloads.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (item != null) {
                        // read item.shortDescription
                        placeShortDesc = item.getShortDescription();
                        // read item.name
                        placeName = item.getName();
                    }
            }

                // read @integer/type_photo_small
                typePhotoSmall = this.itemImage.getResources().getInteger(R.integer.type_photo_small);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The loader is called even with a null photo or a null callback or region; it
            // receives whatever values are current.
            com.garvotia.app.utils.BindingUtils.loadPhotoForRegion(this.itemImage, photo, typePhotoSmall, callback, region);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, placeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, placeShortDesc);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
