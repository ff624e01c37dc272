/*
 * Fills a lodge header row with the overall rating as text and on a RatingBar, the review count in
 * parentheses, and the contact numbers in a FlowLayout. setItem marks bit 0x1 and requests a
 * rebind. Whenever the item changed or a full invalidation happened, executeBindings rereads all
 * three item fields and pushes the four values together. A zero rating takes the fixed text "0.0"
 * through a local-only flag, so String.format runs only for non-zero ratings.
 */
package com.garvotia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.utils.BindingUtils;
import com.garvotia.app.utils.FlowLayout;

import java.util.List;

public class LodgeHeaderBindingImpl extends LodgeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because every bound view is found by its binding tag and none by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0x1: item, 0x2: initial bind, 0x4/0x8: rating non-zero/zero
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RatingBar mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final FlowLayout mboundView4;

    public LodgeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout and the four child views written in executeBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LodgeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Each setTag(null) clears the tag that mapBindings used to locate that view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FlowLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Turns the starting -1 into 0x2, so the first pass runs the whole 0x3 branch even before
        // any item is set.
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
        // Only id 2, the one setItem notifies, is accepted; any other id returns false.
        if (2 == variableId) {
            setItem((BaseLodgeData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BaseLodgeData Item) {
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
            // Snapshot and clear under the lock, so a setItem that runs during this pass is
            // flagged for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatFloatItemOverallRating = null;
        float itemOverallRating = 0f;
        java.lang.String stringFormatIntItemReviewListSize = null;
        java.lang.String contactNumber = null;
        int itemReviewListSize = 0;
        List<BaseLodgeData.Review> itemReviewList = null;
        BaseLodgeData item = mItem;
        java.lang.String itemOverallRatingFloat0JavaLangString00 = null;
        boolean itemOverallRatingFloat0 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the rating at 0, the list null and the contact number null,
                // which yields "0.0", "(0)" and a rating bar at 0.
                if (item != null) {
                    // read item.contactNumber
                    contactNumber = item.contactNumber;
                    // read item.reviewList
                    itemReviewList = item.reviewList;
                    // read item.overallRating
                    itemOverallRating = item.overallRating;
                }

                // A missing review list counts as zero, so it shows "(0)" just like an empty list;
                // three reviews give "(3)".
                if (itemReviewList != null) {
                    // read item.reviewList.size()
                    itemReviewListSize = itemReviewList.size();
                }
            // read item.overallRating == 0.0f
            itemOverallRatingFloat0 = (itemOverallRating) == (0.0f);
            // read String.format("(%s)", String.valueOf(item.reviewList.size()))
            stringFormatIntItemReviewListSize = java.lang.String.format("(%s)", java.lang.String.valueOf(itemReviewListSize));
            if((dirtyFlags & 0x3L) != 0) {
                // The 0x8 and 0x4 bits go only into the local copy to pick which text branch runs
                // below; they never reach mDirtyFlags.
                if(itemOverallRatingFloat0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Formats with one decimal in the default locale; for example 4.0f becomes "4.0" where the
        // locale uses a dot.
        if ((dirtyFlags & 0x4L) != 0) {
            // read String.format("%.1f", item.overallRating)
            stringFormatFloatItemOverallRating = java.lang.String.format("%.1f", itemOverallRating);
        }
        // Only an exact 0.0f takes the fixed string; a small rating such as 0.01f still goes
        // through format and also shows "0.0".
        if ((dirtyFlags & 0x3L) != 0) {
            // read (item.overallRating == 0.0f) ? "0.0" : String.format("%.1f", item.overallRating)
            itemOverallRatingFloat0JavaLangString00 = ((itemOverallRatingFloat0) ? ("0.0") : (stringFormatFloatItemOverallRating));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemOverallRatingFloat0JavaLangString00);
            RatingBarBindingAdapter.setRating(this.mboundView2, itemOverallRating);
            TextViewBindingAdapter.setText(this.mboundView3, stringFormatIntItemReviewListSize);
            // The contact number string, possibly null, is handed unchanged to BindingUtils
            // together with the FlowLayout.
            BindingUtils.lodgeDetails_contactNumbers(this.mboundView4, contactNumber);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a field change to react to.
        return false;
    }
}
