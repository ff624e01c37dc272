/*
 * Concrete binding for list_item_about_body that shows either the full or the short text of a
 * SimpleBody, rendered from HTML by an HtmlSpanner, in the aboutInfo TextView. Each setter records
 * a bit in mDirtyFlags under the object's lock and requests a rebind. executeBindings later takes
 * and clears the bits and, if any of the three low bits is set, recomputes and writes the text.
 * With no spanner set, the TextView receives null text.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;
import com.garvotia.app.fragments.FragmentAbout;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class AboutBodyBindingImpl extends AboutBodyBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.more goes to slot 2 of the bindings array that the constructor reads; slots 0 and 1
        // hold the root LinearLayout and aboutInfo.
        sViewsWithIds.put(R.id.more, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AboutBodyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root, aboutInfo and more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AboutBodyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // The tags are reset to null once the views are mapped, which leaves them free for other
        // use.
        this.aboutInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. Because it lies inside mask 0x7, the next
                // executeBindings recomputes the text even if no setter has run.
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
        // Id 3 is routed to setData and id 4 to setSpanner. Any other id returns false, so the
        // caller knows the value was not applied.
        if (3 == variableId) {
            setData((com.garvotia.app.fragments.FragmentAbout.SimpleBody) variable);
        }
        else if (4 == variableId) {
            setSpanner((HtmlSpanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable FragmentAbout.SimpleBody Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks data as changed. The lock keeps this update from racing with
            // executeBindings reading and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSpanner(@Nullable HtmlSpanner Spanner) {
        this.mSpanner = Spanner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is nothing to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter called during the rebind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSummary = null;
        com.garvotia.app.fragments.FragmentAbout.SimpleBody data = mData;
        boolean dataIsExpanded = false;
        java.lang.String dataAbout = null;
        net.nightwhistler.htmlspanner.HtmlSpanner spanner = mSpanner;
        java.lang.String dataIsExpandedDataAboutDataSummary = null;
        android.text.Spannable spannerFromHtmlDataIsExpandedDataAboutDataSummary = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With null data, isExpanded stays false and both about and summary stay null, so
                // the chosen text is null.
                if (data != null) {
                    // read data.summary
                    dataSummary = data.summary;
                    // read data.isExpanded
                    dataIsExpanded = data.isExpanded;
                    // read data.about
                    dataAbout = data.about;
                }


                if ((dirtyFlags & 0x7L) != 0) {
                    if(dataIsExpanded) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                 // read data.isExpanded ? data.about : data.summary
                dataIsExpandedDataAboutDataSummary = ((dataIsExpanded) ? (dataAbout) : (dataSummary));


                // read spanner.fromHtml(data.isExpanded ? data.about : data.summary)
                if (spanner != null) {
                    // Example: isExpanded true with about "<b>Hi</b>" gives a spanned bold Hi.
                    // With isExpanded false, the summary is rendered instead.
                    spannerFromHtmlDataIsExpandedDataAboutDataSummary = spanner.fromHtml(dataIsExpandedDataAboutDataSummary);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of the three low bits, so a change to data alone or to spanner alone
            // also refreshes the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aboutInfo, spannerFromHtmlDataIsExpandedDataAboutDataSummary);
        }
    }
        /* flag mapping
            flag 0 (0x1L): data
            flag 1 (0x2L): spanner
            flag 2 (0x4L): null
            flag 3 (0x8L): data.isExpanded ? data.about : data.summary
            flag 4 (0x10L): data.isExpanded ? data.about : data.summary
        flag mapping end*/
}
