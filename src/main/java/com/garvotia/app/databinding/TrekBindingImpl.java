/*
 * Concrete binding for fragment_mytrek whose one computed output is the text of trekStatusMessage.
 * Setting the region ORs 0x1 into mDirtyFlags, setting the preference ORs 0x2, and invalidateAll
 * sets 0x4; each of these then requests a rebind. executeBindings takes and clears the flags under
 * synchronized(this). If any of the three bits is set, it asks the preference whether the region's
 * trek is tracked and shows "Stop Trek" or "Start Trek". mDirtyFlags is the state that the setters
 * and the binding pass share.
 */
package com.garvotia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;

public class TrekBindingImpl extends TrekBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1, the container
        // and the status text, are not listed, so they are located through the binding tags the
        // layout gives them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.item_listing, 3);
        sViewsWithIds.put(R.id.track_trek_controller, 4);
    }

    public TrekBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4, which matches the highest index read
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TrekBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garvotia.app.utils.views.ForegroundLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags once the views are mapped, so the views no longer carry them.
        this.mainContainer.setTag(null);
        this.trekStatusMessage.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the status text is set even
        // before any variable arrives. With no preference it reads "Start Trek".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x4 stands for a full rebind, and executeBindings
                // masks with 0x7, so this bit alone triggers all work.
                mDirtyFlags = 0x4L;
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
        // 12 is the variable id for region and 5 is the one for preference. Any other id returns
        // false, so the caller knows this binding did not take the value.
        if (12 == variableId) {
            setRegion((com.garvotia.app.RegionListingActivity.RegionItem) variable);
        }
        else if (5 == variableId) {
            setPreference((com.garvotia.app.preferences.Preferences) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegion(@Nullable RegionListingActivity.RegionItem Region) {
        this.mRegion = Region;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is set before the rebind is requested, so the scheduled pass sees the
        // change. Observers of property 12 are notified in between.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setPreference(@Nullable com.garvotia.app.preferences.Preferences Preference) {
        this.mPreference = Preference;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trekStatusMessageTrektrackerandroidIsTrekTrackedMRegionJavaLangStringCStartTrekJavaLangStringStopTrek = null;
        boolean trekTracked = false;
        com.garvotia.app.RegionListingActivity.RegionItem mRegion = this.mRegion;
        com.garvotia.app.preferences.Preferences mPreference = this.mPreference;

        if ((dirtyFlags & 0x7L) != 0) {

            // With a null preference, trekTracked stays false and the text falls back to "Start
            // Trek". A null region is passed to isTrekTracked unchanged.
            if (mPreference != null) {
                // read mPreference.isTrekTracked(mRegion)
                trekTracked = mPreference.isTrekTracked(mRegion);
            }


            if ((dirtyFlags & 0x7L) != 0) {
                if(trekTracked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // trekTracked ? "Stop Trek" : "Start Trek"
                trekStatusMessageTrektrackerandroidIsTrekTrackedMRegionJavaLangStringCStartTrekJavaLangStringStopTrek = ((trekTracked) ? ("Stop Trek") : ("Start Trek"));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setRegion sets dirtyFlags to 0x1, and 0x1 & 0x7 is nonzero. If the
            // preference reports the region as tracked, the text becomes "Stop Trek".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.trekStatusMessage, trekStatusMessageTrektrackerandroidIsTrekTrackedMRegionJavaLangStringCStartTrekJavaLangStringStopTrek);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
