/*
 * Binds one expandable dropdown row. The item's title labels the row and names a small photo, and
 * its description is rendered as HTML in a WebView. The item's expanded and embassy flags set the
 * weight sum, the secondary container and image visibility, and the arrow rotation. Each setter
 * stores its variable, ORs in its own bit (item 0x1, callback 0x2, region 0x4) and requests a
 * rebind; invalidateAll writes 0x8. executeBindings snapshots and clears the bits under the lock.
 * It redoes the row layout only for an item change or full invalidation (mask 0x9) and reloads the
 * photo when any bit is set (mask 0xf).
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;

public class GSDropdownBindingImpl extends GSDropdownBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The WebView has no public field; it is used here only as the target for HTML rendering.
     */
    @NonNull
    private final android.webkit.WebView mboundView6;

    public GSDropdownBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6: the six public views plus the WebView at slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GSDropdownBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.dropdownFullContainer.setTag(null);
        this.dropdownMainContainer.setTag(null);
        this.dropdownSecondaryContainer.setTag(null);
        this.itemExpand.setTag(null);
        this.itemImage.setTag(null);
        this.itemTitle.setTag(null);
        // The WebView is taken from slot 6 and its tag cleared like the other views.
        this.mboundView6 = (android.webkit.WebView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both 0x9 and 0xf, so a full invalidation redoes the layout
                // state and reloads the photo.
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
        // variable ids: 2 = item, 9 = callback, 12 = region
        boolean variableSet = true;
        // An unknown id returns false and changes nothing; a known id given the wrong type fails
        // on the cast.
        if (2 == variableId) {
            setItem((com.garvotia.app.pojo.BaseGuideSafety.Dropdown) variable);
        }
        else if (9 == variableId) {
            setCallback((com.garvotia.app.utils.BindingUtils.ImageLoadCallback) variable);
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
    public void setItem(@Nullable com.garvotia.app.pojo.BaseGuideSafety.Dropdown Item) {
        // The field is written before the bit, so the pass that sees 0x1 reads the new item.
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
            // Bit 0x2 falls only under mask 0xf, so a new callback reloads the photo but leaves
            // text, visibility and rotation alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setRegion(@Nullable com.garvotia.app.RegionListingActivity.RegionItem Region) {
        this.mRegion = Region;
        synchronized(this) {
            // Bit 0x4 behaves like the callback bit: it triggers only the photo reload.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock keeps bits set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.garvotia.app.pojo.BaseGuideSafety.Dropdown item = mItem;
        java.lang.String itemTitleJavaLangString11 = null;
        com.garvotia.app.utils.BindingUtils.ImageLoadCallback callback = mCallback;
        com.garvotia.app.RegionListingActivity.RegionItem region = mRegion;
        java.lang.String itemTitle = null;
        java.lang.String itemDescription = null;
        boolean itemExpanded = false;
        int dropdownSecondaryContainerAndroidVisibilityVisibl = 0;
        int itemImageAndroidVisibilityViewGONEViewVISIBLE = 0;
        float itemExpand180f0f = 0f;
        boolean itemEmbassy = false;
        int dropdownMainContainerAndroidWeightSum75 = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                // The title is read under the wider 0xf mask because the photo name needs it even
                // when only callback or region changed. "Safety" yields "Safety.jpg"; a null item
                // or title yields "null.jpg", because Java string concatenation turns null into
                // that text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read item.title + ".jpg"
                itemTitleJavaLangString11 = itemTitle + ".jpg";
            // With a null item all flags stay false, giving the collapsed layout: weight sum 5,
            // secondary container and image GONE, arrow at 0.
            if((dirtyFlags & 0x9L) != 0) {
                    // Example: embassy true and expanded false gives weight sum 7, image VISIBLE,
                    // secondary container GONE and arrow 0. Expanding the same item hides the
                    // image, shows the container and turns the arrow 180 degrees. Embassy false
                    // keeps the image GONE either way.
                    if(item != null) {
                        // read item.description
                        itemDescription = item.getDescription();
                        // read item.expanded
                        itemExpanded = item.isExpanded();
                        // read item.embassy
                        itemEmbassy = item.isEmbassy();
                    }


                // read item.expanded ? View.VISIBLE : View.GONE
                dropdownSecondaryContainerAndroidVisibilityVisibl = itemExpanded ? android.view.View.VISIBLE : android.view.View.GONE;
                // read item.expanded ? 180f : 0f
                itemExpand180f0f = itemExpanded ? 180f : 0f;
                // read item.embassy ? 7 : 5
                dropdownMainContainerAndroidWeightSum75 = itemEmbassy ? 7 : 5;
                // read item.embassy ? (item.expanded ? View.GONE : View.VISIBLE) : View.GONE
                itemImageAndroidVisibilityViewGONEViewVISIBLE = itemEmbassy ? (itemExpanded ? android.view.View.GONE : android.view.View.VISIBLE) : android.view.View.GONE;
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // The int 7 or 5 is widened to the float that setWeightSum takes.
            this.dropdownMainContainer.setWeightSum(dropdownMainContainerAndroidWeightSum75);
            this.dropdownSecondaryContainer.setVisibility(dropdownSecondaryContainerAndroidVisibilityVisibl);
            this.itemImage.setVisibility(itemImageAndroidVisibilityViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemTitle);
            // The description goes through BindingUtils.renderHtml into the WebView instead of a
            // text view.
            com.garvotia.app.utils.BindingUtils.renderHtml(this.mboundView6, itemDescription);
            // View.setRotation exists only from API 11, so builds below that skip turning the
            // arrow.
            if(getBuildSdkInt() >= 11) {

                    this.itemExpand.setRotation(itemExpand180f0f);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The photo size comes from the type_photo_small integer resource; callback and region
            // are passed through unchanged.
            com.garvotia.app.utils.BindingUtils.loadPhotoForRegion(this.itemImage, itemTitleJavaLangString11, this.itemImage.getResources().getInteger(R.integer.type_photo_small), callback, region);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): callback
        flag 2 (0x4L): region
        flag 3 (0x8L): null
    flag mapping end*/
}
