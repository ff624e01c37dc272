/*
 * Lists itineraries and marks the one stored in preferences for the current region as selected.
 * onActivityCreated sets the title and loading text and starts ItineraryTask. onTaskExecution
 * shows the loading panel, and onTaskFinished builds the list and flags the stored selection.
 * Tapping a row opens the detail screen for a result. Tapping its radio button stores the choice,
 * sends it to the service through the host activity, refreshes every row's flag and offers a
 * shortcut to Places. A RESULT_OK from the detail screen resends the stored choice and goes to
 * Places. A stored "-1" means nothing is marked or sent.
 */
package com.garvotia.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.garvotia.app.ItineraryDetailActivity;
import com.garvotia.app.MainActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.ItineraryListChoiceAdapter;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.asynctask.ItineraryTask;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.databinding.ItineraryListBinding;
import com.garvotia.app.map.NavigationDataSet;
import com.garvotia.app.map.interfaces.MapHelperInterfaces;
import com.garvotia.app.pojo.ItineraryData;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.services.TrackUpdateService;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BaseSearchFragment;
import com.garvotia.app.utils.HoneyShowcaseBuilder;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.views.SimpleItemDecoration;

import java.io.Serializable;
import java.util.List;

public class FragmentItinerary extends BaseSearchFragment<MainActivity> implements
        TaskCallback<List<ItineraryData>>, Interaction<ItineraryData>,
        ItineraryListChoiceAdapter.RecyclerItemRenderCallback, MapHelperInterfaces.DataLoadListener
{
    public static final String FRAGMENT_TAG = "itinerary-fragment";
    private static final String TAG = "FragmentItinerary";

    /**
     * onActivityResult compares the request code against this constant.
     */
    public static final int REQUEST_ITINERARY_DETAIL = 300;

    @BindView(R.id.item_listing) RecyclerView listingWidget;
    /**
     * Filled from string resources by the view binding, not from arguments.
     */
    @BindString(R.string.loading_itinerary) String loadingMessage;

    /**
     * Null until onTaskFinished runs. The radio-button path walks it, and the detail screen
     * receives it whole.
     */
    private List<ItineraryData> itemList;
    /**
     * Kept so a new selection can dismiss the previous message before showing its own.
     */
    Snackbar selectionSnackbar;
    private boolean isInitialRender = true;

    /**
     * The host activity, set in onActivityCreated. Selection changes are pushed through it as
     * MSG_SET_DATA messages.
     */
    private MapHelperInterfaces.MessageToServiceListener listener;


    @Override
    public int fragmentLayout() {
        return R.layout.view_item_listing;
    }

    @Override
    public ContextBuilder contextBuilder() {
        return new ContextBuilder(ContextBuilder.FRAGMENT_ITINERARY);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listener = getBaseActivity();

        if(getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setTitle("Itinerary");
        }
        // Looks up the loading text in the activity's window, not in this fragment's view.
        TextView progressMessage = ButterKnife.findById(getActivity(), R.id.loading_message);
        progressMessage.setText(loadingMessage);

        // The task gets only the callback. The region is applied afterwards, when the stored
        // selection is matched.
        ItineraryTask task = new ItineraryTask(this);
        task.execute();
    }

    @Override
    public void onTaskExecution() {

        // Posts the view changes to the UI thread whatever thread calls this callback.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View loadingSection = ButterKnife.findById(getActivity(), R.id.loading_container);
                loadingSection.setVisibility(View.VISIBLE);
                listingWidget.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onTaskFinished(List<ItineraryData> result) {
        // Stored before the detach check, so itemList is set even when the views are not updated.
        itemList = result;

        if (getActivity() == null) {
            return;
        }

        View loadingSection = ButterKnife.findById(getActivity(), R.id.loading_container);
        loadingSection.setVisibility(View.GONE);
        listingWidget.setVisibility(View.VISIBLE);

        listingWidget.setLayoutManager(new LinearLayoutManager(getContext()));

        // Zero margins with a white divider between rows.
        SimpleItemDecoration itemDecoration = new SimpleItemDecoration(getContext(), R.dimen.no_dp,
                R.dimen.no_dp, true);
        itemDecoration.enableDivider(Color.WHITE);
        listingWidget.addItemDecoration(itemDecoration);

        // Each item is compared with the stored id string through ItineraryData.equals. For
        // example, a stored "12" flags the matching item. Non-matching items keep their flags
        // here, and a stored "-1" skips the loop.
        if (!getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity()
                .getRegionItem()).equalsIgnoreCase("-1"))
        {
            for (ItineraryData itineraryData : result) {
                if (itineraryData.equals(getBaseActivity().getPreference()
                        .getSelectedItinerary(getBaseActivity().getRegionItem())))
                {
                    itineraryData.setIsSelection(true);
                }
            }
        }

        // The adapter reports taps to onActionPerformed and renders to onItemRendered.
        ItineraryListChoiceAdapter adapter = new ItineraryListChoiceAdapter(listingWidget, result, this);
        adapter.setRenderCallback(this);
        listingWidget.setAdapter(adapter);
    }

    @Override
    public void onItemRendered(ViewDataBinding itemBinding) {
        Logger.e(TAG,"*** recycler view item was rendered");
        if (isInitialRender) {
            Logger.e(TAG,"*** setting up conditions for render.");
            isInitialRender = false;
            // The flag was cleared first, so this preference is checked on the first render only.
            if (!getBaseActivity().getPreference().isItineraryListingShowcased()) {
                Logger.e(TAG,"*** setting up HoneyShowcaseBuilder()");
                HoneyShowcaseBuilder builder = new HoneyShowcaseBuilder(getBaseActivity());
                builder.setShowcasePage(HoneyShowcaseBuilder.SHOWCASE_ITINERARY_LISTING);
                // Expects the adapter's item bindings to be ItineraryListBinding. The showcase
                // points at the first row's radio button.
                builder.setTarget(new ViewTarget(((ItineraryListBinding)itemBinding).itineraryRadioButton));
                getBaseActivity().setActiveShowcase(builder.getShowcase());
                getBaseActivity().getActiveShowcase().show();
            }
        }
    }

    @Override
    public void onActionPerformed(ItineraryData item, int action, int identifier,
                                  int adapterItemPosition)
    {
        Logger.e(TAG,"onActionPerformed called: " + item);
        // identifier is the id of the tapped view. The row container opens the detail screen with
        // the whole list and the tapped position, and the reply arrives in onActivityResult.
        if (identifier == R.id.itinerary_selection_container) {
            Logger.e(TAG,"container click.");
            AppAnalytics appAnalytics = new AppAnalytics(getBaseActivity().getAnalytics());
            appAnalytics.reportItineraryView(item.getName(), item.getId());
            Intent itineraryDetailIntent = getBaseActivity().getBundledIntent(ItineraryDetailActivity.class);
            itineraryDetailIntent.putExtra("item_list", (Serializable) itemList);
            itineraryDetailIntent.putExtra("item_position", adapterItemPosition);
            startActivityForResult(itineraryDetailIntent, REQUEST_ITINERARY_DETAIL);

        } else if (identifier == R.id.itinerary_radio_button) {
            Logger.e(TAG,"radio button click.");
            AppAnalytics appAnalytics = new AppAnalytics(getBaseActivity().getAnalytics());
            appAnalytics.reportItinerarySelection(item.getName(), item.getId());

            // The id is stored as text, so item id 7 becomes "7" for the current region.
            getBaseActivity().getPreference().setSelectedItinerary(getBaseActivity()
                    .getRegionItem(), String.valueOf(item.getId()));

            // Re-reads the stored value and messages the service only when it is not "-1".
            if (!getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity()
                    .getRegionItem()).equalsIgnoreCase("-1"))
            {
                Bundle bundle = new Bundle();
                bundle.putString("selectedItinerary",
                        getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity()
                                .getRegionItem()));
                listener.onSendMessage(bundle, TrackUpdateService.MSG_SET_DATA, 0, 0);
            }

            // Every row is reset here, so only the item equal to the stored id stays flagged.
            for (ItineraryData itineraryData : itemList) {
                if (itineraryData.equals(getBaseActivity().getPreference().getSelectedItinerary
                        (getBaseActivity().getRegionItem())))
                {
                    itineraryData.setIsSelection(true);
                } else {
                    itineraryData.setIsSelection(false);
                }
            }

            // Dismissing first keeps at most one selection snackbar visible.
            if(selectionSnackbar != null && selectionSnackbar.isShown()) {
                selectionSnackbar.dismiss();
            }
            selectionSnackbar = Snackbar.make(getView(), R.string.itinerary_selection_message, Snackbar.LENGTH_SHORT);
            // The Go action on the snackbar jumps straight to the Places screen.
            selectionSnackbar.setAction(R.string.action_go, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToPlaces();
                }
            });
            selectionSnackbar.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the detail request acts. Other codes and cancellations change
        // nothing.
        if (requestCode == REQUEST_ITINERARY_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                if (!getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity()
                        .getRegionItem()).equalsIgnoreCase("-1"))
                {
                    Logger.e("ACTIVITY_RESULT_" + FragmentItinerary.TAG, ">>> change place selection, id: "
                            + getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity()
                            .getRegionItem()));
                    Bundle bundle = new Bundle();
                    bundle.putString("selectedItinerary",
                            getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity()
                                    .getRegionItem()));
                    listener.onSendMessage(bundle, TrackUpdateService.MSG_SET_DATA, 0, 0);
                }
                // Navigation to Places happens even when the stored value is "-1".
                navigateToPlaces();
            }
        }
    }

    public void navigateToPlaces() {
        // Selects the nav_places item of the drawer menu through the activity's own handler, as if
        // the user chose it there.
        getBaseActivity().onNavigationItemSelected(getBaseActivity().getNavigationDrawerFragment()
                .getNavigationViewMenu().findItem(R.id.nav_places));
    }

    @Override
    public void onDataLoaded(NavigationDataSet item) {

    }
}
