/*
 * Binds the lodge comment screen to a lodge item and a Handler. It shows the lodge name and
 * resolves a place title from the item's place id. The form fields, rating bars, toolbar and
 * submit button are only located and handed to the superclass, never bound to data. Setters record
 * a dirty bit and request a rebind. executeBindings takes and clears the bits, updates the lodge
 * name only when the item changed, but refreshes the place title on any change because it depends
 * on both the item and the handler.
 */
package com.garvotia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvotia.app.R;

public class LodgeCommentBindingImpl extends LodgeCommentBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slots 3 to 16 are filled by id,
        // leaving 0 to 2 for the root and the two bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.username, 4);
        sViewsWithIds.put(R.id.autocomplete_username, 5);
        sViewsWithIds.put(R.id.email, 6);
        sViewsWithIds.put(R.id.autocomplete_email, 7);
        sViewsWithIds.put(R.id.comment_title, 8);
        sViewsWithIds.put(R.id.comment, 9);
        sViewsWithIds.put(R.id.cleanliness_question, 10);
        sViewsWithIds.put(R.id.cleanliness_rating, 11);
        sViewsWithIds.put(R.id.friendliness_question, 12);
        sViewsWithIds.put(R.id.friendliness_rating, 13);
        sViewsWithIds.put(R.id.services_question, 14);
        sViewsWithIds.put(R.id.services_rating, 15);
        sViewsWithIds.put(R.id.submit_feedback, 16);
    }

    /**
     * Pending-change mask: 0x1 item, 0x2 handler, 0x4 full refresh. It starts at -1 until the
     * constructor's invalidateAll sets it to 0x4, and it is read and written under this object's
     * lock.
     */
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Lodge comment binding impl.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public LodgeCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots hold the 14 id-mapped views plus slots 0 to 2; the casts in the next
        // constructor rely on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LodgeCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (org.adw.library.widgets.discreteseekbar.DiscreteSeekBar) bindings[11]
                , (com.rengwuxian.materialedittext.MaterialEditText) bindings[9]
                , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
                , (com.rengwuxian.materialedittext.MaterialAutoCompleteTextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (org.adw.library.widgets.discreteseekbar.DiscreteSeekBar) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (org.adw.library.widgets.discreteseekbar.DiscreteSeekBar) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (android.support.v7.widget.Toolbar) bindings[3]
                , (com.rengwuxian.materialedittext.MaterialAutoCompleteTextView) bindings[4]
        );
        // Only slots 0 to 2 have their tags cleared; the id-mapped views were found by id rather
        // than by tag.
        this.lodgeName.setTag(null);
        this.mainContainer.setTag(null);
        this.placeName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once all views and the root tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 alone is enough, since it matches every mask tested in executeBindings.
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
        // Id 2 sets the item and id 1 the handler, the same ids passed to notifyPropertyChanged
        // below; any other id returns false.
        if (2 == variableId) {
            setItem((com.garvotia.app.pojo.BaseLodgeData) variable);
        } else if (1 == variableId) {
            setHandler((android.os.Handler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garvotia.app.pojo.BaseLodgeData Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x1 triggers both the name and the place title in the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable android.os.Handler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x2 triggers only the place title: 0x2 & 0x5 = 0, so the lodge name is not
            // rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the mask in one locked step means a setter that runs during the
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvotia.app.pojo.BaseLodgeData item = mItem;
        java.lang.String itemName = null;
        android.os.Handler handler = mHandler;
        long itemPlaceId = 0;


        // 0x1 = item, 0x2 = handler
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null item the name stays null and the place id stays 0, and those defaults
            // are still pushed to the views.
            if (item != null) {
                itemPlaceId = item.placeId;
                itemName = item.name;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs for an item change or a full refresh, the 0x1 and 0x4 bits within 0x5.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lodgeName, itemName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any bit because the title needs both inputs. For example, after setHandler
            // alone (mask 0x2) it is called with the new handler and the current item's place id.
            com.garvotia.app.utils.BindingUtils.generic_getPlaceTitleForId(this.placeName, handler, itemPlaceId);
        }
    }
}
