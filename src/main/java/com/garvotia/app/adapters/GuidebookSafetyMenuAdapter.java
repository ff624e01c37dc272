/*
 * Shows guidebook and safety entries as menu rows that all use one layout. A tap on a row reports
 * the entry and its position to the Interaction callback with ACTION_PRESS. Rows whose titles
 * match either of two fixed strings, ignoring case, are also passed to an optional render callback
 * on every bind, so another component can act on those row views.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotia.app.R;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.databinding.GSMenuBinding;
import com.garvotia.app.pojo.BaseGuideSafety;

import java.util.List;

public class GuidebookSafetyMenuAdapter extends RecyclerView.Adapter<SimpleBindingViewHolder<GSMenuBinding>> {

    private LayoutInflater inflater;

    private List<BaseGuideSafety> dataList;
    private Interaction<BaseGuideSafety> callback;
    /**
     * Optional; set through setRenderCallback after construction, and skipped while null.
     */
    private ItineraryListChoiceAdapter.RecyclerItemRenderCallback renderCallback;

    private final int LAYOUT_MENU_ITEM = R.layout.list_item_guidebook_safety_menu;

    public GuidebookSafetyMenuAdapter(Context context, List<BaseGuideSafety> data,
                                      Interaction<BaseGuideSafety> callback)
    {
        inflater = LayoutInflater.from(context);

        this.dataList = data;
        this.callback = callback;
    }

    public void setRenderCallback(ItineraryListChoiceAdapter.RecyclerItemRenderCallback c) {
        this.renderCallback = c;
    }

    @Override
    public SimpleBindingViewHolder<GSMenuBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        GSMenuBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_MENU_ITEM, parent, false);
        return new SimpleBindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(SimpleBindingViewHolder<GSMenuBinding> holder, final int position) {
        // The item is set first because the title checks below read it back through getItem().
        holder.getBinding().setItem(dataList.get(position));
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -1 where other adapters pass a view id; the position is the one captured
                // at bind time.
                callback.onActionPerformed(dataList.get(position), Interaction.ACTION_PRESS, -1, position);
            }
        });

        // Runs on each bind, so rebinding the same row after scrolling calls the render callback
        // again.
        if (holder.getBinding().getItem().getTitle().equalsIgnoreCase("Altitude Illness") && renderCallback != null) {
            renderCallback.onItemRendered(holder.getBinding());
        }
        if (holder.getBinding().getItem().getTitle().equalsIgnoreCase("Pre-departure Information") && renderCallback != null) {
            renderCallback.onItemRendered(holder.getBinding());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
