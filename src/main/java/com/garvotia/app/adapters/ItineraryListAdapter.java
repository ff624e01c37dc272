/*
 * Lists itinerary summaries, one layout per row. Each row's description is limited to three lines
 * ending in an ellipsis. A tap anywhere on a row reports that itinerary, its root view id and its
 * bind-time position to the callback.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotia.app.R;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.databinding.ItineraryListBinding;
import com.garvotia.app.pojo.ItineraryData;

import java.util.List;

public class ItineraryListAdapter extends RecyclerView.Adapter<SimpleBindingViewHolder> {

    private Interaction<ItineraryData> callback;
    private LayoutInflater inflater;

    private List<ItineraryData> dataList;

    /**
     * The same layout that ItineraryDetailAdapter uses for its itinerary rows.
     */
    private int LAYOUT_ITINERARY_ITEM = R.layout.list_item_itinerary;

    public ItineraryListAdapter(Context context, List<ItineraryData> data, Interaction<ItineraryData> callback) {
        inflater = LayoutInflater.from(context);
        this.dataList = data;
        this.callback = callback;
    }

    @Override
    public SimpleBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItineraryListBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_ITINERARY_ITEM, parent, false);
        return new SimpleBindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(SimpleBindingViewHolder holder, final int position) {
        final ItineraryListBinding binding = (ItineraryListBinding) holder.getBinding();
        binding.setItem(dataList.get(position));
        // Applied on every bind so new and recycled rows alike show at most three lines, with the
        // overflow cut by a trailing ellipsis.
        binding.itineraryDescription.setMaxLines(3);
        binding.itineraryDescription.setEllipsize(TextUtils.TruncateAt.END);

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, so the list must be rebound
                // after items move.
                callback.onActionPerformed(dataList.get(position), Interaction.ACTION_PRESS, binding.getRoot().getId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
