/*
 * Renders a lodge detail screen as one RecyclerView of mixed rows: header, service indicators,
 * rating summary, rooms, reviews and section headers. Each item reports its own view type through
 * getType(), which picks both the layout inflated in onCreateViewHolder and the item class the
 * bind step casts to, so an item's type and its class must agree. Binding pushes the item, or a
 * field of it, into the matching generated binding. Only review rows carry a click action, which
 * goes to the Interaction callback.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotia.app.R;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.databinding.LodgeHeaderBinding;
import com.garvotia.app.databinding.LodgeRatingSummaryBinding;
import com.garvotia.app.databinding.LodgeReviewBinding;
import com.garvotia.app.databinding.LodgeRoomBinding;
import com.garvotia.app.databinding.LodgeSectionHeaderBinding;
import com.garvotia.app.databinding.LodgeServiceIndicatorBinding;
import com.garvotia.app.fragments.DetailLodgeFragment;

import java.util.List;

/**
 * DataType is bounded by BaseItem so each item can report its view type; the list is kept as
 * passed and is read on every bind and count.
 */
public class LodgeDetailAdapter<DataType extends BaseItem> extends RecyclerView.Adapter<SimpleBindingViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private Interaction<DataType> callback;

    //Layout types.
    private static final int LAYOUT_LODGE_HEADER = R.layout.list_item_lodge_header;
    private static final int LAYOUT_LODGE_SERVICES_SUMMARY = R.layout.list_item_lodge_services;
    private static final int LAYOUT_LODGE_RATING_SUMMARY = R.layout.list_item_lodge_rating_summary;
    private static final int LAYOUT_LODGE_ROOMS = R.layout.list_item_lodge_room;
    private static final int LAYOUT_LODGE_REVIEW_SUMMARY = R.layout.list_item_lodge_user_reviews;
    private static final int LAYOUT_LODGE_SECTION_HEADER = R.layout.list_item_lodge_section_header;

    /**
     * View type codes returned by the items' getType(); each maps to one layout and one item
     * class, e.g. 3 inflates the room layout and binds a LodgeRoomTypeItem.
     */
    public static final int VIEW_TYPE_HEADER_ITEM = 0;
    public static final int VIEW_TYPE_SERVICE_INDICATOR_ITEM = 1;
    public static final int VIEW_TYPE_RATING_SUMMARY_ITEM = 2;
    public static final int VIEW_TYPE_ROOM_ITEM = 3;
    public static final int VIEW_TYPE_REVIEW_ITEM = 4;
    public static final int VIEW_TYPE_SECTION_HEADER_ITEM = 5;


    //Data list holder.
    private List<DataType> itemList;

    public LodgeDetailAdapter(Context context, List<DataType> itemList, Interaction<DataType> callback) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.itemList = itemList;
        this.callback = callback;
    }

    /**
     * Returns the same list given to the constructor, so whatever it holds is what later binds and
     * counts read.
     */
    public List<DataType> getItemList() {
        return itemList;
    }

    @Override
    public SimpleBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses the layout by view type; a type outside 0 to 5 falls through to a null holder.
        if (viewType == VIEW_TYPE_HEADER_ITEM) {
            LodgeHeaderBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_LODGE_HEADER, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_SERVICE_INDICATOR_ITEM) {
            LodgeServiceIndicatorBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_LODGE_SERVICES_SUMMARY, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_RATING_SUMMARY_ITEM) {
            LodgeRatingSummaryBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_LODGE_RATING_SUMMARY, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_REVIEW_ITEM) {
            LodgeReviewBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_LODGE_REVIEW_SUMMARY, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_SECTION_HEADER_ITEM) {
            LodgeSectionHeaderBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_LODGE_SECTION_HEADER, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_ROOM_ITEM) {
            LodgeRoomBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_LODGE_ROOMS, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(SimpleBindingViewHolder holder, final int position) {
        // The view type is re-read from the item, so the casts below assume it still matches the
        // holder created for that type.
        int viewType = getItemViewType(position);
        final ViewDataBinding binding = holder.getBinding();
        if (viewType == VIEW_TYPE_HEADER_ITEM) {
            DetailLodgeFragment.LodgeHeaderItem data = (DetailLodgeFragment.LodgeHeaderItem) itemList.get(position);
            ((LodgeHeaderBinding) binding).setItem(data.data);
        } else if (viewType == VIEW_TYPE_SERVICE_INDICATOR_ITEM) {
            DetailLodgeFragment.LodgeServiceIndicatorItem data = (DetailLodgeFragment.LodgeServiceIndicatorItem) itemList.get(position);
            ((LodgeServiceIndicatorBinding) binding).setItem(data.data);
        } else if (viewType == VIEW_TYPE_RATING_SUMMARY_ITEM) {
            // Rating rows bind the item's review field, while header and service rows bind its
            // data field.
            DetailLodgeFragment.LodgeRatingIndicatorItem data = (DetailLodgeFragment.LodgeRatingIndicatorItem) itemList.get(position);
            ((LodgeRatingSummaryBinding) binding).setItem(data.review);
        } else if (viewType == VIEW_TYPE_REVIEW_ITEM) {
            final LodgeReviewBinding reviewBinding = (LodgeReviewBinding) binding;
            DetailLodgeFragment.LodgeReviewItem data = (DetailLodgeFragment.LodgeReviewItem) itemList.get(position);
            // A review item with exactly one review shows it in full; any other count, e.g. three,
            // shows the first one as a summary. The list must hold at least one review, since
            // get(0) is read.
            reviewBinding.setIsSummary(data.getReviewList().size() != 1);
            reviewBinding.setItem(data.getReviewList().get(0));
            // A new listener replaces any earlier one each time a recycled holder is bound.
            reviewBinding.moreReviews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, and the item is read from itemList at
                    // click time. The callback receives ACTION_PRESS, the id of the "more reviews"
                    // view, and that position.
                    callback.onActionPerformed(itemList.get(position), Interaction.ACTION_PRESS,reviewBinding.moreReviews.getId(),position);
                }
            });
        } else if (viewType == VIEW_TYPE_SECTION_HEADER_ITEM) {
            // Section header and room rows bind the whole item object.
            DetailLodgeFragment.LodgeSectionHeaderItem data = (DetailLodgeFragment.LodgeSectionHeaderItem) itemList.get(position);
            ((LodgeSectionHeaderBinding) binding).setItem(data);
        } else if (viewType == VIEW_TYPE_ROOM_ITEM) {
            DetailLodgeFragment.LodgeRoomTypeItem data =  (DetailLodgeFragment.LodgeRoomTypeItem) itemList.get(position);
            ((LodgeRoomBinding) binding).setItem(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item decides its row type; for example, an item whose getType() returns 4 is handled
        // as a review row.
        return itemList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
