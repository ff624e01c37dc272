/*
 * A RecyclerView adapter that renders a mixed list of items with two layouts: expandable place
 * cards (type 0) and attraction bodies (type 1). getItemViewType takes the type from each item's
 * getType, onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder
 * casts the item and the binding to the concrete classes for that type. Card taps toggle an
 * expanded state kept on the card's DataPlacecard. Taps on a card's image are forwarded to the
 * Interaction callback.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.databinding.AttractionsDetailBinding;
import com.garvotia.app.databinding.CardBinding;
import com.garvotia.app.fragments.DetailAttractionFragment;
import com.garvotia.app.pojo.DataPlacecard;

import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class AttractionDetailsAdapter<DataType extends BaseItem>
        extends RecyclerView.Adapter<SimpleBindingViewHolder> {
    /**
     * View type for attraction body rows; place cards use the literal 0.
     */
    public static final int VIEW_TYPE_ATTRACTION_ITEM = 1;

    private final int LAYOUT_PLACECARD = R.layout.list_item_placecard;
    private final int LAYOUT_ATTRACTION = R.layout.list_item_attraction_body;

    private final HtmlSpanner spanner;
    private Handler handler;
    private LayoutInflater mInflater;
    private RegionListingActivity.RegionItem regionItem;
    Interaction<DataType> mCallback;
    List<DataType> itemList;

    public AttractionDetailsAdapter(Context context, Interaction<DataType> listener,
            List<DataType> itemList, RegionListingActivity.RegionItem regionItem) {
        this.mInflater = LayoutInflater.from(context);
        this.mCallback = listener;
        this.itemList = itemList;
        this.regionItem = regionItem;
        this.spanner = new HtmlSpanner();
    }

    public void setHandler(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public SimpleBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;

        // Each viewType must be 0 or VIEW_TYPE_ATTRACTION_ITEM; any other value makes this method
        // return null.
        switch (viewType) {
            case 0:
                binding = DataBindingUtil.inflate(mInflater, LAYOUT_PLACECARD, parent, false);
                return new SimpleBindingViewHolder(binding);

            case VIEW_TYPE_ATTRACTION_ITEM:
                binding = DataBindingUtil.inflate(mInflater, LAYOUT_ATTRACTION, parent, false);
                return new SimpleBindingViewHolder(binding);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(SimpleBindingViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);

        // Items with type 0 must be DetailAttractionFragment.CardItem and their binding must be
        // CardBinding, or the casts below throw ClassCastException.
        if (viewType == 0) {
            final DetailAttractionFragment.CardItem item =
                    (DetailAttractionFragment.CardItem) itemList.get(position);
            final CardBinding binding = (CardBinding) holder.getBinding();
            binding.setData(item.getCardInfo());
            binding.setRegion(regionItem);

            // The expanded flag lives on this DataPlacecard, so the click handler reads and flips
            // the model's state rather than the view's.
            final DataPlacecard data = item.getCardInfo();

            // Collapsing shows the image, hides the secondary container and rotates the expand
            // icon back to 0 degrees. Expanding does the reverse, with a 180-degree rotation. The
            // flag is then flipped so the next tap takes the other branch.
            binding.cardMainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isExpanded()) {
                        binding.itemImage.setVisibility(View.VISIBLE);
                        binding.cardSecondaryContainer.setVisibility(View.GONE);
                        ViewCompat.animate(binding.itemExpand).rotation(0).start();
                        data.setIsExpanded(false);
                    } else {
                        binding.itemImage.setVisibility(View.GONE);
                        binding.cardSecondaryContainer.setVisibility(View.VISIBLE);
                        ViewCompat.animate(binding.itemExpand).rotation(180).start();
                        data.setIsExpanded(true);
                    }
                }
            });

            binding.itemImageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallback != null) {
                        // Reports a press with the card data, Interaction.ACTION_PRESS, the image
                        // container's view id and the position captured at bind time. A null
                        // callback turns the tap into a no-op.
                        mCallback.onActionPerformed((DataType) data, Interaction.ACTION_PRESS, binding.itemImageContainer.getId(), position);
                    }
                }
            });

        } else if (viewType == VIEW_TYPE_ATTRACTION_ITEM) {
            // Type 1 items must be DetailAttractionFragment.AttractionItem, bound through
            // AttractionsDetailBinding.
            final DetailAttractionFragment.AttractionItem item =
                    (DetailAttractionFragment.AttractionItem) itemList.get(position);
            final AttractionsDetailBinding binding = (AttractionsDetailBinding) holder.getBinding();

            binding.setAttraction(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever the item reports, so both the list contents and
        // onCreateViewHolder's switch depend on items returning 0 or 1.
        return itemList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
