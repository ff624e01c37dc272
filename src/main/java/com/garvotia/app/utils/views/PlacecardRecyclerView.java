/*
 * RecyclerView that toggles an optional loading view and empty view from its adapter's change
 * notifications. setAdapter moves one shared observer from the old adapter to the new one. Each
 * onChanged clears the loading flag for good and then updates both views. The loading view shows
 * until the first change arrives, and the empty view shows whenever the adapter reports zero
 * items.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.garvotia.app.utils.Logger;

public class PlacecardRecyclerView extends RecyclerView {
    private static final String TAG = "PlacecardRecyclerView";

    private View emptyView;
    private View loadingView;
    /**
     * Starts true and is only ever set to false, so the loading view hides after the first
     * onChanged and never returns.
     */
    private boolean isLoading = true;

    /**
     * Only onChanged is overridden, so item-range notifications such as notifyItemInserted leave
     * both views as they are.
     */
    private AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Logger.e(TAG, "*** call to data observer changed.");
            if (isLoading) {
                isLoading = false;
            }
            checkIfLoadComplete();
            checkIfEmpty();
        }
    };

    public PlacecardRecyclerView(Context context) {
        this(context, null);
    }

    public PlacecardRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlacecardRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        // Applies the current state at once, so a loading view set before any data arrives appears
        // visible.
        checkIfLoadComplete();
    }

    public View getLoadingView() {
        return this.loadingView;
    }

    public View getEmptyView() {
        return this.emptyView;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Logger.e(TAG, "*** call to set adapter.");
        if (getAdapter() != null) {
            Logger.e(TAG, "*** unregistering observer to old adapter.");
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            Logger.e(TAG, "*** registering observer to new adapter.");
            adapter.registerAdapterDataObserver(observer);
        }
    }

    private void checkIfLoadComplete() {
        if (loadingView != null) {
            Logger.e(TAG, "*** changing loading view's visibility: isLoading -> " + isLoading);
            loadingView.setVisibility(isLoading ? VISIBLE : GONE);
        }
    }

    private void checkIfEmpty() {
        if (emptyView != null) {
            Logger.e(TAG, "*** changing empty view's visibility: adapter item count -> " + getAdapter().getItemCount());
            emptyView.setVisibility(getAdapter().getItemCount() == 0 ? VISIBLE : GONE);
        }
    }
}
