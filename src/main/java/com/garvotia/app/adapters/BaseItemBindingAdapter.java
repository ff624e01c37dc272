/*
 * Holds the shared state of data-bound RecyclerView adapters, which subclasses provide view
 * creation and binding for.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.Interaction;

import java.util.List;

/**
 * Base adapter for implementing DataBinding in RecyclerView.
 * Adapter also implements interaction support which uses Interaction<BaseItem> callback.
 */
public abstract class BaseItemBindingAdapter extends RecyclerView.Adapter<SimpleBindingViewHolder> {
    protected LayoutInflater inflater;
    /**
     * The adapter keeps this list and does not copy it, so the item count and view types follow
     * its current contents.
     */
    protected List<BaseItem> itemList;

    protected Interaction<BaseItem> callback;

    public BaseItemBindingAdapter(Context context, List<BaseItem> itemList,
            Interaction<BaseItem> callback) {
        this.inflater = LayoutInflater.from(context);
        this.itemList = itemList;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's getType value is the view type, so subclasses switch on these values when
        // creating view holders.
        return itemList.get(position).getType();
    }

    public List<BaseItem> getItemList() {
        return itemList;
    }
}
