/*
 * Lists the lodges linked to one place, best rated first, and opens a detail screen when one is
 * tapped. initObjects starts a background task that reads the place's rows from the stay-and-eat
 * table and then loads each row's cleanliness, friendliness and service ratings. It sorts the list
 * and, back on the UI thread, stores it in lodgeList and builds the recycler. lodgeList is the
 * state that the loader, saveObjects/restoreObjects and initRecycler share. placeData must be set
 * through instance() before initObjects runs, because the query and the tap handler both read it.
 */
package com.garvotia.app.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvotia.app.LodgeDetailActivity;
import com.garvotia.app.PlaceDetailsActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.PlaceDetailsFragmentAdapter;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BasePlaceDetailSearchFragment;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.views.EmptyViewRecyclerView;
import com.garvotia.app.utils.views.SimpleItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Receives row taps through Interaction, because initRecycler passes this fragment to the adapter
 * as its listener.
 */
public class FragmentLodges extends BasePlaceDetailSearchFragment<PlaceDetailsActivity> implements Interaction<BaseLodgeData>
{
    private static final String TAG = "FragmentLodges";
    @BindView(R.id.lodges_recycler)
    EmptyViewRecyclerView lodgeListing;

    @BindView(R.id.empty_container)
    View emptyContainer;

    PlaceData placeData;

    /**
     * Null until the background load finishes or restoreObjects fills it; once loaded it holds the
     * order the comparator in initObjects produces.
     */
    List<BaseLodgeData> lodgeList;

    /**
     * Keeps the place only in a field; nothing in this class writes it to the arguments or to the
     * saved state.
     */
    public static FragmentLodges instance(PlaceData placeData)
    {
        final FragmentLodges instance = new FragmentLodges();
        Logger.e(TAG, "place data: " + placeData);
        instance.placeData = placeData;
        return instance;
    }

    @Override
    public int fragmentLayout()
    {
        return R.layout.fragment_lodges;
    }

    @Override
    public ContextBuilder contextBuilder()
    {
        return new ContextBuilder(ContextBuilder.FRAGMENT_LODGE);
    }

