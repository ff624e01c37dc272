/*
 * Shows a RatingScore as three progress wheels and three labels. setItem sets bit 0x1 and requests
 * a rebind. executeBindings reads the three scores through their getters, records in a local copy
 * of the flags whether each one is zero, and then builds each label either as "N/A" or as the
 * score truncated to an int. All six views are refreshed together whenever the item changed or a
 * full invalidation happened.
 */
package com.garvotia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.utils.BindingUtils;

public class LodgeRatingSummaryBindingImpl extends LodgeRatingSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0x1: item, 0x2: initial bind; higher bits pick "N/A" or the score text per rating
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public LodgeRatingSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root LinearLayout at 0, then cleanliness at 1 and 2, services at 3 and
        // 4, and friendliness at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LodgeRatingSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressWheel) bindings[1]
                , (TextView) bindings[2]
                , (ProgressWheel) bindings[5]
                , (TextView) bindings[6]
                , (ProgressWheel) bindings[3]
                , (TextView) bindings[4]
        );
        this.cleanProgress.setTag(null);
        this.cleanRating.setTag(null);
        this.friendProgress.setTag(null);
        this.friendlinessRating.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serviceProgress.setTag(null);
        this.serviceRating.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with 0x2, so the first pass refreshes all six views even when
        // no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 2, the one setItem notifies, is accepted; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setItem((BaseLodgeData.RatingScore) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BaseLodgeData.RatingScore Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a setItem during this pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseLodgeData.RatingScore item = mItem;
        java.lang.String stringFormatIntItemServicesScoreJavaLangStringFloatTintItemServicesScoreItemServicesScore0 = null;
        float itemCleanlinessScore = 0f;
        float itemFriendlinessScore = 0f;
        boolean itemServicesScore0 = false;
        float itemServicesScore = 0f;
        java.lang.String itemServicesScore0JavaLangString00 = null;
        java.lang.String itemFriendlinessScore0JavaLangString00 = null;
        boolean itemFriendlinessScore0Int8 = false;
        boolean itemCleanlinessScore0 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item every score stays 0f, so every wheel gets 0 and every label
                // reads "N/A".
                if (item != null) {
                    // read item.servicesScore
                    itemServicesScore = item.getServicesScore();
                    // read item.cleanlinessScore
                    itemCleanlinessScore = item.getCleanlinessScore();
                    // read item.friendlinessScore
                    itemFriendlinessScore = item.getFriendlinessScore();
                }
            // read item.servicesScore == 0
            itemServicesScore0 = (itemServicesScore) == (0.0f);
            // read item.cleanlinessScore == 0
            itemCleanlinessScore0 = (itemCleanlinessScore) == (0.0f);
            // read item.friendlinessScore == 0
            itemFriendlinessScore0Int8 = (itemFriendlinessScore) == (0.0f);
            // The bits 0x20/0x10 for services, 0x8/0x4 for cleanliness and 0x80/0x40 for
            // friendliness mark zero or non-zero in the local copy only. They choose which label
            // branch runs below, and a label set to null here is replaced after this block when
            // its score is non-zero.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemServicesScore0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read item.servicesScore == 0 ? "N/A" : String.valueOf((int)item.servicesScore)
            stringFormatIntItemServicesScoreJavaLangStringFloatTintItemServicesScoreItemServicesScore0 = ((itemServicesScore0) ? ("N/A") : (null));
            // Despite its name, the local assigned after this check holds the cleanliness label,
            // which is later written to cleanRating.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemCleanlinessScore0) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read item.cleanlinessScore == 0 ? "N/A" : String.valueOf((int)item.cleanlinessScore)
            itemServicesScore0JavaLangString00 = ((itemCleanlinessScore0) ? ("N/A") : (null));
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemFriendlinessScore0Int8) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // read item.friendlinessScore == 0 ? "N/A" : String.valueOf((int)item.friendlinessScore)
            itemFriendlinessScore0JavaLangString00 = ((itemFriendlinessScore0Int8) ? ("N/A") : (null));
        }
        // The int cast truncates toward zero: a score of 3.9f shows "3", and 0.5f shows "0" rather
        // than "N/A", because only an exact zero takes the "N/A" path.
        if ((dirtyFlags & 0x4L) != 0) {
            // read String.valueOf((int)item.cleanlinessScore)
            itemServicesScore0JavaLangString00 = java.lang.String.valueOf((int) itemCleanlinessScore);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // read String.valueOf((int)item.servicesScore)
            stringFormatIntItemServicesScoreJavaLangStringFloatTintItemServicesScoreItemServicesScore0 = java.lang.String.valueOf((int)itemServicesScore);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // read String.valueOf((int)item.friendlinessScore)
            itemFriendlinessScore0JavaLangString00 = java.lang.String.valueOf((int)itemFriendlinessScore);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each wheel receives the raw float score while its label shows the truncated or "N/A"
            // text; how the float maps onto the wheel is left to BindingUtils.
            BindingUtils.lodgeDetails_ratings(this.cleanProgress, itemCleanlinessScore);
            TextViewBindingAdapter.setText(this.cleanRating, itemServicesScore0JavaLangString00);
            BindingUtils.lodgeDetails_ratings(this.friendProgress, itemFriendlinessScore);
            TextViewBindingAdapter.setText(this.friendlinessRating, itemFriendlinessScore0JavaLangString00);
            BindingUtils.lodgeDetails_ratings(this.serviceProgress, itemServicesScore);
            TextViewBindingAdapter.setText(this.serviceRating, stringFormatIntItemServicesScoreJavaLangStringFloatTintItemServicesScoreItemServicesScore0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; a change inside a RatingScore
        // that is already set shows only after setItem or invalidateAll runs again.
        return false;
    }
}
