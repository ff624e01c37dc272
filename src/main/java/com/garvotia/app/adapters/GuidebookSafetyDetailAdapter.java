/*
 * Shows a mixed list of guidebook and safety rows in a RecyclerView, picking one of five
 * data-binding layouts for each row from the type number its BaseItem reports. onCreateViewHolder
 * inflates the binding for that type. onBindViewHolder then casts the item at the same position to
 * the matching fragment item class, binds it and wires click handlers. Cards and dropdowns keep
 * their expanded flag on the data object, and checklist rows record ticks on their ChecklistItem.
 * The callback is told about card expansions, card image taps and checklist toggles. The item list
 * is kept by reference and returned by getData.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.BindingInteraction;
import com.garvotia.app.databinding.CardBinding;
import com.garvotia.app.databinding.GSChecklistBinding;
import com.garvotia.app.databinding.GSChecklistHeaderBinding;
import com.garvotia.app.databinding.GSDropdownBinding;
import com.garvotia.app.databinding.GSHeaderBinding;
import com.garvotia.app.fragments.DetailGuidebookSafetyFragment;
import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.pojo.DataPlacecard;
import com.garvotia.app.utils.Logger;

import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class GuidebookSafetyDetailAdapter extends RecyclerView.Adapter<SimpleBindingViewHolder> {

    private static final String TAG = "GuidebookSafetyDetailAdapter";

    /**
     * These values must equal what BaseItem.getType() returns, because getItemViewType passes that
     * value straight through; a type outside 0 to 4 makes onCreateViewHolder return null.
     */
    public static final int VIEW_TYPE_BODY = 0;
    public static final int VIEW_TYPE_CARDS = 1;
    public static final int VIEW_TYPE_DROPDOWN = 2;
    public static final int VIEW_TYPE_CHECKLIST = 3;
    public static final int VIEW_TYPE_CHECKLIST_TITLE = 4;

    private LayoutInflater inflater;

    private final HtmlSpanner spanner;

    /**
     * Passed to both card and dropdown bindings so they can show region-specific data.
     */
    private RegionListingActivity.RegionItem regionItem;
    private List<BaseItem> itemList;
    /**
     * Receives action 1 when a card expands and action 0 for a card image tap or a checklist
     * toggle, so receivers must go by the item or view to tell the last two apart.
     */
    private BindingInteraction<BaseItem> callback;

    /**
     * The body type uses the gs header layout, and cards reuse the shared placecard layout.
     */
    private final int LAYOUT_GS_BODY = R.layout.list_item_gs_header;
    private final int LAYOUT_GS_CARDS = R.layout.list_item_placecard;
    private final int LAYOUT_GS_DROPDOWN = R.layout.list_item_gs_dropdown;
    private final int LAYOUT_GS_CHECKLIST = R.layout.list_item_gs_checklist;
    private final int LAYOUT_GS_CHECKLIST_TITLE = R.layout.list_item_gs_checklist_header;

    public GuidebookSafetyDetailAdapter(Context context, List<BaseItem> data, RegionListingActivity.RegionItem item,
                                 BindingInteraction<BaseItem> callback)
    {
        // Created once from the context and reused for every row inflation.
        inflater = LayoutInflater.from(context);
        this.itemList = data;
        this.callback = callback;
        regionItem = item;

        spanner = new HtmlSpanner();
    }

    /**
     * Returns the very list being rendered, so edits made through it show only after the adapter
     * is notified.
     */
    public List<BaseItem> getData() {
        return itemList;
    }

    @Override
    public SimpleBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false because RecyclerView attaches the row view
        // itself.
        switch (viewType) {
            case VIEW_TYPE_BODY: {
                GSHeaderBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_GS_BODY, parent, false);
                return new SimpleBindingViewHolder<>(binding);
            }
            case VIEW_TYPE_CARDS: {
                CardBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_GS_CARDS, parent, false);
                return new SimpleBindingViewHolder<>(binding);
            }
            case VIEW_TYPE_DROPDOWN: {
                GSDropdownBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_GS_DROPDOWN, parent, false);
                return new SimpleBindingViewHolder<>(binding);
            }
            case VIEW_TYPE_CHECKLIST: {
                GSChecklistBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_GS_CHECKLIST, parent, false);
                return new SimpleBindingViewHolder<>(binding);
            }
            case VIEW_TYPE_CHECKLIST_TITLE: {
                GSChecklistHeaderBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_GS_CHECKLIST_TITLE, parent, false);
                return new SimpleBindingViewHolder<>(binding);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(SimpleBindingViewHolder holder, int position) {
        // Re-read from the item so the casts below match the layout chosen in onCreateViewHolder
        // for this holder.
        final int viewType = getItemViewType(position);
        // Final copy of the position for the anonymous listeners; they report the position as it
        // was at bind time.
        final int i = position;
        Logger.e(TAG, ">>> view type: " + viewType);
        if (viewType == VIEW_TYPE_CARDS) {

            final DataPlacecard data = ((DetailGuidebookSafetyFragment.CardItem) itemList.get(position)).getPlacecard();
            final CardBinding binding = (CardBinding) holder.getBinding();
            binding.setData(data);
            binding.setRegion(regionItem);
            // Clears the binding's own callback variable; clicks on this row are handled by the
            // listeners set below.
            binding.setCallback(null);
            // Toggles the card. Collapsing shows the image, hides the secondary container and
            // turns the arrow back to 0 degrees; expanding does the opposite with a 180 degree
            // turn.
            binding.cardMainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isExpanded()) {
                        binding.itemImage.setVisibility(View.VISIBLE);
                        binding.cardSecondaryContainer.setVisibility(View.GONE);
                        ViewCompat.animate(binding.itemExpand)
                                .rotation(0)
                                .start();
                        data.setIsExpanded(false);
                    } else {
                        binding.itemImage.setVisibility(View.GONE);
                        binding.cardSecondaryContainer.setVisibility(View.VISIBLE);
                        ViewCompat.animate(binding.itemExpand)
                                .rotation(180)
                                .start();
                        data.setIsExpanded(true);

                        // Only expansion is reported, with action 1, the main container, the
                        // binding and the bind-time position.
                        callback.onActionPerformed(data, 1, binding.cardMainContainer,
                                binding, i);
                    }
                }
            });

            // A tap on the image area reports action 0 for the same placecard, but only when a
            // callback was given.
            binding.itemImageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        Logger.e(TAG, ">>> on image click");
                        callback.onActionPerformed(data, 0,
                                binding.itemImageContainer, binding, i);
                    }
                }
            });
        } else if (viewType ==  VIEW_TYPE_BODY) {

            GSHeaderBinding binding = (GSHeaderBinding) holder.getBinding();
            // Body rows only bind their item; they get no click handling.
            DetailGuidebookSafetyFragment.BodyItem item = (DetailGuidebookSafetyFragment.BodyItem) itemList.get(position);
            binding.setItem(item);
        } else if (viewType == VIEW_TYPE_CHECKLIST) {

            final DetailGuidebookSafetyFragment.ChecklistItem checklistItem = (DetailGuidebookSafetyFragment.ChecklistItem) itemList.get(position);
            BaseGuideSafety.Checklist data = checklistItem.getChecklist();

            final GSChecklistBinding binding = (GSChecklistBinding) holder.getBinding();
            binding.setItem(data);
            binding.setBase(checklistItem);
            // A tap anywhere on the container toggles the row. The checkbox's on-screen state, not
            // checklistItem, decides which way it goes.
            binding.checkboxContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.gsChecklist.isChecked()) {
                        binding.gsChecklist.setChecked(false);
                        // AND with the inverted flag clears only the strike-through bit and keeps
                        // every other paint flag such as anti-aliasing.
                        binding.checklistTitle.setPaintFlags(binding.checklistTitle.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                        binding.checklistDescription.setPaintFlags(binding.checklistDescription.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                        // Records the state on the item as well as on the view, and then reports
                        // action 0 with the item now at the bind-time position.
                        checklistItem.setChecked(false);

                        callback.onActionPerformed(itemList.get(i), 0,
                                binding.checkboxContainer, binding, i);
                    } else {
                        binding.gsChecklist.setChecked(true);
                        // OR sets the strike-through bit on title and description, so a ticked
                        // entry shows crossed out.
                        binding.checklistTitle.setPaintFlags(binding.checklistTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        binding.checklistDescription.setPaintFlags(binding.checklistDescription.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        checklistItem.setChecked(true);

                        callback.onActionPerformed(itemList.get(i), 0,
                                binding.checkboxContainer, binding, i);
                    }
                }
            });
        } else if (viewType == VIEW_TYPE_DROPDOWN) {
            // A dropdown shares its expanded flag between the bind step below and the click
            // listener, both reading and writing the same object.
            final BaseGuideSafety.Dropdown data = ((DetailGuidebookSafetyFragment.DropdownItem) itemList.get(position)).getDropdown();
            Logger.e(TAG, ">>> data(dropdown): " + data.getTitle());
            Logger.e(TAG, ">>> data(expanded): " + data.isExpanded());
            Logger.e(TAG, ">>> data(embassy): " + data.isEmbassy());

            final GSDropdownBinding binding = (GSDropdownBinding) holder.getBinding();

            binding.setItem(data);
            binding.setRegion(regionItem);

            // Embassy dropdowns share the title row with an image: title weight 4 with the image
            // shown while collapsed, weight 6 with it hidden while expanded. A recycled view keeps
            // the previous row's weight, so it is corrected here when it disagrees with the flag.
            // Weights other than 4 or 6 are left as they are.
            if (data.isEmbassy()) {
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) binding.itemTitle.getLayoutParams();
                // Example: a view left at weight 6 by an expanded embassy row, now bound to a
                // collapsed one, goes back to 4 and shows its image.
                if (titleParams.weight == 6.0f && ! data.isExpanded()) {
                    Logger.e(TAG, ">>> resizing weight for " +data.getTitle());
                    binding.itemImage.setVisibility(View.VISIBLE);
                    titleParams.weight = 4.0f;
                    binding.itemTitle.setLayoutParams(titleParams);

                }

                // The first check only sets 4 for a collapsed entry and this one needs an expanded
                // entry, so at most one of the two applies.
                if (titleParams.weight == 4.0f && data.isExpanded()) {
                    Logger.e(TAG, ">>> hiding image for " +data.getTitle());
                    binding.itemImage.setVisibility(View.GONE);

                    titleParams = (LinearLayout.LayoutParams) binding.itemTitle.getLayoutParams();
                    titleParams.weight = 6.0f;
                    binding.itemTitle.setLayoutParams(titleParams);

                }
            }

            // Toggles the secondary container and the arrow rotation. Dropdown toggles are not
            // reported to the callback.
            binding.dropdownMainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isExpanded()) {
                        binding.dropdownSecondaryContainer.setVisibility(View.GONE);
                        ViewCompat.animate(binding.itemExpand)
                                .rotation(0)
                                .start();

                        // On collapse, embassy rows get their image back and the title returns to
                        // weight 4; the loop after it only logs the weights.
                        if (data.isEmbassy()) {
                            binding.itemImage.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) binding.itemTitle.getLayoutParams();
                            titleParams.weight = 4.0f;
                            binding.itemTitle.setLayoutParams(titleParams);

                            Logger.e(TAG, ">>> parent weight: " + ((LinearLayout.LayoutParams)binding.dropdownMainContainer.getLayoutParams()).weight);
                            for (int i = 0; i < binding.dropdownMainContainer.getChildCount(); i++) {
                                Logger.e(TAG, ">>> child weight: "  + ((LinearLayout.LayoutParams)binding.dropdownMainContainer.getChildAt(i).getLayoutParams()).weight);
                            }
                        }

                        // The flag is flipped after the views change, so the next tap and the next
                        // bind see the new state.
                        data.setIsExpanded(false);
                    } else {
                        binding.dropdownSecondaryContainer.setVisibility(View.VISIBLE);
                        ViewCompat.animate(binding.itemExpand)
                                .rotation(180)
                                .start();

                        // On expand, embassy rows hide the image and widen the title to weight 6.
                        if (data.isEmbassy()) {
                            binding.itemImage.setVisibility(View.GONE);
                            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) binding.itemTitle.getLayoutParams();
                            titleParams.weight = 6.0f;
                            binding.itemTitle.setLayoutParams(titleParams);

                            Logger.e(TAG, ">>> parent weight: " + ((LinearLayout.LayoutParams)binding.dropdownMainContainer.getLayoutParams()).weight);
                            for (int i = 0; i < binding.dropdownMainContainer.getChildCount(); i++) {
                                Logger.e(TAG, ">>> child weight: "  + ((LinearLayout.LayoutParams)binding.dropdownMainContainer.getChildAt(i).getLayoutParams()).weight);
                            }
                        }

                        data.setIsExpanded(true);
                    }
                }
            });
        } else if (viewType == VIEW_TYPE_CHECKLIST_TITLE) {
            // Header rows only bind their item.
            DetailGuidebookSafetyFragment.ChecklistHeader data = (DetailGuidebookSafetyFragment.ChecklistHeader) itemList.get(position);
            GSChecklistHeaderBinding binding = (GSChecklistHeaderBinding) holder.getBinding();
            binding.setItem(data);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so changes to it must be followed by a notify call
        // before the count is read again.
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the item itself.
        return itemList.get(position).getType();
    }

}
