/*
 * Shows one attraction's detail page: a toolbar and a list made of the attraction itself followed
 * by its placecards. initBinding inflates the layout once and fills it with the attraction data,
 * the main-thread handler and the region item; initObjects then reads, on a background thread, the
 * ids of placecards related to the attraction's place and hands them to PlacecardListTask with
 * this fragment as callback. onTaskFinished wraps the attraction and each card as list items,
 * builds the adapter and sets up the recycler view. Messages sent to the handler, which the
 * binding and adapter are both given, update the title or apply formatted HTML text, and pressing
 * a card image opens CardImageActivity.
 */
package com.garvotia.app.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.garvotia.app.AttractionDetailActivity;
import com.garvotia.app.CardImageActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.AttractionDetailsAdapter;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.asynctask.PlacecardListTask;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.databinding.AttractionsPageBinding;
import com.garvotia.app.pojo.AttractionsData;
import com.garvotia.app.pojo.DataPlacecard;
import com.garvotia.app.utils.BaseFragment;
import com.garvotia.app.utils.BindingUtils;
import com.garvotia.app.utils.views.SimpleItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class DetailAttractionFragment extends BaseFragment<AttractionDetailActivity> implements Interaction<BaseItem>, TaskCallback<List<DataPlacecard>> {

    /**
     * Handler message code for replacing the title text with the String in msg.obj.
     */
    public static final int MSG_PLACE_TITLE = 0;

    private static final String ARG_ATTRACTION = "attraction";

    private AttractionsPageBinding binding;

    private AttractionsData data;

    /**
     * Placecards shown in the list, in result order; sent whole to CardImageActivity. Stays null
     * until a non-empty result arrives.
     */
    private List<DataPlacecard> cardList;

    public static DetailAttractionFragment newInstance(AttractionsData data) {
        DetailAttractionFragment detailAttractionFragment = new DetailAttractionFragment();
        detailAttractionFragment.data = data;
        Bundle args = new Bundle();
        args.putSerializable(ARG_ATTRACTION, data);
        detailAttractionFragment.setArguments(args);
        return detailAttractionFragment;
    }

    @Override
    public AttractionsPageBinding initBinding(LayoutInflater inflater, ViewGroup container) {

        // Inflation happens only on the first call; later calls reuse the same binding, so the
        // data set here is not refreshed.
        if (binding == null) {
            // A fragment the system recreates has only its arguments.
            if (data == null) data = (AttractionsData) getArguments().getSerializable(ARG_ATTRACTION);
            binding = DataBindingUtil.inflate(inflater, fragmentLayout(), container, false);
            binding.setAttractions(data);
            binding.setHandler(handler);
            binding.setRegion(getBaseActivity().getRegionItem());
        }

        return binding;
    }

    @Override
    public void initObjects() {
        // Requires initBinding to have run, because the place id is read from the binding when the
        // task is started.
        new AsyncTask<Long, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(final Long... params) {
                final Long placeId = params[0];
                final List<String> placecardIds = new ArrayList<>();

                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                    @Override
                    public void run(SQLiteDatabase db) {
                        DatabaseParams.Select select = new DatabaseParams.Select();
                        select.table = Constants.TABLE_PLACECARD_RELATION;
                        select.columns = new String[]{Constants.RELATION_PLACECARD_ID, Constants.RELATION_LOCATION};
                        select.selection = Constants.RELATION_PLACE_ID + " =?";
                        select.selectionArgs = new String[]{String.valueOf(placeId)};

                        Cursor cursor = DatabaseUtils.select(db, select);

                        try {
                            // On an empty cursor moveToFirst leaves it after the last row, so the
                            // loop is skipped and an empty id list is returned.
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {

                                String id = cursor.getString(cursor.getColumnIndex(Constants.RELATION_PLACECARD_ID));
                                placecardIds.add(id);

                                cursor.moveToNext();
                            }
                        } finally {
                            // Closed in finally so an exception while reading rows does not leak
                            // the cursor.
                            cursor.close();
                        }

                    }
                });
                return placecardIds;
            }

            @Override
            protected void onPostExecute(List<String> ids) {
                super.onPostExecute(ids);
                // onPostExecute runs on the main thread; the ids go to PlacecardListTask, whose
                // callback is this fragment.
                new PlacecardListTask(DetailAttractionFragment.this).execute(ids);
            }
        }.execute(binding.getAttractions().getPlaceId());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the toolbar's home button.
        setHasOptionsMenu(true);

        // The binding's toolbar becomes the activity's action bar, shown with a back arrow when
        // the action bar is present.
        getBaseActivity().setSupportActionBar(binding.toolbar);
        if (getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getBaseActivity().getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        }
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_attraction_details;
    }

    @Override
    public boolean isBindingFragment() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the whole activity; the item is still passed on to the superclass.
            getBaseActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskExecution() {
        //do nothing
    }

    @Override
    public void onTaskFinished(List<DataPlacecard> result) {
        List<BaseItem> dataList = new ArrayList<>();
        // The attraction item always comes first, so card i sits at list position i + 1; for
        // example, three cards give a four-item list.
        dataList.add(AttractionItem.create(data));

        // cardList is replaced only when there are cards; on an empty result the loop adds nothing
        // and the previous value, null at first, remains.
        if (!result.isEmpty()) {
            cardList = new ArrayList<>();
        }

        for (DataPlacecard placecard : result) {
            placecard.canRemove = false;
            cardList.add(placecard);
            dataList.add(CardItem.create(placecard));
        }

        AttractionDetailsAdapter adapter = new AttractionDetailsAdapter(getContext(), this, dataList, getBaseActivity().getRegionItem());
        adapter.setHandler(handler);

        // Items are separated by a white divider using the no_dp dimension.
        SimpleItemDecoration itemDecoration = new SimpleItemDecoration(getContext(), R.dimen.no_dp);
        itemDecoration.enableDivider(Color.WHITE);
        binding.attractionsRecycler.addItemDecoration(itemDecoration);

        binding.attractionsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.attractionsRecycler.setAdapter(adapter);
    }

    /**
     * Bound to the main looper, so messages sent from any thread update views on the UI thread; it
     * is handed to both the binding and the adapter.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLACE_TITLE:
                    String text = (String) msg.obj;
                    binding.itemTitle.setText(text);
                    break;
                // HTML text prepared by BindingUtils
                case BindingUtils.MSG_TEXT_FORMAT:
                    HtmlSpanner spanner = new HtmlSpanner();
                    BindingUtils.Result result = (BindingUtils.Result) msg.obj;
                    // HtmlSpanner turns the HTML string into styled text before it is set on the
                    // target view.
                    result.view.setText(spanner.fromHtml(result.format));
                    break;
            }
        }
    };

    @Override
    public void onActionPerformed(BaseItem item, int action, int resourceId, int position) {
        // Only the image container with action 0 opens the image viewer; every other combination
        // is ignored.
        switch (action) {
            case Interaction.ACTION_PRESS:
                switch (resourceId) {
                    case R.id.item_image_container:
                        Intent intent = getBaseActivity().getBundledIntent(CardImageActivity.class);
                        int imagePosition = cardList.indexOf(item);

                        // The extras carry the page title, the full card list as Serializable, the
                        // position found for the pressed item and the marker that the request
                        // comes from the placecard screen; the Serializable cast holds because
                        // cardList is always built as an ArrayList.
                        intent.putExtra("page_title", data.name);
                        intent.putExtra("key-data-placecard", (Serializable) cardList);
                        intent.putExtra("image_position", imagePosition);
                        intent.putExtra("image_from", CardImageActivity.FROM_PLACECARD_FRAGMENT);

                        startActivity(intent);
                        break;
                }

        }
    }

    /**
     * List item wrapping the attraction, always of the adapter's attraction view type.
     */
    public static class AttractionItem implements BaseItem {
        public AttractionsData attractionsData;

        public static AttractionItem create(AttractionsData data) {
            AttractionItem attractionItem = new AttractionItem();
            attractionItem.attractionsData = data;
            return attractionItem;
        }

        public AttractionsData getAttractionsData() {
            return attractionsData;
        }

        @Override
        public int getType() {
            return AttractionDetailsAdapter.VIEW_TYPE_ATTRACTION_ITEM;
        }
    }

    /**
     * List item wrapping one placecard; its type is whatever the placecard itself reports, so
     * different cards can report different types.
     */
    public static class CardItem implements BaseItem {
        public DataPlacecard cardInfo;

        public static CardItem create(DataPlacecard cardInfo) {
            CardItem cardItem = new CardItem();
            cardItem.cardInfo = cardInfo;
            return cardItem;
        }

        public DataPlacecard getCardInfo() {
            return cardInfo;
        }

        @Override
        public int getType() {
            return cardInfo.getType();
        }
    }
}
