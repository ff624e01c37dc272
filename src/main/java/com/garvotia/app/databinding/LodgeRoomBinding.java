/*
 * Abstract binding for the list_item_lodge_room layout, holding one room-type item from
 * DetailLodgeFragment. Every inflate and bind overload ends in DataBindingUtil. The overloads
 * without a component pass DataBindingUtil's default component to their explicit-component twins.
 * A concrete subclass supplies setItem and does the actual view updates.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotia.app.R;
import com.garvotia.app.fragments.DetailLodgeFragment;

public abstract class LodgeRoomBinding extends ViewDataBinding {
    @Bindable
    protected DetailLodgeFragment.LodgeRoomTypeItem mItem;

    protected LodgeRoomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LodgeRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LodgeRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the row is added to root. Otherwise root only supplies layout
        // parameters.
        return DataBindingUtil.<LodgeRoomBinding>inflate(inflater, R.layout.list_item_lodge_room, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LodgeRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LodgeRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // to a container itself.
        return DataBindingUtil.<LodgeRoomBinding>inflate(inflater, R.layout.list_item_lodge_room, null, false, bindingComponent);
    }

    public static LodgeRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LodgeRoomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated. The cast holds only if that view came from
        // list_item_lodge_room.
        return (LodgeRoomBinding) bind(bindingComponent, view, R.layout.list_item_lodge_room);
    }

    /**
     * Callers set the row's data here. The implementation stores it and schedules a rebind rather
     * than updating views at once.
     */
    public abstract void setItem(@Nullable DetailLodgeFragment.LodgeRoomTypeItem Item);

    @Nullable
    public DetailLodgeFragment.LodgeRoomTypeItem getItem() {
        return mItem;
    }
}
