/*
 * Shows a room's type and price in a two-text-view row. setItem stores the item, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets the catch-all bit 0x2. executeBindings takes
 * and clears those bits, reads item.room, and writes the room type and a formatted price. A
 * missing price shows as "N/A" and a present one as "Rs. " plus the price string.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.fragments.DetailLodgeFragment;

public class LodgeRoomBindingImpl extends LodgeRoomBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LodgeRoomBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are collected: the root LinearLayout and the two TextViews for type and
        // price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LodgeRoomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the row is filled before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask that gates all the work in executeBindings, so it
            // forces a full refresh.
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
        // Only variable id 2 (the item) is accepted. Other ids return false without touching
        // state.
        if (2 == variableId) {
            setItem((DetailLodgeFragment.LodgeRoomTypeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DetailLodgeFragment.LodgeRoomTypeItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are snapshotted and zeroed under the lock so a concurrent setItem is not lost, but
        // re-marks the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailLodgeFragment.LodgeRoomTypeItem item = mItem;
        java.lang.String itemRoomRoomType = null;
        java.lang.String itemRoomRoomPrice = null;
        boolean itemRoomRoomPriceIsNull = false;
        com.garvotia.app.pojo.BaseLodgeData.Room itemRoom = null;
        java.lang.String itemRoomRoomPriceJavaLangStringFormatRsItemRoomRoomPrice = null;
        java.lang.String itemRoomRoomPriceIsNullNAJavaLangStringFormatRsItemRoomRoomPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves itemRoom null, and a null room leaves both type and price null.
            // Each case ends with the price shown as "N/A".
            if (item != null) {
                // read item.room
                itemRoom = item.room;
            }


            if (itemRoom != null) {
                // read item.room.roomType
                itemRoomRoomType = itemRoom.getRoomType();
                // read item.room.roomPrice
                itemRoomRoomPrice = itemRoom.getRoomPrice();
            }


            // read item.room.roomPrice == null
            itemRoomRoomPriceIsNull = itemRoomRoomPrice == null;
            // Records which branch the price takes: 0x4 when it is null, 0x8 when it is present.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemRoomRoomPriceIsNull) {
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

        }
        // Formatting runs only on the 0x8 path, so a null price never reaches String.format. For
        // example, roomPrice "2500" gives "Rs. 2500".
        if ((dirtyFlags & 0x8L) != 0) {

            // read String.format("Rs. %s", item.room.roomPrice)
            itemRoomRoomPriceJavaLangStringFormatRsItemRoomRoomPrice = java.lang.String.format("Rs. %s", itemRoomRoomPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The null check picks the "N/A" fallback, and otherwise the string formatted just
            // above.
            itemRoomRoomPriceIsNullNAJavaLangStringFormatRsItemRoomRoomPrice = (itemRoomRoomPriceIsNull) ? "N/A" : itemRoomRoomPriceJavaLangStringFormatRsItemRoomRoomPrice;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemRoomRoomType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemRoomRoomPriceIsNullNAJavaLangStringFormatRsItemRoomRoomPrice);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
