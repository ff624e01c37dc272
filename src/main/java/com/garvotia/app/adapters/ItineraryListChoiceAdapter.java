/*
 * Feeds a RecyclerView with itinerary rows under a single-choice mode, inflating one data-bound
 * row layout per holder and handing each row to an ItineraryRowController along with the shared
 * interaction callback. On bind, a row whose item is flagged as a selection is reported as checked
 * before the controller binds its model. An optional render callback is told about the row at
 * position 0.
 */
package com.garvotia.app.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvotia.app.R;
import com.garvotia.app.adapters.choicemode.ItineraryRowController;
import com.garvotia.app.adapters.choicemode.base.SingleChoiceMode;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.databinding.ItineraryListBinding;
import com.garvotia.app.pojo.ItineraryData;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.views.ChoiceCapableAdapter;

import java.util.List;

public class ItineraryListChoiceAdapter extends ChoiceCapableAdapter<ItineraryRowController> {


    private static final String TAG = "ItineraryListChoiceAdapter";
    /**
     * Layout inflated for every row; the adapter has only one view type.
     */
    private int LAYOUT_ITINERARY_ITEM = R.layout.list_item_itinerary;
    private LayoutInflater inflater;

    private List<ItineraryData> dataList;
    private Interaction<ItineraryData> callback;
    private RecyclerItemRenderCallback renderCallback;

    public ItineraryListChoiceAdapter(RecyclerView baseRecyclerView, List<ItineraryData> dataList, Interaction<ItineraryData> callback) {
        super(baseRecyclerView, new SingleChoiceMode());
        this.dataList = dataList;
        this.callback = callback;
        // The inflater is built from the RecyclerView's own context, so rows inflate with that
        // context.
        inflater = LayoutInflater.from(baseRecyclerView.getContext());
    }

    public void setRenderCallback(RecyclerItemRenderCallback renderCallback){
        Logger.e(TAG, "*** set render callback.");
        this.renderCallback = renderCallback;
    }

    @Override
    public ItineraryRowController onCreateViewHolder(ViewGroup parent, int viewType) {
        ItineraryListBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_ITINERARY_ITEM, parent, false);
        return new ItineraryRowController(this, binding, this.callback);
    }

    @Override
    public void onBindViewHolder(ItineraryRowController holder, final int position) {
        holder.getViewBinding().setItem(dataList.get(position));
        holder.getViewBinding().itineraryDescription.setMaxLines(3);
        holder.getViewBinding().itineraryDescription.setEllipsize(TextUtils.TruncateAt.END);
        // Items flagged as selected mark this position checked before bindModel runs; unselected
        // items are left untouched here.
        if(holder.getViewBinding().getItem().isSelection()){
            holder.getAdapter().onChecked(position,true);
        }
        holder.bindModel();

        // Only the first row triggers the render callback, each time position 0 is bound, and only
        // when a callback has been set.
        if(renderCallback != null && position == 0){
            Logger.e(TAG, "*** call to onItemRendered()");
            this.renderCallback.onItemRendered(holder.getViewBinding());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface RecyclerItemRenderCallback{
        void onItemRendered(ViewDataBinding viewDataBinding);
    }
}
