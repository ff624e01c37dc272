/*
 * Binds a trip card layout to three variables and pushes their values into its views: an image
 * load callback, a region item and a SidetripData. Each setter stores its value and sets one bit
 * in mDirtyFlags under the object lock, then notifies the property id and requests a rebind.
 * executeBindings later takes a copy of the flags, clears them and updates only the views whose
 * inputs changed. The data drives the texts, the HTML description, three visibilities and the
 * expand arrow's rotation, while both images are reloaded when any flag is set. The constructor
 * clears view tags and calls invalidateAll so that the first pass writes every view.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;

public class TripBindingImpl extends TripBinding  {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two view ids to array slots 9 and 10, so mapBindings also records these views,
        // which have ids but no bound expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_main_container, 9);
        sViewsWithIds.put(R.id.item_image_container, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TripBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 11-slot array, and each slot index must match
        // the cast in the private constructor, e.g. slot 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TripBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched, which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[8]
            );
        // Clears each mapped view's tag once the view has been located.
        this.cardSecondaryContainer.setTag(null);
        this.itemDetail.setTag(null);
        this.itemEstimatedTime.setTag(null);
        this.itemExpand.setTag(null);
        this.itemImage.setTag(null);
        this.itemImageBig.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mountainFinderButton.setTag(null);
        // Links this binding to the root view.
        setRootTag(root);
        // Forces a full first pass, so every view is written even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any earlier bits, but 0x8 lies inside both the
                // 0xc and 0xf masks, so every view update in executeBindings runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a variable changed, or a full pass was requested, since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 9, 12 and 3 are the same ids the setters pass to notifyPropertyChanged, and any
        // other id returns false so the caller knows this layout does not use it.
        if (9 == variableId) {
            setCallback((com.garvotia.app.utils.BindingUtils.ImageLoadCallback) variable);
        }
        else if (12 == variableId) {
            setRegion((com.garvotia.app.RegionListingActivity.RegionItem) variable);
        }
        else if (3 == variableId) {
            setData((com.garvotia.app.pojo.SidetripData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.garvotia.app.utils.BindingUtils.ImageLoadCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 lies only inside the 0xf mask, so a new callback reloads the two images but
            // leaves the texts and visibilities alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setRegion(@Nullable com.garvotia.app.RegionListingActivity.RegionItem Region) {
        this.mRegion = Region;
        synchronized(this) {
            // Bit 0x2 also triggers only the image loads, because the region is passed only to
            // loadPhotoForRegion.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.garvotia.app.pojo.SidetripData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 lies inside both masks, so new data rewrites the texts, visibilities,
            // rotation and images.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next rebind instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDurationJavaLangStringNull = null;
        com.garvotia.app.utils.BindingUtils.ImageLoadCallback callback = mCallback;
        boolean dataIsExpanded = false;
        com.garvotia.app.RegionListingActivity.RegionItem region = mRegion;
        int dataIsExpandedViewGONEViewVISIBLE = 0;
        com.garvotia.app.pojo.MountainFinderData dataMountainFinder = null;
        boolean dataMountainFinderJavaLangObjectNull = false;
        java.lang.String dataDescriptionJavaLangStringNull = null;
        com.garvotia.app.pojo.SidetripData data = mData;
        java.lang.String dataPictureNameJavaLangStringNull = null;
        java.lang.String dataNameJavaLangStringNull = null;
        int dataIsExpandedInt180Int0 = 0;
        int dataIsExpandedViewVISIBLEViewGONE = 0;
        int dataMountainFinderJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // 0xf covers callback, region, data and invalidate-all, so the locals are filled whenever
        // any input changed.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xc covers only data and invalidate-all, because only the data fields feed the
                // texts and visibilities.
                if ((dirtyFlags & 0xcL) != 0) {

                        // With null data the locals keep their defaults: null strings, not
                        // expanded and no mountain finder, so the secondary container and the
                        // button become GONE, the small image VISIBLE and the arrow rotation 0.
                        if (data != null) {
                            // read data.duration
                            dataDurationJavaLangStringNull = data.duration;
                            // read data.isExpanded
                            dataIsExpanded = data.isExpanded;
                            // read data.mountainFinder
                            dataMountainFinder = data.mountainFinder;
                            // read data.name
                            dataNameJavaLangStringNull = data.name;
                            // read data.description
                            dataDescriptionJavaLangStringNull = data.description;
                        }
                    // These bits mark on the local copy which side of the expanded-state ternaries
                    // applies, and they lie outside 0xf, so they do not change which blocks below
                    // run.
                    if((dirtyFlags & 0xcL) != 0) {
                        if(dataIsExpanded) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }

                        // read data.isExpanded?View.GONE:View.VISIBLE
                        dataIsExpandedViewGONEViewVISIBLE = dataIsExpanded?android.view.View.GONE:android.view.View.VISIBLE;
                        // read data.isExpanded?180:0
                        dataIsExpandedInt180Int0 = dataIsExpanded?180:0;
                        // read data.isExpanded?View.VISIBLE:View.GONE
                        dataIsExpandedViewVISIBLEViewGONE = dataIsExpanded?android.view.View.VISIBLE:android.view.View.GONE;
                        // read data.mountainFinder==null
                        dataMountainFinderJavaLangObjectNull = (dataMountainFinder)==(null);
                    // A null mountainFinder sets 0x20 and hides the button, and a non-null one
                    // sets 0x10 and shows it.
                    if((dirtyFlags & 0xcL) != 0) {
                        if(dataMountainFinderJavaLangObjectNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // read data.mountainFinder==null?View.GONE:View.VISIBLE
                        dataMountainFinderJavaLangObjectNullViewGONEViewVISIBLE = dataMountainFinderJavaLangObjectNull?(android.view.View.GONE):(android.view.View.VISIBLE);
                }
                // pictureName is read under the 0xf mask so it is present when only the callback
                // or the region changed and the images are reloaded.
                if (data != null) {
                        // read data.pictureName
                        dataPictureNameJavaLangStringNull = data.pictureName;
                }
        }
        // Texts, visibilities and rotation are written only when data changed or a full pass was
        // requested.
        if ((dirtyFlags & 0xcL) != 0) {

                this.cardSecondaryContainer.setVisibility(dataIsExpandedViewVISIBLEViewGONE);
                com.garvotia.app.utils.BindingUtils.setHtmlText(this.itemDetail, dataDescriptionJavaLangStringNull);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.itemEstimatedTime, dataDurationJavaLangStringNull);
                this.itemImage.setVisibility(dataIsExpandedViewGONEViewVISIBLE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, dataNameJavaLangStringNull);
            // setRotation exists only from API 11, so on older builds the arrow keeps its
            // rotation.
            if(getBuildSdkInt() >= 11) {

                    this.itemExpand.setRotation(dataIsExpandedInt180Int0);
            }
                this.mountainFinderButton.setVisibility(dataMountainFinderJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // Runs for any flag, so a change to the callback, the region or the data reloads both
        // images.
        if ((dirtyFlags & 0xfL) != 0) {

                // Both images get the same picture name and differ only in the size type read from
                // the integer resources, small here and big for itemImageBig.
                com.garvotia.app.utils.BindingUtils.loadPhotoForRegion(this.itemImage, dataPictureNameJavaLangStringNull, this.itemImage.getResources().getInteger(R.integer.type_photo_small), callback, region);
                com.garvotia.app.utils.BindingUtils.loadPhotoForRegion(this.itemImageBig, dataPictureNameJavaLangStringNull, this.itemImageBig.getResources().getInteger(R.integer.type_photo_big), callback, region);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): region
        flag 2 (0x4L): data
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
