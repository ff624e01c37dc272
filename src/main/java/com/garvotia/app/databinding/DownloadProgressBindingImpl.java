/*
 * Finds the eleven views listed in sViewsWithIds, plus the main container in slot 0, through
 * mapBindings and hands them to DownloadProgressBinding in that class's parameter order. The slot
 * each view gets comes from the id table, so table and constructor must agree. Binding state is a
 * single dirty bit: invalidateAll sets it and executeBindings only clears it.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;

/**
 * The download progress screen's binding. No view has an expression, so every view is found by
 * its id and nothing is bound.
 */
public class DownloadProgressBindingImpl extends DownloadProgressBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its array slot; the private constructor reads the views back by these
        // same slot numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_top_main_text, 2);
        sViewsWithIds.put(R.id.region_name, 3);
        sViewsWithIds.put(R.id.download_progress, 4);
        sViewsWithIds.put(R.id.tv_percentage, 5);
        sViewsWithIds.put(R.id.tv_download_msg, 6);
        sViewsWithIds.put(R.id.status_text, 7);
        sViewsWithIds.put(R.id.file_download_progress, 8);
        sViewsWithIds.put(R.id.api_download_progress, 9);
        sViewsWithIds.put(R.id.file_progress, 10);
        sViewsWithIds.put(R.id.btn_progress_open, 11);
    }

    public DownloadProgressBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 for the main container and 1 to 11 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DownloadProgressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DownloadProgressBinding's parameter order, which is alphabetical by
        // field rather than by slot; for example apiDownloadProgress comes first but sits in slot
        // 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the main container's tag once mapBindings has located it.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is all this binding uses, and it only records that a pass is due.
                mDirtyFlags = 0x1L;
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
        // There are no variables, so every id is refused and nothing changes.
        return false;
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
        // Clearing the bits is the whole pass, which turns hasPendingBindings false again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
