/*
 * Shows the details of one guidebook or safety entry: newInstance picks a loading message by type,
 * onActivityCreated starts GuidebookSafetyDetailTask, and onTaskFinished turns the result into a
 * flat list of body, card, checklist and dropdown items. Without checklists, the items go to one
 * GuidebookSafetyDetailAdapter in the RecyclerView. With checklists, the sticky-header list is
 * used instead: the body and cards become header views, dropdowns become footers, and only the
 * checklist rows go to GuideChecklistAdapter. Checklist ticks are kept per region as a set of
 * checklist id strings in the activity's preferences. They are read when items are built and
 * rewritten on every toggle through onActionPerformed.
 */
package com.garvotia.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotia.app.CardImageActivity;
import com.garvotia.app.GuidebookSafetyDetailActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.GuideChecklistAdapter;
import com.garvotia.app.adapters.GuidebookSafetyDetailAdapter;
import com.garvotia.app.adapters.SimpleBindingViewHolder;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.BindingInteraction;
import com.garvotia.app.asynctask.GuidebookSafetyDetailTask;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.constants.Naming;
import com.garvotia.app.databinding.GSChecklistBinding;
import com.garvotia.app.databinding.GSHeaderBinding;
import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.pojo.DataPlacecard;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.BaseFragment;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.views.SpacedGuidebookItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DetailGuidebookSafetyFragment extends BaseFragment<GuidebookSafetyDetailActivity>
        implements TaskCallback<BaseGuideSafety>, BindingInteraction<BaseItem> {

    private static final String TAG = "DetailGuidebookSafetyFragment";

    /**
     * Entry to load, set only by newInstance; the current context is attached to it just before
     * the task runs.
     */
    private BaseGuideSafety data;
    private String loadingMessage;
    private String toolbarTitle;
    /**
     * Items built by onTaskFinished in display order: body, then cards, then checklists grouped by
     * category, then dropdowns.
     */
    private List<BaseItem> itemList;
    /**
     * Cards in result order; the image click uses it to find the start position and passes it
     * whole to CardImageActivity. It is only assigned when the result has cards.
     */
    List<DataPlacecard> cardList;
    /**
     * Set once any checklist is present; it chooses the sticky-header list over the RecyclerView.
     */
    boolean isStickyAdapter = false;
    @BindView(R.id.item_listing)
    RecyclerView listWidget;
    @BindView(R.id.sticky_item_listing)
    StickyListHeadersListView stickyListing;

    public static DetailGuidebookSafetyFragment newInstance(Context context, BaseGuideSafety data) {
        DetailGuidebookSafetyFragment fragment = new DetailGuidebookSafetyFragment();
        fragment.data = data;
        // The type is compared ignoring case, so "guidebook" also matches; every other type gets
        // the safety message and title.
        if (fragment.data.getType().equalsIgnoreCase("Guidebook")) {
            fragment.loadingMessage = context.getString(R.string.loading_guidebook_details);
            fragment.toolbarTitle = "Guidebook";
        } else {
            fragment.loadingMessage = context.getString(R.string.loading_safety_details);
            fragment.toolbarTitle = "Safety";
        }
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager is set before loading, so the RecyclerView is ready whichever list
        // ends up shown.
        listWidget.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no data, neither the loading message nor the task is set up, and the list stays
        // empty.
        if (data != null) {
            TextView messageWidget = ButterKnife.findById(getView(), R.id.loading_message);
            messageWidget.setText(loadingMessage);
            data.setContext(getContext());
            new GuidebookSafetyDetailTask(this).execute(data);
        }
    }

    @Override
    public void onTaskExecution() {
        // Shows the loading container and hides the list while the task works; onTaskFinished
        // reverses this.
        ButterKnife.findById(getView(), R.id.loading_container).setVisibility(View.VISIBLE);
        listWidget.setVisibility(View.GONE);
    }

    @Override
    public void onTaskFinished(BaseGuideSafety result) {
        // The task can finish after the fragment's view is gone; returning here keeps the code
        // below from touching views that no longer exist.
        if (getView() == null) return;
        ButterKnife.findById(getView(), R.id.loading_container).setVisibility(View.GONE);
        listWidget.setVisibility(View.VISIBLE);

        Logger.e(TAG, ">>> result title: " + result.getTitle());
        Logger.e(TAG, ">>> result title: " + result.getId());

        // Extra logging only for entries whose title contains "Visitor"; it does not change the
        // list.
        if (result.getTitle().contains("Visitor")) {
            Logger.e(TAG, ">>> title: " + result.getTitle());
            Logger.e(TAG, ">>> card list size: " + result.getCardList().size());
            for (BaseGuideSafety.Placecard card : result.getCardList()) {
                Logger.e(TAG, ">>> pc: " + card.getPlacecard().name);
            }
        }

        // A new list is built for every result, so items never pile up across calls.
        itemList = new ArrayList<>();
        // A null or empty description adds no body item, so the first item may then be a card or a
        // checklist.
        if (result.getDescription() != null && !result.getDescription().isEmpty())
            itemList.add(BodyItem.create(result.getDescription()));

        if (!result.getCardList().isEmpty()) {
            cardList = new ArrayList<>();
            for (BaseGuideSafety.Placecard placecard : result.getCardList()) {
                cardList.add(placecard);
                itemList.add(CardItem.create(placecard));
            }
        }

        if (!result.getCheckLists().isEmpty()) {
            isStickyAdapter = true;

            // sort checklists by their category name
            Collections.sort(result.getCheckLists(), new Comparator<BaseGuideSafety.Checklist>() {
                @Override
                public int compare(BaseGuideSafety.Checklist first, BaseGuideSafety.Checklist second) {
                    return first.getCategory().compareTo(second.getCategory());
                }
            });

            // Grouping walks the sorted list and keeps the current category; the first item of
            // each run gets isFirstInList. Example: categories Fire, Water, Fire sort to Fire,
            // Fire, Water. The first Fire is flagged through isFirst, the second Fire is not, and
            // Water is flagged in the else branch. Runs are matched ignoring case while the sort
            // is case-sensitive.
            String category = result.getCheckLists().get(0).getCategory();
            boolean isFirst = true;
            for (BaseGuideSafety.Checklist checklist : result.getCheckLists()) {
                if (category.equalsIgnoreCase(checklist.getCategory())) {
                    // The checked state is true when the region's stored id set contains this
                    // checklist's id as a decimal string.
                    ChecklistItem item = ChecklistItem.create(
                            checklist,
                            getCheckedItemList().contains(String.valueOf(checklist.getId()))
                    );

                    // isFirst only matters for the very first checklist, whose category already
                    // equals the starting value, so that checklist never reaches the else branch.
                    if (isFirst) {
                        item.isFirstInList = true;
                        isFirst = false;
                    }
                    itemList.add(item);
                } else {
                    category = checklist.getCategory();
                    ChecklistItem item = ChecklistItem.create(
                            checklist,
                            getCheckedItemList().contains(String.valueOf(checklist.getId()))
                    );
                    item.isFirstInList = true;
                    itemList.add(item);
                }
            }
        }

        // Dropdowns are appended after the checklists, which is what makes them footers in the
        // sticky path.
        if (!result.getDropdownList().isEmpty()) {
            for (BaseGuideSafety.Dropdown dropdown : result.getDropdownList()) {
                itemList.add(DropdownItem.create(dropdown));
            }
        }

        if (isStickyAdapter) {
            // remove body item, it is shown as the list header instead
            BodyItem bodyItem = null;
            // Index 0 exists here because at least one checklist item was added; only a body item
            // at the front is moved out.
            if (itemList.get(0) instanceof BodyItem) {
                bodyItem = (BodyItem) itemList.get(0);
                itemList.remove(0);
            }

            listWidget.setVisibility(View.GONE);
            stickyListing.setVisibility(View.VISIBLE);

            if (bodyItem != null) {
                // The header is inflated with the fragment's root as parent for layout parameters
                // but not attached. It is added before the card headers below, so it sits on top.
                GSHeaderBinding headerBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(getContext()),
                        R.layout.list_item_gs_header,
                        (ViewGroup) getView(), false);
                headerBinding.setItem(bodyItem);
                stickyListing.addHeaderView(headerBinding.getRoot());
            }

            // GuideChecklistAdapter takes checklist rows only: cards (before the checklists) and
            // dropdowns (after them) are the detail adapter's rows, added as list headers and footers.
            GuidebookSafetyDetailAdapter rows = new GuidebookSafetyDetailAdapter(getContext(), itemList, getBaseActivity().getRegionItem(), this);
            List<BaseItem> checklistItems = new ArrayList<>();
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i) instanceof ChecklistItem) {
                    checklistItems.add(itemList.get(i));
                    continue;
                }
                SimpleBindingViewHolder holder = rows.onCreateViewHolder(stickyListing, itemList.get(i).getType());
                rows.onBindViewHolder(holder, i);
                // Placement depends on whether a checklist row has been collected yet. Example:
                // Card, Card, Check, Check, Dropdown gives two headers, one footer and two rows
                // for GuideChecklistAdapter.
                if (checklistItems.isEmpty()) stickyListing.addHeaderView(holder.itemView);
                else stickyListing.addFooterView(holder.itemView);
            }
            stickyListing.setAdapter(new GuideChecklistAdapter(
                    getContext(),
                    getBaseActivity().getRegionItem(),
                    checklistItems,
                    this)
            );

        } else {
            // Without checklists, every item, body included, is shown by one adapter in the
            // RecyclerView with the spaced decoration.
            stickyListing.setVisibility(View.GONE);
            listWidget.setVisibility(View.VISIBLE);
            SpacedGuidebookItemDecoration decoration =
                    new SpacedGuidebookItemDecoration(getActivity());
            listWidget.addItemDecoration(decoration);
            listWidget.setAdapter(new GuidebookSafetyDetailAdapter(getContext(), itemList, getBaseActivity().getRegionItem(), this));
        }
    }

    /**
     * Returns the checked checklist ids for the activity's region; it is read again for each
     * checklist row built.
     */
    private Set<String> getCheckedItemList() {
        return getBaseActivity().getPreference().getCheckedLists(getBaseActivity().getRegionItem());
    }

    @Override
    public void onActionPerformed(BaseItem listItem, int action, View v, final ViewDataBinding binding, int position) {
        // 0: click action
        if (action == 0) {
            // A card image opens CardImageActivity at the clicked card's index in cardList,
            // together with the page title and the whole card list.
            if (listItem instanceof DataPlacecard || v.getId() == R.id.item_image_container) {
                Logger.e(TAG, ">>> performing image click");
                int startPosition = cardList.indexOf(((DataPlacecard) listItem).getPlacecard());
                Intent intent = ((BaseActivity) getActivity()).getBundledIntent(CardImageActivity.class);
                intent.putExtra("image_position", startPosition);
                intent.putExtra("page_title", data.getTitle());
                intent.putExtra("key-data-placecard", (Serializable) cardList);
                startActivity(intent);
            }

            if (listItem instanceof ChecklistItem) {
                // With a binding, the checked state comes from its checklist checkbox and the id
                // from its bound item. Without one, the clicked view must be a CheckBox and the id
                // comes from the ChecklistItem; any other view is ignored.
                if (binding != null) {
                    GSChecklistBinding gsBinding = (GSChecklistBinding) binding;
                    BaseGuideSafety.Checklist item = gsBinding.getItem();
                    if (gsBinding.gsChecklist.isChecked()) {
                        // save data to preference
                        updateChecklistPreferences(Naming.ADD, String.valueOf(item.getId()));
                    } else {
                        // remove data from preference
                        updateChecklistPreferences(Naming.REMOVE, String.valueOf(item.getId()));
                    }
                } else {
                    if (v instanceof CheckBox) {
                        CheckBox checkbox = (CheckBox) v;
                        if (checkbox.isChecked()) {
                            // save data to preference
                            updateChecklistPreferences(Naming.ADD, String.valueOf(((ChecklistItem) listItem).getChecklist().getId()));
                        } else {
                            // remove data from preference
                            updateChecklistPreferences(Naming.REMOVE, String.valueOf(((ChecklistItem) listItem).getChecklist().getId()));
                        }
                    }
                }
            }
        }
    }

    // action 0 adds the checklist id, action 1 removes it
    private void updateChecklistPreferences(int action, String checklistId) {
        // Builds a new set from the stored ids and writes that set back, rather than changing the
        // set returned by the preferences in place.
        Set<String> newSet = new HashSet<>();
        newSet.addAll(getBaseActivity().getPreference().getCheckedLists(getBaseActivity().getRegionItem()));
        Logger.e(TAG, "initial checklist: " + newSet);
        // Adding an id that is already present, or removing one that is absent, leaves the set
        // unchanged but still writes it; an action other than ADD or REMOVE writes nothing.
        switch (action) {
            case Naming.ADD:
                Logger.e(TAG, "adding checklist: " + checklistId);
                newSet.add(checklistId);
                getBaseActivity().getPreference()
                        .setCheckedLists(getBaseActivity().getRegionItem(), newSet);
                Logger.e(TAG, "updated checklist: " + getBaseActivity().getPreference()
                        .getCheckedLists(getBaseActivity().getRegionItem()));
                break;
            case Naming.REMOVE:
                Logger.e(TAG, "removing checklist: " + checklistId);
                newSet.remove(checklistId);
                getBaseActivity().getPreference()
                        .setCheckedLists(getBaseActivity().getRegionItem(), newSet);
                Logger.e(TAG, "updated checklist: " + getBaseActivity().getPreference()
                        .getCheckedLists(getBaseActivity().getRegionItem()));
                break;
        }
    }

    @Override
    public int fragmentLayout() {
        // The layout must contain item_listing, sticky_item_listing, loading_container and
        // loading_message, which this fragment and its binding look up.
        return R.layout.view_item_listing;
    }

    /**
     * List item for the entry's description text; in the sticky path it is bound to the list
     * header instead of being a row.
     */
    public static class BodyItem implements BaseItem {

        private String text;

        public static BodyItem create(String text) {
            BodyItem bodyItem = new BodyItem();
            bodyItem.text = text;
            return bodyItem;
        }

        public String getText() {
            return text;
        }

        /**
         * The returned view type tells GuidebookSafetyDetailAdapter which layout to use; in the
         * sticky path it is also passed to onCreateViewHolder for each header or footer row.
         */
        @Override
        public int getType() {
            return GuidebookSafetyDetailAdapter.VIEW_TYPE_BODY;
        }
    }

    /**
     * Wraps one place card; it is shown as a card row in the RecyclerView or as a header view in
     * the sticky list.
     */
    public static class CardItem implements BaseItem {

        private DataPlacecard placecard;
        public static final String KEY_CARD_ITEM = "key-card-item";

        public static CardItem create(DataPlacecard placecard) {
            CardItem cardItem = new CardItem();
            cardItem.placecard = placecard;
            return cardItem;
        }

        public DataPlacecard getPlacecard() {
            return placecard;
        }

        @Override
        public int getType() {
            return GuidebookSafetyDetailAdapter.VIEW_TYPE_CARDS;
        }
    }

    /**
     * Item that carries a checklist title and reports the checklist-title view type to the
     * adapter.
     */
    public static class ChecklistHeader implements BaseItem {

        private String title;

        public static ChecklistHeader create(String title) {
            ChecklistHeader checklistHeader = new ChecklistHeader();
            checklistHeader.title = title;
            return checklistHeader;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int getType() {
            return GuidebookSafetyDetailAdapter.VIEW_TYPE_CHECKLIST_TITLE;
        }
    }

    /**
     * Wraps one checklist with its display state: isFirstInList marks the start of a category run,
     * as set by onTaskFinished, and isChecked starts from the stored id set.
     */
    public static class ChecklistItem implements BaseItem {

        private BaseGuideSafety.Checklist checklist;
        public boolean isFirstInList = false;
        private boolean isChecked = false;

        public static ChecklistItem create(BaseGuideSafety.Checklist checklist, boolean isChecked) {
            ChecklistItem checklistItem = new ChecklistItem();
            checklistItem.checklist = checklist;
            checklistItem.isChecked = isChecked;
            return checklistItem;
        }

        public BaseGuideSafety.Checklist getChecklist() {
            return checklist;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        @Override
        public int getType() {
            return GuidebookSafetyDetailAdapter.VIEW_TYPE_CHECKLIST;
        }
    }

    /**
     * Wraps one dropdown; these follow the checklists and so become footers in the sticky list.
     */
    public static class DropdownItem implements BaseItem {

        private BaseGuideSafety.Dropdown dropdown;

        public static DropdownItem create(BaseGuideSafety.Dropdown dropdown) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.dropdown = dropdown;
            return dropdownItem;
        }

        public BaseGuideSafety.Dropdown getDropdown() {
            return dropdown;
        }

        @Override
        public int getType() {
            return GuidebookSafetyDetailAdapter.VIEW_TYPE_DROPDOWN;
        }
    }
}
