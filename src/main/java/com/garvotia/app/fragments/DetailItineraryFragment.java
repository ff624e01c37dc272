/*
 * Shows one itinerary as a list: a header item for the itinerary, then one row per place loaded by
 * ItineraryDetailTask. The itinerary and this fragment's position are saved in the arguments, so
 * onCreate restores them when the fragment is recreated. onActivityCreated then starts the task,
 * whose callbacks toggle the loading container and build the ItineraryDetailAdapter. Clicking the
 * itinerary's radio button stores it as the region's selected itinerary, updates the selection
 * flags in the activity's list and notifies the activity. Clicking a place opens
 * PlaceDetailsActivity, and updateItineraryReference replaces the header's data once the adapter
 * exists.
 */
package com.garvotia.app.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotia.app.ItineraryDetailActivity;
import com.garvotia.app.PlaceDetailsActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.ItineraryDetailAdapter;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.asynctask.ItineraryDetailTask;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.map.NavigationDataSet;
import com.garvotia.app.map.interfaces.MapHelperInterfaces;
import com.garvotia.app.pojo.ItineraryData;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.BaseFragment;
import com.garvotia.app.utils.views.SimpleItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailItineraryFragment extends BaseFragment<ItineraryDetailActivity> implements TaskCallback<List<PlaceData>>, Interaction<BaseItem>, MapHelperInterfaces.DataLoadListener {

    @BindView(R.id.item_listing)
    RecyclerView listingWidget;
    @BindString(R.string.loading_itinerary_details)
    String loadingMessage;

    private MapHelperInterfaces.MessageToServiceListener listener;
    private ItineraryData data;
    /**
     * All places from the last task result, passed whole to PlaceDetailsActivity.
     */
    List<PlaceData> placeList;
    private List<BaseItem> itemList;
    /**
     * Null until the first result arrives, so updateItineraryReference does nothing before then.
     */
    private ItineraryDetailAdapter adapter;
    private int fragmentPosition;

    /**
     * Data and position are kept in fields and in the arguments; the position is returned by getFragmentPosition.
     */
    public static DetailItineraryFragment newInstance(ItineraryData data, int position) {
        DetailItineraryFragment fragment = new DetailItineraryFragment();
        fragment.data = data;
        fragment.fragmentPosition = position;
        Bundle args = new Bundle();
        args.putSerializable("itinerary-data", (Serializable) data);
        args.putInt("fragment-position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist for fragments made by newInstance, so data and position come back when
        // the framework rebuilds the fragment and the fields start out empty.
        if (getArguments() != null) {
            data = (ItineraryData) getArguments().getSerializable("itinerary-data");
            fragmentPosition = getArguments().getInt("fragment-position");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // load the places of this itinerary
        TextView messageWidget = ButterKnife.findById(getView(), R.id.loading_message);
        messageWidget.setText(loadingMessage);
        // The task gets the itinerary and reports back through onTaskExecution and onTaskFinished
        // on this fragment.
        new ItineraryDetailTask(data, this).execute();
    }

    @Override
    public void onTaskExecution() {
        ButterKnife.findById(getView(), R.id.loading_container).setVisibility(View.VISIBLE);
        listingWidget.setVisibility(View.GONE);
    }

    public int getFragmentPosition() {
        return fragmentPosition;
    }

    @Override
    public void onTaskFinished(List<PlaceData> result) {
        placeList = result;
        // Position 0 always holds the itinerary item, followed by the places in result order; an
        // empty result gives a list with only the itinerary.
        itemList = new ArrayList<>();
        itemList.add(ItineraryItem.create(data));
        for (PlaceData placeData : result) {
            itemList.add(PlaceItem.create(placeData));
        }
        listingWidget.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ItineraryDetailAdapter(getContext(), itemList, getBaseActivity().getRegionItem(), this);
        listingWidget.setAdapter(adapter);
        // The decoration uses a zero dimension and draws a white divider between rows.
        SimpleItemDecoration itemDecoration = new SimpleItemDecoration(getContext(), R.dimen.no_dp);
        itemDecoration.enableDivider(Color.WHITE);
        listingWidget.addItemDecoration(itemDecoration);
        ButterKnife.findById(getView(), R.id.loading_container).setVisibility(View.GONE);
        listingWidget.setVisibility(View.VISIBLE);
    }

    public void updateItineraryReference(ItineraryData data) {
        if (adapter != null) {
            // Only the first ItineraryItem is updated; onTaskFinished puts exactly one at index 0,
            // and notifyDataSetChanged rebinds the rows so the change shows.
            for (BaseItem baseItem : adapter.getItemList()) {
                if (baseItem instanceof ItineraryItem) {
                    ItineraryItem item = (ItineraryItem) baseItem;
                    item.setData(data);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActionPerformed(BaseItem baseItem, int action, int listItemId, int position) {
        // The clicked view id picks the branch: the radio button belongs to the itinerary item and
        // the place container to a place item, which each branch casts to; other ids do nothing.
        if (listItemId == R.id.itinerary_radio_button) {
            // report itinerary selection to analytics
            AppAnalytics appAnalytics = new AppAnalytics(getBaseActivity().getAnalytics());
            ItineraryItem itineraryItem = (ItineraryItem) baseItem;
            appAnalytics.reportItinerarySelection(itineraryItem.getData().getName(),
                    itineraryItem.getData().getId());

            // save the selected itinerary in preferences
            ItineraryData data = ((ItineraryItem) baseItem).getData();
            // The preference is written before the loop, so the comparison below reads the newly
            // selected itinerary.
            getBaseActivity().getPreference()
                    .setSelectedItinerary(getBaseActivity().getRegionItem(), String.valueOf(data.getId()));

            // Each itinerary in the activity's list is flagged when it equals the stored selection
            // for the region and unflagged otherwise. Then the activity's adapter refreshes this
            // fragment's data, and the activity is told a selection was made.
            for (ItineraryData itineraryData : getBaseActivity().getItemList()) {
                if (itineraryData.equals(getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity().getRegionItem()))) {
                    itineraryData.setIsSelection(true);
                } else {
                    itineraryData.setIsSelection(false);
                }
            }

            getBaseActivity().getAdapter().updateDataReferenceForFragment(this);
            getBaseActivity().onItinerarySelected();
        } else if (listItemId == R.id.place_container) {
            // report place selection to analytics
            AppAnalytics appAnalytics = new AppAnalytics(getBaseActivity().getAnalytics());
            PlaceItem placeItem = (PlaceItem) baseItem;
            appAnalytics.reportPlaceSelection(placeItem.getData().getName());

            PlaceData data = ((PlaceItem) baseItem).getData();
            Intent intent = getBaseActivity().getBundledIntent(PlaceDetailsActivity.class);
            // The details screen receives the whole place list, the region and the clicked place.
            intent.putExtra("item_list", (Serializable) placeList);
            intent.putExtra("region-item", ((BaseActivity) getActivity()).getRegionItem());
            intent.putExtra("key-place-data", data);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDataLoaded(NavigationDataSet dataSet) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dataSet);
    }

    @Override
    public int fragmentLayout() {
        return R.layout.view_item_listing;
    }

    /**
     * Header item holding the itinerary; setData lets updateItineraryReference replace it in place
     * without rebuilding the list.
     */
    public static class ItineraryItem implements BaseItem {

        private ItineraryData data;

        public static ItineraryItem create(ItineraryData itineraryData) {
            ItineraryItem mItem = new ItineraryItem();
            mItem.data = itineraryData;
            return mItem;
        }

        public ItineraryData getData() {
            return data;
        }

        public void setData(ItineraryData data) {
            this.data = data;
        }

        @Override
        public int getType() {
            return ItineraryDetailAdapter.VIEW_TYPE_ITINERARY;
        }
    }

    /**
     * Row item for one place; its view type makes ItineraryDetailAdapter use the place layout.
     */
    public static class PlaceItem implements BaseItem {

        private PlaceData data;

        public static PlaceItem create(PlaceData data) {
            PlaceItem mItem = new PlaceItem();
            mItem.data = data;
            return mItem;
        }

        public PlaceData getData() {
            return data;
        }

        @Override
        public int getType() {
            return ItineraryDetailAdapter.VIEW_TYPE_PLACE;
        }
    }
}
