/*
 * Shows the placecards linked to one place in a filterable list, and lets the user push a card to
 * the bottom with an undoable snackbar. initObjects loads the cards on a background AsyncTask: it
 * collects placecard ids from the relation table, then reads each card row. On the main thread the
 * result becomes dataList, and initRecycler builds the adapter from sortDataList. Menu choices
 * change sortPreference and isContextual, which survive recreation through the Icepick injector,
 * and refilter the adapter. A delete snackbar dismissed without undo posts
 * PlacecardCategoryUpdateRunnable to operationsHandler, which writes the removed flag and then
 * refreshes the in-memory card and the list.
 */
package com.garvotia.app.fragments;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.github.amlcurran.showcaseview.targets.PointTarget;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.garvotia.app.CardImageActivity;
import com.garvotia.app.PlaceDetailsActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.PlaceDetailsFragmentAdapter;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.DataPlacecard;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BasePlaceDetailSearchFragment;
import com.garvotia.app.utils.BindingUtils;
import com.garvotia.app.utils.HoneyShowcaseBuilder;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.views.PlacecardRecyclerView;
import com.garvotia.app.utils.views.SimpleItemDecoration;

import icepick.State;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.nightwhistler.htmlspanner.HtmlSpanner;

/**
 * Implements TaskCallback for load results and Interaction for card actions; initRecycler passes
 * this fragment to the adapter as the Interaction receiver.
 */
