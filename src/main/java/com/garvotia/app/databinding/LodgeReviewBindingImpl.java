/*
 * Binds one review and a summary flag onto a list row: the title, overall rating bar, a
 * cleanliness/services/friendliness ratings line, the review body, a "Reviewed by" line, and the
 * visibility of the moreReviews button. The setters store their value, set a bit in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes those bits and clears
 * them, then updates only the views tied to the bits that were set. Bit 0x1 tracks the item, 0x2
 * tracks the summary flag and 0x4 is a catch-all set by invalidateAll, so every view refreshes.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.pojo.BaseLodgeData;

public class LodgeReviewBindingImpl extends LodgeReviewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RatingBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public LodgeReviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 7-slot array with the tagged views.
        // Slots 0 to 5 become the private fields, and slot 6 is the Button handed to the
        // superclass as moreReviews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LodgeReviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's layout tag is cleared once mapBindings has used it to place the view in the
        // array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.moreReviews.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view, even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x4 bit falls inside both the 0x5 (item) mask and the 0x6 (summary) mask, so one
            // call refreshes both groups of views.
            mDirtyFlags = 0x4L;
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
        // Ids 2 and 6 map to the item and the summary flag. Any other id returns false and changes
        // nothing, and a value of the wrong type fails at the cast.
        if (2 == variableId) {
            setItem((BaseLodgeData.Review) variable);
        } else if (6 == variableId) {
            setIsSummary((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BaseLodgeData.Review Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 2 changed, separately from scheduling the
        // view update.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setIsSummary(@Nullable Boolean IsSummary) {
        this.mIsSummary = IsSummary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseLodgeData.Review item = mItem;
        Boolean isSummary = mIsSummary;
        java.lang.String titleJavaLangStringFormatReviewedByReviewedBy = null;
        float titleOverallRating = 0f;
        java.lang.String titleReview = null;
        java.lang.String itemTitle = null;
        java.lang.String javaLangStringFormatItemRatingCleanlinessItemRatingServicesItemRatingFriendliness = null;
        int isSummaryViewVISIBLEViewGONE = 0;
        int itemRatingCleanliness = 0;
        int itemRatingFriendliness = 0;
        int itemRatingServices = 0;

        // With a null item the defaults remain: ratings 0 give "0/0/0", and String.format turns
        // the null reviewer into "Reviewed by - null". An item rated 4, 3, 5 for cleanliness,
        // services and friendliness shows "4/3/5".
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.ratingCleanliness
                itemRatingCleanliness = item.ratingCleanliness;
                // read item.title
                itemTitle = item.getTitle();
                // read item.reviewedBy
                titleJavaLangStringFormatReviewedByReviewedBy = item.getReviewedBy();
                // read item.ratingFriendliness
                itemRatingFriendliness = item.ratingFriendliness;
                // read item.ratingServices
                itemRatingServices = item.ratingServices;
                // read item.review
                titleReview = item.getReview();
                // read item.overallRating
                titleOverallRating = item.overallRating;
            }


            // read String.format("Reviewed by - %s", item.reviewedBy)
            titleJavaLangStringFormatReviewedByReviewedBy = java.lang.String.format("Reviewed by - %s", titleJavaLangStringFormatReviewedByReviewedBy);
            // read String.format("%d/%d/%d", item.ratingCleanliness, item.ratingServices, item.ratingFriendliness)
            javaLangStringFormatItemRatingCleanlinessItemRatingServicesItemRatingFriendliness = java.lang.String.format("%d/%d/%d", itemRatingCleanliness, itemRatingServices, itemRatingFriendliness);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // safeUnbox maps a null Boolean to false, so an unset summary flag hides the button.
            boolean isSummarySafeUnbox = android.databinding.ViewDataBinding.safeUnbox(isSummary);
            if ((dirtyFlags & 0x6L) != 0) {
                if (isSummarySafeUnbox) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read isSummary ? View.VISIBLE : View.GONE
            isSummaryViewVISIBLEViewGONE = isSummarySafeUnbox ? View.VISIBLE : View.GONE;
        }
        // The five text and rating views change only when the item or the catch-all bit is dirty.
        // Changing only the summary flag leaves them as they are.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView2, titleOverallRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringFormatItemRatingCleanlinessItemRatingServicesItemRatingFriendliness);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, titleReview);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, titleJavaLangStringFormatReviewedByReviewedBy);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The button is VISIBLE only when isSummary is true, and GONE otherwise, so it takes
            // no layout space.
            this.moreReviews.setVisibility(isSummaryViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields (the local field count passed to
        // super is 0).
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): isSummary
        flag 2 (0x4L): null
    flag mapping end*/
}
