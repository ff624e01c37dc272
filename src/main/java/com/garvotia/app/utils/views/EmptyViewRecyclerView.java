/*
 * Shows either the list or its empty view, never both, going by the adapter's item count. The
 * count is checked when the empty view or the adapter is set, and after each change, insert or
 * remove that the adapter announces.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows its empty view instead of itself while the adapter holds no items.
 */
public class EmptyViewRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * One instance, so the same object can be unregistered from an adapter being replaced; range
     * changes and moves keep the count and are not watched.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyViewRecyclerView(Context context) {
        this(context, null);
    }

    public EmptyViewRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyViewRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Applies the adapter's current state at once, so it may be called before or after
     * setAdapter.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            // Otherwise the old adapter's later changes would still switch this view.
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        // With no empty view set, the list's visibility is left as it is.
        if (emptyView != null) {
            // A null adapter counts as empty; e.g. 0 items makes the empty view VISIBLE and the
            // list GONE.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