    @Override
    public void initObjects()
    {
        // Runs on THREAD_POOL_EXECUTOR, so it can overlap other AsyncTasks instead of queuing
        // behind them; placeData becomes params[0].
        new AsyncTask<PlaceData, String, List<BaseLodgeData>>()
        {
            @Override
            protected List<BaseLodgeData> doInBackground(final PlaceData... params)
            {
                final List<BaseLodgeData> dataList = new ArrayList<>();

                // Both the lodge query and the per-lodge rating queries run inside this one
                // callback, so dataList is complete before the sort below.
                DatabaseManager.getInstance().executeQuery(
                        database -> {

                            final DatabaseParams.Select select = new DatabaseParams.Select();
                            select.table = Constants.TABLE_STAY_EAT;
                            select.selection = Constants.STAYEAT_PLACE_ID + " =?";
                            // The place id is bound to the ? placeholder through selectionArgs
                            // rather than joined into the selection text.
                            select.selectionArgs = new String[]{String.valueOf(params[0].getId())};
                            select.columns = Constants.COLUMNS_STAY_EAT;

                            Cursor c = DatabaseUtils.select(database, select);

                            try
                            {
                                // With no matching rows, isAfterLast is already true after
                                // moveToFirst, so dataList stays empty and the list gets no items.
                                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
                                {
                                    BaseLodgeData data = new BaseLodgeData(params[0].getId(), c);
                                    dataList.add(data);
                                }
                            } finally
                            {
                                // Closing in finally releases the cursor even if building a
                                // BaseLodgeData throws partway through.
                                c.close();
                            }

                            // One rating query runs per lodge, keyed by that lodge's id, so n
                            // lodges cost n + 1 queries in total.
                            for (BaseLodgeData data : dataList)
                            {
                                DatabaseParams.Select ratingSelect = new DatabaseParams.Select();
                                ratingSelect.table = Constants.TABLE_STAY_EAT_REVIEW;
                                ratingSelect.selection = Constants.REVIEW_STAY_EAT_ID + " =?";
                                ratingSelect.columns = new String[]{Constants.REVIEW_RATING_CLEAN, Constants.REVIEW_RATING_FRIEND, Constants.REVIEW_RATING_SERVICE};


                                ratingSelect.selectionArgs = new String[]{String.valueOf(data.id)};
                                c = DatabaseUtils.select(database, ratingSelect);
                                // Fills the lodge's ratingScore from the three rating columns; the
                                // sort below orders by its aggregate score.
                                data.initRating(c);
                                c.close();

                            }

                        });

                // Rated lodges come first by descending score, then unrated ones by name; e.g.
                // Alpine 0, Base 3.2, Cedar 0, Dome 4.1 sorts to Dome, Base, Alpine, Cedar.
                Collections.sort(dataList, new Comparator<BaseLodgeData>()
                {
                    @Override
                    public int compare(BaseLodgeData lhs, BaseLodgeData rhs)
                    {
                        if (lhs.ratingScore.getAggregateScore() != 0 && rhs.ratingScore.getAggregateScore() != 0)
                        {
                            // rhs is compared against lhs so the order is descending: 4.1 sorts
                            // before 3.2.
                            return Float.compare(rhs.ratingScore.getAggregateScore(), lhs.ratingScore.getAggregateScore());
                        } else if (lhs.ratingScore.getAggregateScore() == 0 && rhs.ratingScore.getAggregateScore() == 0)
                        {
                            // Both unrated: String.compareTo orders by name and is case-sensitive,
                            // so uppercase names sort before lowercase ones.
                            return lhs.name.compareTo(rhs.name);
                        } else
                        {
                            // Exactly one side is rated here; returning 1 when lhs is unrated
                            // pushes the unrated lodge after the rated one.
                            if (lhs.ratingScore.getAggregateScore() == 0)
                            {
                                return 1;
                            } else
                            {
                                return -1;
                            }
                        }
                    }
                });

                return dataList;
            }

            @Override
            protected void onPostExecute(List<BaseLodgeData> baseLodgeData)
            {
                super.onPostExecute(baseLodgeData);
                // Assigned before the isAdded check, so saveObjects still has the result even when
                // no views are built.
                lodgeList = baseLodgeData;
                // the lodges may arrive after the user has left this screen
                if (!isAdded()) return;
                initRecycler();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, placeData);
    }

    @Override
    public void saveObjects(Bundle outData)
    {
        super.saveObjects(outData);
        // The cast holds for the ArrayList that doInBackground returns; the same key carries the
        // one-lodge list that onActionPerformed puts into the detail intent.
        outData.putSerializable("key-lodge-data", (Serializable) lodgeList);
    }

    @Override
    public void restoreObjects(Bundle outData)
    {
        // Only the list is restored here; the recycler is built in onPostExecute.
        lodgeList = (List<BaseLodgeData>) outData.getSerializable("key-lodge-data");
    }

    private void initRecycler()
    {
        // Passing this fragment as the listener routes row taps to onActionPerformed.
        PlaceDetailsFragmentAdapter fragmentAdapter = new PlaceDetailsFragmentAdapter<BaseLodgeData>(getContext(), lodgeList, getBaseActivity().getRegionItem(), this);
        lodgeListing.setLayoutManager(new LinearLayoutManager(getContext()));

        // Zero-dp spacing on both sides, with a white divider enabled on the next line.
        SimpleItemDecoration itemDecoration = new SimpleItemDecoration(getContext(), R.dimen.no_dp, R.dimen.no_dp, true);
        itemDecoration.enableDivider(Color.WHITE);
        lodgeListing.addItemDecoration(itemDecoration);
        lodgeListing.setAdapter(fragmentAdapter);
        ((ImageView) emptyContainer.findViewById(R.id.emptyIcon)).setImageResource(R.drawable.ic_lodge);

        ((TextView) emptyContainer.findViewById(R.id.emptyText)).setText("Lodges not available ...");
        lodgeListing.setEmptyView(emptyContainer);

    }

    @Override
    public void onActionPerformed(BaseLodgeData data, int action, int resourceId, int position)
    {
        // Only taps on R.id.main_container are handled. Every other resource id is ignored.
        switch (resourceId)
        {
            case R.id.main_container:

                // Reports the place name together with the lodge name.
                final AppAnalytics analytics = new AppAnalytics(getBaseActivity().getAnalytics());
                analytics.reportLodgeSelection(placeData.getName(), data.name);

                Intent intent = getBaseActivity().getBundledIntent(LodgeDetailActivity.class);
                // This local list hides the field; the detail screen receives a list holding only
                // the tapped lodge.
                List<BaseLodgeData> lodgeList =new ArrayList<>();
                lodgeList.add(data);
                // Whether the detail screen may offer reviewing comes from the hosting activity's
                // canReview.
                intent.putExtra("key-lodge-review-status", getBaseActivity().canReview());
                intent.putExtra("key-lodge-data", (Serializable)lodgeList);
                intent.putExtra("key-place-data", placeData);
                startActivity(intent);
                
        }
    }
}
