/*
 * Shows the region's places as a list, limited to the selected itinerary when one is chosen. When
 * the activity is created, the fragment shows the activity's loading container, hides the list and
 * posts a QueryPlacesRunnable to a main-looper handler. The runnable reads place ids from the
 * database and passes them back through that handler, which starts a PlaceDataTask. The task
 * reports to onTaskFinished, which hides the loading view, builds the adapter and shows the list.
 * Tapping a place opens the details screen with the whole list.
 */
package com.garvotia.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotia.app.MainActivity;
import com.garvotia.app.PlaceDetailsActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.PlaceDataAdapter;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.asynctask.PlaceDataTask;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.BaseFragment;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.views.SimpleItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentPlacelist extends BaseFragment<MainActivity> implements Interaction<PlaceData>, TaskCallback<List<PlaceData>> {

    private static final String TAG = "FragmentPlacelist";

    public static final String FRAGMENT_TAG = "fragment-placelist-tag";
    /**
     * The what code of the message that carries the list of place ids from the database query to
     * the handler.
     */
    public static final int MSG_PLACE_IDS_TASK = 0x0001;

    @BindView(R.id.item_listing)
    RecyclerView listingWidget;

    @BindString(R.string.loading_places)
    String loadingMessage;

    /**
     * Null until the first task result arrives, and reload uses that to choose between redrawing
     * and querying again.
     */
    private PlaceDataAdapter adapter;

    /**
     * Set in onAttach only when the host is a BaseActivity. The loading views are looked up in it,
     * so they are left untouched while it is null.
     */
    BaseActivity mActivity;

    /**
     * For a MSG_PLACE_IDS_TASK message it starts a PlaceDataTask on the id list in msg.obj, with
     * this fragment as the callback.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PLACE_IDS_TASK) {
                new PlaceDataTask(FragmentPlacelist.this).execute((List<String>) msg.obj);
            }
        }
    };

    @Override
    public int fragmentLayout() {
        return R.layout.view_item_listing;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mActivity != null) {
            ((TextView)ButterKnife.findById(mActivity, R.id.loading_message)).setText(loadingMessage);
            ButterKnife.findById(mActivity, R.id.loading_container).setVisibility(View.VISIBLE);
        }

        listingWidget.setVisibility(View.GONE);
        // The itinerary stored in preferences for the current region decides whether every place
        // or only that itinerary's places are loaded.
        handler.post(new QueryPlacesRunnable(handler, getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity().getRegionItem())));
    }

    /**
     * Collects the place ids for one itinerary id inside a DatabaseManager query and hands them to
     * the given handler.
     */
    public class QueryPlacesRunnable implements Runnable {

        private Handler handler;
        private String itineraryId;

        public QueryPlacesRunnable(Handler handler, String itineraryId) {
            this.handler = handler;
            this.itineraryId = itineraryId;
        }

        @Override
        public void run() {
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase database) {
                    List<String> placeIds = new ArrayList<>();

                    DatabaseParams.Select select = new DatabaseParams.Select();
                    // "-1" means no itinerary is selected, so every place is listed
                    if (itineraryId.equalsIgnoreCase("-1")) {
                        select.table = Constants.TABLE_PLACES;
                        select.columns = new String[] {Constants.PLACE_ID};
                        Cursor c = DatabaseUtils.select(database, select);
                        try {
                            // On an empty cursor moveToFirst leaves it after the last row, so the
                            // loop adds nothing and an empty list is sent.
                            c.moveToFirst();
                            while (!c.isAfterLast()) {
                                placeIds.add(c.getString(c.getColumnIndex(Constants.PLACE_ID)));
                                c.moveToNext();
                            }
                        } finally {
                            c.close();
                        }
                    } else {
                        select.table = Constants.TABLE_ITINERARY;
                        select.selection = Constants.ITINERARY_ID + " =?";
                        select.selectionArgs = new String[]{itineraryId};
                        select.columns = new String[]{Constants.ITINERARY_PLACE_ID};

                        Cursor c = DatabaseUtils.select(database, select);
                        // Only the last matching row's value is kept, and that value is a single
                        // comma-separated string of ids.
                        String ids = "";
                        try {
                            c.moveToFirst();
                            while (!c.isAfterLast()) {
                                ids = c.getString(c.getColumnIndex(Constants.ITINERARY_PLACE_ID));
                                c.moveToNext();
                            }
                            // For example "12,40,7" becomes ["12", "40", "7"]. Arrays.asList gives
                            // a fixed-size list backed by the split array.
                            placeIds = Arrays.asList(ids.split(","));
                        } finally {
                            c.close();
                        }
                    }

                    Message message = new Message();
                    message.what = MSG_PLACE_IDS_TASK;
                    message.obj = placeIds;
                    // dispatchMessage calls handleMessage directly on the current thread instead
                    // of queueing the message on the main looper.
                    handler.dispatchMessage(message);
                }
            });
        }
    }

    @Override
    public void onTaskExecution() {
    }

    @Override
    public void onTaskFinished(List<PlaceData> result) {
        // the list may arrive after the user has left Places
        if (!isAdded()) return;
        // The loading views belong to the activity layout, so they are switched only when the
        // activity reference is known.
        if (mActivity != null) {
            ButterKnife.findById(mActivity, R.id.loading_container).setVisibility(View.GONE);
            listingWidget.setVisibility(View.VISIBLE);
        }
        listingWidget.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment is passed as the Interaction, so taps on list items come back to
        // onActionPerformed.
        adapter = new PlaceDataAdapter(getContext(), result, getBaseActivity().getRegionItem(), this);

        SimpleItemDecoration itemDecoration = new SimpleItemDecoration(getContext(), R.dimen.no_dp, R.dimen.no_dp, true);
        itemDecoration.enableDivider(Color.WHITE);

        listingWidget.addItemDecoration(itemDecoration);
        listingWidget.setAdapter(adapter);
    }

    /**
     * If a list is already shown, this only redraws the existing items without querying again.
     * Before the first result, it starts the query again.
     */
    public void reload() {
        Logger.e(TAG, "*** reload fragment");
        if (adapter != null) {
            Logger.e(TAG, "*** changing adapter");
            adapter.notifyDataSetChanged();
        } else {
            Logger.e(TAG, "*** changing via Runnable");
            handler.post(new QueryPlacesRunnable(handler, getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity().getRegionItem())));
        }
    }

    @Override
    public void onActionPerformed(PlaceData data, int _placeAction, int viewId, int _imagePosition) {
        // Reports the chosen place's name to analytics before the details screen opens.
        new AppAnalytics(getBaseActivity().getAnalytics()).reportPlaceSelection(data.getName());
        Intent intent = getBaseActivity().getBundledIntent(PlaceDetailsActivity.class);
        // The details screen receives the adapter's whole list along with the chosen place.
        intent.putExtra("item_list", (Serializable) adapter.getItemList());
        intent.putExtra("key-place-data", data);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity)context;
        }
    }
}