public class FragmentPlacecard extends BasePlaceDetailSearchFragment<PlaceDetailsActivity>
        implements TaskCallback<List<DataPlacecard>>, Interaction<DataPlacecard> {
    private static final String TAG = "FragmentPlacecard";

    /**
     * Views from the layout returned by fragmentLayout(); initObjects hands the loading and empty
     * containers to placecardRecycler.
     */
    @BindView(R.id.loading_container) View loadingContainer;
    @BindView(R.id.placecard_recycler) PlacecardRecyclerView placecardRecycler;
    @BindView(R.id.empty_container) View emptyContainer;

    /**
     * Null until the load finishes and initRecycler runs; menu actions skip the refilter until
     * then, which initRecycler applies.
     */
    PlaceDetailsFragmentAdapter<DataPlacecard> adapter;

    /** data list */
    List<DataPlacecard> dataList;

    /** sorting filter */
    @State int sortPreference = R.id.menu_filter_all;

    /** data set preference: contextual or full */
    @State boolean isContextual = true;

    /**
     * The place whose cards are listed; instance() sets it, and it is read for the query, for
     * analytics and for page titles.
     */
    @State PlaceData placeData;

    /**
     * Built in initRecycler for the adapter made there, so it is null before the load finishes;
     * item-delete actions and their undo go through it.
     */
    PlacecardArrangementLogic arrangementLogic;

    /**
     * Receives results from PlacecardCategoryUpdateRunnable and text-format requests from
     * BindingUtils; initRecycler gives it to the adapter through setHandler.
     */
    private final BasePlaceDetailSearchFragment.OperationsHandler<FragmentPlacecard> operationsHandler
            = new BasePlaceDetailSearchFragment.OperationsHandler<FragmentPlacecard>(this) {
        @Override
        public void handleMessage(Message msg, WeakReference<FragmentPlacecard> target) {
            switch (msg.what) {

                // Delivered synchronously from the runnable's run(), where msg.obj is always a
                // RunnableResult.
                case PlacecardCategoryUpdateRunnable.TASK_UPDATE_PLACECARD_CATEGORY:
                    Logger.e(TAG, "* Handler: TASK_UPDATE_PLACECARD_CATEGORY");
                    PlacecardCategoryUpdateRunnable.RunnableResult r =
                            (PlacecardCategoryUpdateRunnable.RunnableResult) msg.obj;

                    // Zero affected rows means no placecard row had that id, so the in-memory card
                    // and the list are left as they were.
                    if (r.tableAffected > 0) {
                        Logger.e(TAG, "* Handler: table was updated");

                        r.adapter.getData().indexOf(r.dataItem);

                        // Applies the change to the in-memory card too and then redraws every row,
                        // so the list updates without reloading from the database.
                        r.dataItem.getPlacecard().setCategory(true, r.dataItem.getPlacecard().getCategoryName());
                        r.adapter.notifyDataSetChanged();
                    }

                    break;

                // Converts the HTML in result.format into styled text with HtmlSpanner and sets it
                // on result.view.
                case BindingUtils.MSG_TEXT_FORMAT:

                    HtmlSpanner htmlSpanner = new HtmlSpanner();
                    BindingUtils.Result result = (BindingUtils.Result) msg.obj;
                    result.view.setText(htmlSpanner.fromHtml(result.format));

                // MSG_TEXT_FORMAT falls through to here; this case only ends the switch.
                case -1:
                    break;
            }

            Logger.e(TAG, "*******************************");
        }
    };

    public static FragmentPlacecard instance(PlaceData data) {
        FragmentPlacecard fragment = new FragmentPlacecard();
        fragment.placeData = data;
        Logger.e(TAG, "place data: " + data);
        return fragment;
    }

    @Override
    public ContextBuilder contextBuilder() {
        return new ContextBuilder(ContextBuilder.FRAGMENT_PLACECARDS);
    }

    /**
     * Wires the recycler's loading view, empty view and layout manager, then starts the load.
     * THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting behind
     * them on the serial executor. placeData must already be set, since the task reads its id.
     */
    @Override
    public void initObjects() {
        placecardRecycler.setLoadingView(loadingContainer);
        placecardRecycler.setEmptyView(emptyContainer);
        placecardRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        new AsyncTask<PlaceData, Void, List<DataPlacecard>>() {

            @Override
            protected List<DataPlacecard> doInBackground(PlaceData... params) {

                // params[0] is the placeData passed to executeOnExecutor below.
                final PlaceData data = params[0];
                // Using a set means a card linked to the place by several relation rows is loaded
                // once; the set's iteration order is arbitrary, but sortDataList sorts the cards
                // later.
                final Set<String> placecardIds = new HashSet<>();
                final List<DataPlacecard> dataList = new ArrayList<>();

                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {

                    @Override
                    public void run(SQLiteDatabase database) {

                        // First query: placecard ids from the relation table whose place id equals
                        // this place's id, passed as a bound selection argument.
                        DatabaseParams.Select select = new DatabaseParams.Select();
                        select.table = Constants.TABLE_PLACECARD_RELATION;
                        select.columns = new String[] {
                                Constants.RELATION_PLACECARD_ID,
                                Constants.RELATION_LOCATION
                        };

                        select.selection = Constants.RELATION_PLACE_ID + " =?";

                        Logger.e(TAG, "running query with place id: " + data.getId());

                        select.selectionArgs = new String[] { String.valueOf(data.getId())};

                        Cursor cursor = DatabaseUtils.select(database, select);

                        try {

                            // On an empty cursor moveToFirst leaves the position after the last
                            // row, so the loop body never runs and no ids are collected.
                            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

                                String lId = cursor.getString(cursor.getColumnIndex(Constants.RELATION_PLACECARD_ID));
                                placecardIds.add(lId);
                            }

                        } finally {
                            // Closed in finally so the cursor is released even if reading a row
                            // throws.
                            cursor.close();
                        }

                        // Second step: one query per collected id against the placecard table. An
                        // id with no matching row adds nothing, so dataList can hold fewer cards
                        // than placecardIds holds ids.
                        for (String id : placecardIds) {

                            select = new DatabaseParams.Select();
                            select.table = Constants.TABLE_PLACECARD;
                            select.columns = Constants.COLUMNS_PLACECARD;

                            select.selection = Constants.PLACECARD_ID + " =?";
                            select.selectionArgs = new String[] {
                                    id
                            };

                            cursor = DatabaseUtils.select(database, select);

                            Logger.e(TAG, ">>> cursor count: " + cursor.getCount());

                            // Only the first matching row is used; the DataPlacecard is built from
                            // the cursor while it sits on that row.
                            if (cursor.moveToFirst()) {
                                DataPlacecard card = new DataPlacecard(cursor);
                                dataList.add(card);
                            }

                            cursor.close();
                        }
                    }
                });

                // The list filled inside the callback; it is empty, not null, when the place has
                // no cards.
                return dataList;
            }

            @Override
            protected void onPostExecute(List<DataPlacecard> list) {
                super.onPostExecute(list);
                dataList = list;
                Logger.e(TAG, "******************************");
                Logger.e(TAG, "TASK RESULT:\n");

                Logger.e(TAG, "******************************");

                placecardRecycler.getLoadingView().setVisibility(View.GONE);

                if (getBaseActivity() != null) {
                    initRecycler();
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, placeData);
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_place_placecards;
    }

    /**
     * The cast relies on the list being Serializable, as the ArrayList built by the load is;
     * dataList is still null if state is saved before the load finishes.
     */
    @Override
    public void saveObjects(Bundle bundle) {
        bundle.putSerializable("key-data-placecard", (Serializable) dataList);
    }

    @Override
    public void restoreObjects(Bundle b) {
    }

    @Override
    public void onTaskExecution() {
    }

    /**
     * Performs the same steps as onPostExecute, for a result delivered through the TaskCallback
     * interface.
     */
    @Override
    public void onTaskFinished(List<DataPlacecard> list) {
        dataList = list;
        Logger.e(TAG, "******************************");
        Logger.e(TAG, "TASK RESULT:\n");

        Logger.e(TAG, "******************************");

        placecardRecycler.getLoadingView().setVisibility(View.GONE);

        if (getBaseActivity() != null) {
            initRecycler();
        }
    }

    /**
     * Precondition: dataList, placeData and getBaseActivity() are non-null, because sortDataList
     * reads all three. The adapter starts with the list for the current sortPreference and
     * isContextual, so choices restored or made before the load took effect are applied here.
     */
    public void initRecycler() {
        Logger.e(TAG, "initializing recycler ... ");
        adapter = new PlaceDetailsFragmentAdapter<>(
                getContext(), sortDataList(sortPreference,isContextual), getBaseActivity().getRegionItem(),this);

        adapter.setHandler(operationsHandler);
        SimpleItemDecoration sid = new SimpleItemDecoration(getContext(), R.dimen.no_dp);
        sid.enableDivider(Color.WHITE);
        placecardRecycler.addItemDecoration(sid);
        placecardRecycler.setAdapter(adapter);

        // Bound to this adapter instance, whose data list it edits in place.
        arrangementLogic = new PlacecardArrangementLogic(adapter);
    }

    /**
     * Item 0 is given a white search icon from the Google Material font, so that item must stay
     * first in the place_cards menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.place_cards, menu);

        // menu search
        final Drawable drawable = new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_search)
                .color(Color.WHITE).actionBar();
        menu.getItem(0).setIcon(drawable);
    }

    /**
     * Resyncs the check marks with the saved fields each time the menu is prepared, so restored
     * preferences show correctly. findItem(sortPreference) must find an item; this holds for the
     * default value and for any filter id stored by onOptionsItemSelected.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem contextual = menu.findItem(R.id.menu_contextual_data);
        contextual.setChecked(isContextual);

        Logger.e("MENU_" + TAG, "*** item is contextual: " + isContextual);
        Logger.e("MENU_" + TAG, "*** item selection: " + getSensibleFilterId(sortPreference));

        menu.findItem(sortPreference).setChecked(true);
    }

    /**
     * Any active showcase is cleared first, whichever item was picked. The method returns the
     * superclass's result even for items handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // clear showcase view
        if (getBaseActivity().getActiveShowcase() != null) {
            getBaseActivity().setActiveShowcase(null);
        }

        switch (item.getItemId()) {

            // content preferences
            case R.id.menu_contextual_data:
                // isChecked() still reports the state before the tap, so a checked item means the
                // user is turning contextual data off. Example: contextual is on, the user taps,
                // isContextual becomes false, the item is unchecked and the adapter is refiltered
                // with the full data set.
                if (item.isChecked()) {
                    isContextual = false;
                    item.setChecked(false);
                    if (adapter != null) {
                        adapter.changeDataset(sortDataList(sortPreference,isContextual));
                    }
                } else {
                    isContextual = true;
                    item.setChecked(true);
                    if (adapter != null) {
                        adapter.changeDataset(sortDataList(sortPreference,isContextual));
                    }
                }
                break;

            case R.id.menu_filter_all:
            case R.id.menu_filter_cultural:
            case R.id.menu_filter_mountains:
            case R.id.menu_filter_animals:
            case R.id.menu_filter_trees:
            case R.id.menu_filter_birds:
            case R.id.menu_filter_flowers:
            case R.id.menu_filter_butterflies:
            case R.id.menu_filter_others:

                // The chosen menu id itself is stored as the filter, and sortDataList switches on
                // that id.
                sortPreference = item.getItemId();
                item.setChecked(true);

                if (adapter != null) {
                    adapter.changeDataset(sortDataList(sortPreference,isContextual));
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the list for one filter choice. With contextual true, a card is kept only if
     * isContextual() is true and its category is the filter's type or the matching removed type;
     * with contextual false, only the category test applies. Example: a card with category
     * TYPE_REMOVED_BIRD and isContextual() false is dropped under contextual birds but kept under
     * full birds. An id that matches no case yields an empty list. Each call also reports the
     * filter to analytics, including the first build in initRecycler.
     */
    private List<DataPlacecard> sortDataList(int sortPref, boolean contextual) {
        List<DataPlacecard> filtered = new ArrayList<>();

        Logger.e(TAG, "size[data-list]: " + dataList.size());
        Logger.e(TAG, "size[filtered-data]: " + dataList.size());

        if (contextual) {

            switch (sortPref) {

                // Unlike the category filters, this one keeps every contextual card whatever its
                // category.
                case R.id.menu_filter_all:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if (card.isContextual()) {
                            filtered.add(card);
                        }
                    }
                    break;

                case R.id.menu_filter_cultural:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if ((card.getPlacecard().getCategory() != DataPlacecard.TYPE_CULTURAL
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_CULTURAL) || !card.isContextual()) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_mountains:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if ((card.getPlacecard().getCategory() != DataPlacecard.TYPE_MOUNTAIN
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_MOUNTAIN) || !card.isContextual()) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_animals:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if ((card.getPlacecard().getCategory() != DataPlacecard.TYPE_ANIMAL
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_ANIMAL) || !card.isContextual()) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_trees:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if ((card.getPlacecard().getCategory() != DataPlacecard.TYPE_TREE
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_TREE)|| !card.isContextual()) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_birds:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if ((card.getPlacecard().getCategory() != DataPlacecard.TYPE_BIRD
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_BIRD) || !card.isContextual()) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_flowers:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if ((card.getPlacecard().getCategory() != DataPlacecard.TYPE_FLOWER
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_FLOWER) || !card.isContextual()) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_butterflies:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if ((card.getPlacecard().getCategory() != DataPlacecard.TYPE_BUTTERFLY
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_BUTTERFLY) || !card.isContextual()) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_others:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if ((card.getPlacecard().getCategory() != DataPlacecard.TYPE_OTHER
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_OTHER) || !card.isContextual()) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

            }
        } else {

            switch (sortPref) {

                // Returns dataList itself rather than a copy, so the sort below reorders dataList
                // and the caller receives that same list object.
                case R.id.menu_filter_all:
                    filtered = dataList;
                    break;

                case R.id.menu_filter_cultural:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if (card.getPlacecard().getCategory() != DataPlacecard.TYPE_CULTURAL
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_CULTURAL) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_mountains:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if (card.getPlacecard().getCategory() != DataPlacecard.TYPE_MOUNTAIN
                            && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_MOUNTAIN) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_animals:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if (card.getPlacecard().getCategory() != DataPlacecard.TYPE_ANIMAL
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_ANIMAL) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_trees:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if (card.getPlacecard().getCategory() != DataPlacecard.TYPE_TREE
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_TREE) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_birds:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if (card.getPlacecard().getCategory() != DataPlacecard.TYPE_BIRD
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_BIRD) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_flowers:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if (card.getPlacecard().getCategory() != DataPlacecard.TYPE_FLOWER
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_FLOWER) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_butterflies:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if (card.getPlacecard().getCategory() != DataPlacecard.TYPE_BUTTERFLY
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_BUTTERFLY) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

                case R.id.menu_filter_others:
                    for (int i = 0; i < dataList.size(); i++) {
                        DataPlacecard card = dataList.get(i);
                        if (card.getPlacecard().getCategory() != DataPlacecard.TYPE_OTHER
                                && card.getPlacecard().getCategory() != DataPlacecard.TYPE_REMOVED_OTHER) {
                            continue;
                        }
                        filtered.add(card);
                    }
                    break;

            }
        }

        // Sorted in place with DataPlacecard's comparator, so the display order does not depend on
        // the HashSet order used while loading.
        Collections.sort(filtered, DataPlacecard.getComparator());

        Logger.e(TAG, "size[data-list]: " + dataList.size());
        Logger.e(TAG, "size[filtered-data]: " + filtered.size());

        // Needs getBaseActivity() and placeData to be non-null.
        AppAnalytics analytics = new AppAnalytics(getBaseActivity().getAnalytics());
        analytics.reportPlacecardFilterChanged(placeData.getName(), AppAnalytics.getCategoryForId(sortPref), contextual);

        return filtered;
    }

    /**
     * Moves one card to the end of the adapter's list and back again for the delete-and-undo flow.
     * moveItemDown records where the card was and moveItemBack puts it back there, so the two must
     * run in that order with no reset() between them. Both methods edit adapter.getData() in place
     * and redraw with notifyDataSetChanged.
     */
    public class PlacecardArrangementLogic {
        private static final String TAG = "PlacecardArrangementLogic";
        /**
         * Log format filled with a phase label, an adjustment label, the data size and the
         * adapter's item count.
         */
        private final String ADJUSTMENT_TEMPLATE = "%s stats(%s):\n" +
                "data size: %s\n" +
                "adapter size: %s";
        private final String PRE_ADJUSTMENT = "pre-adjustment";
        private final String POST_ADJUSTMENT = "post-adjustment";

        private final String ADJUSTMENT_NEUTRAL = "neutral";
        private final String ADJUSTMENT_REMOVE = "item-remove";
        private final String ADJUSTMENT_ADD = "item-add";

        /**
         * -1 means no move is pending; moveItemDown sets it and moveItemBack reads it.
         */
        private int originalItemIndex = -1;

        private PlaceDetailsFragmentAdapter<DataPlacecard> adapter;

        public PlacecardArrangementLogic(PlaceDetailsFragmentAdapter<DataPlacecard> adapter) {
            this.adapter = adapter;
        }

        public void moveItemDown(DataPlacecard item) {
            Logger.e(TAG, "*******************************");
            Logger.e(TAG, "******** MOVE ITEM DOWN *******");
            Logger.e(TAG, String.format(ADJUSTMENT_TEMPLATE, PRE_ADJUSTMENT, ADJUSTMENT_NEUTRAL,
                    adapter.getData().size(), adapter.getItemCount()));
            // Recorded before removal. It is -1 if the card is not in the list; then remove
            // returns false and nothing else changes.
            originalItemIndex = adapter.getData().indexOf(item);

            Logger.e(TAG, "* removing item:\n"+item);
            Logger.e(TAG, "* removed item index: "+originalItemIndex);

            if (adapter.getData().remove(item)) {

                Logger.e(TAG, String.format(ADJUSTMENT_TEMPLATE, POST_ADJUSTMENT, ADJUSTMENT_REMOVE,
                        adapter.getData().size(), adapter.getItemCount()));

                Logger.e(TAG, "* item removed from list");
                Logger.e(TAG, "* item addition to list");

                // Inserts at getItemCount() taken after the removal; when that equals the list's
                // new size, the card goes last. Example: with five cards, the card at index 1 is
                // removed, leaving four, and is re-added at index 4, the end; originalItemIndex
                // stays 1.
                adapter.getData().add(adapter.getItemCount(), item);

                Logger.e(TAG, String.format(ADJUSTMENT_TEMPLATE, POST_ADJUSTMENT, ADJUSTMENT_ADD,
                        adapter.getData().size(), adapter.getItemCount()));

                adapter.notifyDataSetChanged();
            }

            Logger.e(TAG, "*******************************");
        }

        public void moveItemBack(DataPlacecard item) {
            Logger.e(TAG, "*******************************");
            Logger.e(TAG, "******** MOVE ITEM BACK *******");
            Logger.e(TAG, String.format(ADJUSTMENT_TEMPLATE, PRE_ADJUSTMENT, ADJUSTMENT_NEUTRAL,
                    adapter.getData().size(), adapter.getItemCount()));
            // Index before removal; it is only logged, because reinsertion uses originalItemIndex.
            int currentIndex = adapter.getData().indexOf(item);

            Logger.e(TAG, "* removing item:\n"+item);
            Logger.e(TAG, "* removed item index: "+currentIndex);

            if (adapter.getData().remove(item)) {

                Logger.e(TAG, String.format(ADJUSTMENT_TEMPLATE, POST_ADJUSTMENT, ADJUSTMENT_REMOVE,
                        adapter.getData().size(), adapter.getItemCount()));

                Logger.e(TAG, "* item removed from list");
                Logger.e(TAG, "* item addition to list");

                // Reinserts at the index saved by moveItemDown. Continuing the example, the card
                // at index 4 is removed and added back at index 1, which restores the earlier
                // order if the list did not change in between.
                adapter.getData().add(originalItemIndex, item);

                Logger.e(TAG, String.format(ADJUSTMENT_TEMPLATE, POST_ADJUSTMENT, ADJUSTMENT_ADD,
                        adapter.getData().size(), adapter.getItemCount()));

                adapter.notifyDataSetChanged();
            }

            Logger.e(TAG, "*******************************");
        }

        /**
         * Clears the pending index once a move is undone or persisted.
         */
        public void reset() {
            this.originalItemIndex = -1;
        }

        private void reshuffleDataOrder() {
            Logger.e(TAG, "*******************************");
            Logger.e(TAG, "******** SHUFFLE ORDER ********");

            Logger.e(TAG, "*******************************");

        }

    }

    /**
     * The most recent delete snackbar; it is dismissed when another card is deleted, and
     * onDismissed compares against it to tell whether the dismissed snackbar is still current.
     */
    Snackbar placecardSnackbar;

    /**
     * Runs only while the pager shows page 0. It points the showcase at a spot inset from the
     * top-right corner: offset = 2 × padding_standard, x = screen width − offset, y = action bar
     * height − offset. Example: width 1080 px, padding 16 px and an action bar of 168 px give
     * offset 32 and the target (1048, 136).
     */
    public void initFilterShowcase() {
        if (getBaseActivity().getPager().getCurrentItem() == 0) {
            Display display = getBaseActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();

            int width;
            // Display.getSize exists from API 13 onward; this branch uses it on API 14 and up and
            // falls back to getWidth otherwise.
            if (Build.VERSION.SDK_INT > 13) {
                display.getSize(size);
                width = size.x;
            } else {
                width = display.getWidth();
            }

            TypedValue typedValue = new TypedValue();
            int[] attribute  = new int[] { android.R.attr.actionBarSize };
            TypedArray array = getBaseActivity()
                    .obtainStyledAttributes(typedValue.data, attribute);
            // Returns -1 if actionBarSize does not resolve; recycle() hands the TypedArray back to
            // the framework once it has been read.
            int actionBarSize = array.getDimensionPixelSize(0, -1);
            array.recycle();

            HoneyShowcaseBuilder builder = new HoneyShowcaseBuilder(getBaseActivity());

            int offset = getResources().getDimensionPixelOffset(R.dimen.padding_standard)*2;
            PointTarget target = new PointTarget(width - offset, actionBarSize - offset);
            builder.setTarget(target);
            builder.setShowcasePage(HoneyShowcaseBuilder.SHOWCASE_PLACECARD_FILTER);
            // Stored on the activity so onOptionsItemSelected can clear it when any menu item is
            // picked.
            getBaseActivity().setActiveShowcase(builder.getShowcase());
            getBaseActivity().getActiveShowcase().show();
        }
    }

    /**
     * Called by the adapter with the card, the action type, the clicked view id and a position p.
     * Only the image container, delete and main container ids are handled; any other view id does
     * nothing.
     */
    @Override
    public void onActionPerformed(final DataPlacecard data, int type, int viewId, final int p) {

        Logger.e(TAG, "*** call to action performed.");
        Logger.e(TAG, "*** action type: "+type);
        Logger.e(TAG, "*** view id: "+viewId+" expected(main_container): "+R.id.card_main_container);
        Logger.e(TAG, "*** view id: "+viewId+" expected(image_container): "+R.id.item_image_container);
        Logger.e(TAG, "*** position: "+p);

        switch (viewId) {

            case R.id.item_image_container:

                // The list sent is the adapter's current filtered and sorted list, not dataList,
                // so image_position is read against that list; the cast needs the list to be
                // Serializable.
                Intent intent = getBaseActivity().getBundledIntent(CardImageActivity.class);

                intent.putExtra("image_position", p);

                Logger.e(TAG, "*** SENDING PLACECARDS ***");
                Logger.e(TAG, "*** SENDING PLACECARDS ***");
                Logger.e(TAG, "*** SENDING PLACECARDS ***");
                Logger.e(TAG, adapter.getData().toString());

                intent.putExtra("key-data-placecard", (Serializable) adapter.getData());
                intent.putExtra("image_from", CardImageActivity.FROM_PLACECARD_FRAGMENT);
                intent.putExtra("page_title", placeData.getName());
                startActivity(intent);
                break;

            case R.id.item_delete:

                // The card moves in the list at once; the database write waits until the snackbar
                // is dismissed without UNDO.
                arrangementLogic.moveItemDown(data);

                // Dismissing the earlier snackbar fires its onDismissed with a non-action event,
                // so the earlier card's removal is persisted before this one is offered.
                if (placecardSnackbar != null && placecardSnackbar.isShown()) {
                    placecardSnackbar.dismiss();
                }

                placecardSnackbar = Snackbar.make(placecardRecycler, "Placecard moved down in listing",
                        Snackbar.LENGTH_LONG).setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // moveItemBack must run before reset(), because reset() clears the index
                        // it needs.
                        arrangementLogic.moveItemBack(data);
                        arrangementLogic.reset();
                    }
                }).setCallback(new Snackbar.Callback() {

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // persist the removal unless the user undid it
                        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {

                            // The runnable is posted to operationsHandler, so the database update
                            // and the adapter refresh run on that handler's thread after the
                            // snackbar closes.
                            operationsHandler.post(new PlacecardCategoryUpdateRunnable(
                                    operationsHandler, DatabaseManager.getDatabaseHelperInstance().getWritableDatabase(),
                                    adapter, data));

                            // An older snackbar's onDismissed can arrive after placecardSnackbar
                            // already points to a newer one; resetting then would wipe the newer
                            // card's saved index, so only the current snackbar resets.
                            if (snackbar == placecardSnackbar) {
                                arrangementLogic.reset();
                            }

                            AppAnalytics analytics = new AppAnalytics(getBaseActivity().getAnalytics());
                            analytics.reportCardRemoved(placeData.getName(), data.getPlacecard().getName());
                        }
                    }
                });
                placecardSnackbar.show();
                break;

            case R.id.card_main_container:

                // Only expand actions on the card body are reported; other action types on it are
                // ignored.
                if (type == Interaction.ACTION_EXPAND) {
                    AppAnalytics analytics = new AppAnalytics(getBaseActivity().getAnalytics());
                    analytics.reportCardExpanded(placeData.getName(), data.getPlacecard().getName());
                }

                break;
        }
    }

    /**
     * Maps filter menu ids to numbers for the log line in onPrepareOptionsMenu: all is 0 and
     * others is 8, with trees 6 and butterflies 7; an unknown id gives -1.
     */
    private int getSensibleFilterId(int selectionId) {
        switch (selectionId) {
            case R.id.menu_filter_all:
                return 0;

            case R.id.menu_filter_cultural:
                return 1;

            case R.id.menu_filter_mountains:
                return 2;

            case R.id.menu_filter_animals:
                return 3;

            case R.id.menu_filter_flowers:
                return 4;

            case R.id.menu_filter_birds:
                return 5;

            case R.id.menu_filter_butterflies:
                return 7;

            case R.id.menu_filter_trees:
                return 6;

            case R.id.menu_filter_others:
                return 8;
        }
        return -1;
    }

    /**
     * Marks one placecard row as removed, reads the row back for logging and hands the outcome to
     * the handler. As an inner class, each instance keeps a reference to the fragment.
     */
    public class PlacecardCategoryUpdateRunnable implements Runnable {
        /**
         * Also the message code that the handler's switch matches on.
         */
        public static final int TASK_UPDATE_PLACECARD_CATEGORY = 1;
        private Handler handler;
        private SQLiteDatabase database;
        private PlaceDetailsFragmentAdapter adapter;
        private DataPlacecard dataItem;

        public PlacecardCategoryUpdateRunnable(Handler handler, SQLiteDatabase database,
                                               PlaceDetailsFragmentAdapter adapter,
                                               DataPlacecard data) {

            this.handler = handler;
            this.database = database;
            this.adapter = adapter;
            this.dataItem = data;
        }

        @Override
        public void run() {
            Logger.e(TAG, "*******************************");
            Logger.e(TAG, "***** RUNNABLE:CAT_UPDATE *****");

            DatabaseParams.Update update = new DatabaseParams.Update();
            update.table = Constants.TABLE_PLACECARD;
            ContentValues values = new ContentValues();

            // The current category is only logged; the update writes the removed flag and leaves
            // the category unchanged.
            int dbCategory = dataItem.getPlacecard().getCategory();

            Logger.e(TAG, "* update category(int-initial): " + dbCategory);
            Logger.e(TAG, "* update category(char-initial): " + DataPlacecard.getCategoryNameForId(dbCategory));

            Logger.e(TAG, "* update category(int-post): " + DataPlacecard.getRemovedCategoryIndicator(dbCategory));
            Logger.e(TAG, "* update category(char-post): " + DataPlacecard.getCategoryNameForId(dbCategory));

            values.put(Constants.PLACECARD_REMOVED, DataPlacecard.CARD_REMOVED);

            update.values = values;
            // The row is matched by placecard id, and affected is the count of rows changed.
            update.whereClause = Constants.PLACECARD_ID + " =?";

            update.whereArgs = new String[] { String.valueOf(dataItem.getPlacecard().getId()) };
            int affected = DatabaseUtils.update(database, update);

            Logger.e(TAG, "* table affected: " + affected);

            // read back the updated row
            DatabaseParams.Select select = new DatabaseParams.Select();
            // Reuses the update's table, where clause and arguments, so it reads exactly the rows
            // just targeted; the values read go only to the log.
            select.table = update.table;
            select.selection = update.whereClause;
            select.selectionArgs = update.whereArgs;
            select.columns = Constants.COLUMNS_PLACECARD;

            Cursor cursor = DatabaseUtils.select(database, select);
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(Constants.PLACECARD_ID));
                String title = cursor.getString(cursor.getColumnIndex(Constants.PLACECARD_TITLE));

                Logger.e(TAG, "* cursor check -> id " + id);
                Logger.e(TAG, "* cursor check -> name " + title);
                Logger.e(TAG, "* placecard: " + dataItem.getPlacecard());
                Logger.e(TAG, "* cursor check: " +
                    DataPlacecard.getCategoryNameForId(cursor.getInt(cursor.getColumnIndex(Constants.PLACECARD_REMOVED))));
            }

            // Closed whether or not a row was found.
            cursor.close();

            Message msg = new Message();
            msg.what = TASK_UPDATE_PLACECARD_CATEGORY;

            msg.obj = new RunnableResult(adapter, dataItem, affected);

            // dispatchMessage calls handleMessage right away on the current thread instead of
            // queueing, so the adapter refresh is done before run() returns.
            handler.dispatchMessage(msg);

            Logger.e(TAG, "*******************************");
        }

        /**
         * Carries the adapter, the card and the affected-row count to handleMessage, which
         * refreshes only when the count is above zero.
         */
        public class RunnableResult {
            PlaceDetailsFragmentAdapter adapter;
            DataPlacecard dataItem;
            int tableAffected;

            public RunnableResult(PlaceDetailsFragmentAdapter adapter, DataPlacecard dataItem, int tableAffected) {
                this.adapter = adapter;
                this.dataItem = dataItem;
                this.tableAffected = tableAffected;
            }

        }
    }
}
