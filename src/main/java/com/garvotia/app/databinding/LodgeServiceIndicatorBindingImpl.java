/*
 * Binds one BaseLodgeData item to twelve service views, icon and status pairs, inside a
 * LinearLayout root. The constructor maps the layout's 13 views and calls invalidateAll, so the
 * first binding pass runs even before any item is set. setItem, or setVariable with id 2, stores
 * the item, sets dirty bit 0x1 and requests a rebind. executeBindings takes the flags and clears
 * them under the lock. If the item bit or the invalidate bit 0x2 is set, it passes every view,
 * with its service integer and the item, to BindingUtils.lodgeDetails_serviceIndicatorFix.
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;

public class LodgeServiceIndicatorBindingImpl extends LodgeServiceIndicatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: the layout has no included layouts, and no view is mapped purely
        // by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public LodgeServiceIndicatorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 13 slots, indexes 0 to 12, and the root LinearLayout sits at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LodgeServiceIndicatorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange handles nothing. The array slots feed the superclass view fields in
        // parameter order; for example, bindings[8] becomes altitudeStatus.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags after mapping leaves the views without their binding markers.
        this.altitudeStatus.setTag(null);
        this.campIcon.setTag(null);
        this.chargeIcon.setTag(null);
        this.chargeStatus.setTag(null);
        this.hotShowerIcon.setTag(null);
        this.hotShowerStatus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneIcon.setTag(null);
        this.phoneStatus.setTag(null);
        this.toiletIcon.setTag(null);
        this.westernToiletStatus.setTag(null);
        this.wifiIcon.setTag(null);
        this.wifiStatus.setTag(null);
        // Attaches this binding to the root view, so a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Gives every indicator its first values; with no item set, each call receives a null
        // item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding this lock.
        synchronized(this) {
                // Plain assignment replaces any pending bits with the single invalidate bit.
                // executeBindings' 0x3 mask still catches that bit, so every view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2, the same id setItem notifies, is accepted. Any other id leaves the state
        // unchanged and returns false. A non-BaseLodgeData value throws ClassCastException at the
        // cast.
        if (2 == variableId) {
            setItem((com.garvotia.app.pojo.BaseLodgeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garvotia.app.pojo.BaseLodgeData Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any bits already pending, such as the invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock. A setter running during the
        // pass therefore sets a fresh bit and triggers another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvotia.app.pojo.BaseLodgeData item = mItem;

        // 0x3 is the item bit 0x1 plus the invalidate bit 0x2. After setItem alone, the flags are
        // 0x1, and 0x1 & 0x3 is nonzero, so all twelve views are updated.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each icon and its status view get the same service integer; for example, chargeIcon
            // and chargeStatus both get lodge_service_charge. The integer is read from resources
            // on every pass.
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.altitudeStatus, this.altitudeStatus.getResources().getInteger(R.integer.lodge_service_camping), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.campIcon, this.campIcon.getResources().getInteger(R.integer.lodge_service_camping), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.chargeIcon, this.chargeIcon.getResources().getInteger(R.integer.lodge_service_charge), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.chargeStatus, this.chargeStatus.getResources().getInteger(R.integer.lodge_service_charge), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.hotShowerIcon, this.hotShowerIcon.getResources().getInteger(R.integer.lodge_service_shower), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.hotShowerStatus, this.hotShowerStatus.getResources().getInteger(R.integer.lodge_service_shower), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.phoneIcon, this.phoneIcon.getResources().getInteger(R.integer.lodge_service_telephone), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.phoneStatus, this.phoneStatus.getResources().getInteger(R.integer.lodge_service_telephone), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.toiletIcon, this.toiletIcon.getResources().getInteger(R.integer.lodge_service_western_toilet), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.westernToiletStatus, this.westernToiletStatus.getResources().getInteger(R.integer.lodge_service_western_toilet), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.wifiIcon, this.wifiIcon.getResources().getInteger(R.integer.lodge_service_wifi), item);
            com.garvotia.app.utils.BindingUtils.lodgeDetails_serviceIndicatorFix(this.wifiStatus, this.wifiStatus.getResources().getInteger(R.integer.lodge_service_wifi), item);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local observable fields, every id falls to default and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
