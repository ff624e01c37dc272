/*
 * Shows one lodge's details: a collapsing app bar bound to the lodge and its region, and a list
 * built from rows loaded from the local database. initObjects runs two chained background queries,
 * room types first and then reviews and ratings, and each fills the same lodge object before
 * initRecycler turns it into typed items for LodgeDetailAdapter. An app bar offset listener flips
 * isActionItemVisible and invalidates the options menu, so onCreateOptionsMenu inflates the lodge
 * menu only while the bar is fully collapsed. The comment button and the comment menu action both
 * go through reviewLodge, and an OK result from the comment screen reinitialises the activity and
 * reruns initObjects.
 */
package com.garvotia.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garvotia.app.LodgeCommentActivity;
import com.garvotia.app.LodgeDetailActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.LodgeDetailAdapter;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.databinding.LodgeDetailBinding;
import com.garvotia.app.dialog.ReviewsDialog;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.utils.BaseFragment;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.views.SpacedLodgeDetailDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the Interaction for its own adapter, so list clicks come back through onActionPerformed.
 */
public class DetailLodgeFragment extends BaseFragment<LodgeDetailActivity> implements Interaction<BaseItem> {

    private static final String TAG = "DBG_FragmentLodgeDetail";

    /**
     * Created once in initBinding and reused afterwards; initObjects and the handler both read it,
     * so they must run after initBinding.
     */
    private LodgeDetailBinding binding;
    /**
     * The lodge being shown, set only by newInstance; the background queries fill its rooms,
     * reviews and ratings in place.
     */
    private BaseLodgeData data;
    private PlaceData placeData;

    /**
     * Request code passed to startActivityForResult in reviewLodge and matched in
     * onActivityResult.
     */
    public static final int CODE_LODGE_COMMENT = 100;

    /**
     * data must be non-null, because toString is called on it for the log line.
     */
    public static DetailLodgeFragment newInstance(BaseLodgeData data, PlaceData placeData) {
        DetailLodgeFragment fragment = new DetailLodgeFragment();
        fragment.data = data;
        fragment.placeData = placeData;
        Logger.e(TAG, data.toString());
        return fragment;
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_lodge_detail;
    }

    @Override
    public boolean isBindingFragment() {
        return true;
    }

    @Override
    public LodgeDetailBinding initBinding(LayoutInflater inflater, ViewGroup group) {
        // The null check makes repeated calls return the same binding, so the lodge, handler and
        // region are bound only once.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, fragmentLayout(), group, false);
            binding.setLodge(data);
            // The layout receives the same main-thread handler that updates the subtitle.
            binding.setHandler(handler);
            binding.setRegion(getBaseActivity().getRegionItem());
        }
        return binding;
    }

    /**
     * Runs on the main looper, so the view can be touched here. Only message what 0 is handled,
     * and its obj must be a String for the subtitle; any other what is ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                binding.itemSubtitle.setText((String) msg.obj);
            }
        }
    };

    /**
     * Set on the first offset callback that sees it still at zero.
     */
    private int appbarScrollRange = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework does not call onCreateOptionsMenu for this fragment, and the
        // collapsed-state menu never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void initObjects() {
        // The bound toolbar must become the support action bar before the up button can be enabled
        // on it.
        getBaseActivity().setSupportActionBar(binding.toolbar);

        if (getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The second task is started from this task's onPostExecute, on the main thread, so the
        // review query begins only after the room query has returned. Both tasks use the thread
        // pool, and the same lodge object travels through both stages into initRecycler.
        new AsyncTask<BaseLodgeData, Void, BaseLodgeData>() {

            @Override
            protected BaseLodgeData doInBackground(BaseLodgeData... params) {
                // This local shadows the field but is the same object passed to execute, so
                // initRoom writes into the fragment's lodge.
                final BaseLodgeData data = params[0];
                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                    @Override
                    public void run(SQLiteDatabase database) {
                        DatabaseParams.Select select = new DatabaseParams.Select();
                        select.table = Constants.TABLE_ROOM_TYPES;
                        select.columns = Constants.COLUMNS_ROOM;
                        select.selection = Constants.ROOM_STAY_EAT_ID + " =?";
                        // The lodge id is bound as a selection argument rather than joined into
                        // the SQL text.
                        select.selectionArgs = new String[]{String.valueOf(data.id)};
                        data.initRoom(DatabaseUtils.select(database, select));
                    }
                });
                return data;
            }

            @Override
            protected void onPostExecute(BaseLodgeData baseLodgeData) {
                new AsyncTask<BaseLodgeData, Void, BaseLodgeData>() {

                    @Override
                    protected BaseLodgeData doInBackground(BaseLodgeData... params) {
                        final BaseLodgeData data = params[0];
                        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                            @Override
                            public void run(SQLiteDatabase database) {
                                DatabaseParams.Select select = new DatabaseParams.Select();
                                select.table = Constants.TABLE_STAY_EAT_REVIEW;
                                select.columns = Constants.COLUMNS_REVIEW;
                                select.selection = Constants.REVIEW_STAY_EAT_ID + " =?";
                                select.selectionArgs = new String[]{String.valueOf(data.id)};
                                // The same select (review table filtered by this lodge's id) is
                                // run twice, once for initReview and once for initRating.
                                data.initReview(DatabaseUtils.select(database, select));
                                // The ratings shown are the averages of the reviews listed.
                                data.initRating(DatabaseUtils.select(database, select));
                            }
                        });
                        return data;
                    }

                    @Override
                    protected void onPostExecute(BaseLodgeData baseLodgeData) {
                        super.onPostExecute(baseLodgeData);
                        // Runs on the main thread once both queries are done, so building and
                        // attaching the list here is allowed.
                        initRecycler(baseLodgeData);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseLodgeData);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);

        binding.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reviewLodge();
            }
        });

        //to show the action bar menu items as soon as app bar is slide up and toolbar is the actual one visible
        // not after a state change occurs
        //this enables, a state flow in life cycle of activity as actually in onCreateOptionsMenu() while scrolling up and down
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Cached only while zero, so a first callback that reports a range of zero leaves
                // it to be taken again on the next callback.
                if(appbarScrollRange == 0){
                    appbarScrollRange = appBarLayout.getTotalScrollRange();
                }

                Logger.e("APPBAR_DBG_FragmentLodgeDetail", "*** offset - call: scroll range: " + appBarLayout.getTotalScrollRange()
                        + ", vertical offset: " + Math.abs(verticalOffset));
                Logger.e("APPBAR_DBG_FragmentLodgeDetail", "offset reached, bool: " + (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)));
                // verticalOffset runs from 0 down to minus the total range as the bar collapses.
                // With a range of 300, an offset of -300 counts as fully collapsed, while -120
                // does not.
                if(appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)){
                    Logger.e("APPBAR_DBG_FragmentLodgeDetail", "*** reached offset - call invalidate action bar?");
                    // The flag is set before invalidating, so the rebuilt menu in
                    // onCreateOptionsMenu sees the collapsed state.
                    isActionItemVisible = true;
                    getBaseActivity().invalidateOptionsMenu(); //offset reached the visible one, reflect changes
                }
                else if(isActionItemVisible){ // if the offset has just crossed the toolbar after being on custom one
                    Logger.e("APPBAR_DBG_FragmentLodgeDetail", "*** offset crossed - call invalidate action bar?");
                    isActionItemVisible = false;
                    getBaseActivity().invalidateOptionsMenu();
                }
            }
        });
    }

    /**
     * Shared by the offset listener, which writes it, and onCreateOptionsMenu, which reads it.
     */
    private boolean isActionItemVisible = false;

    /**
     * Kept so that repeated initRecycler calls, such as those after a review is saved, add the
     * spacing decoration only once.
     */
    private SpacedLodgeDetailDecoration spacingDecoration;

    /**
     * Only when the activity allows reviewing does it open the comment screen, passing both the
     * lodge and the place as extras. The outcome returns through onActivityResult with
     * CODE_LODGE_COMMENT.
     */
    public void reviewLodge(){
        if(getBaseActivity().isCanReview()){
            Intent intent = getBaseActivity().getBundledIntent(LodgeCommentActivity.class);
            intent.putExtra("key-lodge-data", data);
            intent.putExtra("key-place-data", placeData);
            startActivityForResult(intent, CODE_LODGE_COMMENT);
        } else { // show denied message as a snack
            // getView must be non-null here, so this is only valid while the fragment's view
            // exists.
            Snackbar.make(getView(), R.string.denied_lodge_comment, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Logger.e("APPBAR_DBG_FragmentLodgeDetail", ":onPrepareOptionsMenu called");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes the items from the previous build, so the menu is empty unless
        // the bar is collapsed.
        menu.clear();
        if(isActionItemVisible) {
            Logger.e("APPBAR_DBG_FragmentLodgeDetail", ":MENU inflating options menu");
            inflater.inflate(R.menu.lodge_menu, menu);
        }
        else
            Logger.e("APPBAR_DBG_FragmentLodgeDetail", ":MENU inflated nothing");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu's comment item takes the same path as the comment button. The superclass result
        // is still returned, so the item is not marked as consumed here.
        if (item.getItemId() == R.id.comment) {
            reviewLodge();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the comment screen is handled; cancelled results and other
        // request codes do nothing beyond super.
        if (requestCode == CODE_LODGE_COMMENT && resultCode == Activity.RESULT_OK) {
            Logger.e("call to on activity result, lodge detail, result ok");
            Logger.e("intent data: "+ data.getStringExtra("sync_status"));
            // sync_status is compared ignoring case. Any value other than the two known ones shows
            // no toast, but the reload below still runs.
            if(data.getStringExtra("sync_status").equalsIgnoreCase("sync_successful")) {
                Toast.makeText(getActivity(), getString(R.string.comment_sync_successful), Toast.LENGTH_LONG).show();
            } else if(data.getStringExtra("sync_status").equalsIgnoreCase("sync_pending")){
                Toast.makeText(getActivity(), getString(R.string.comment_sync_pending), Toast.LENGTH_LONG).show();
            }
            // After the activity is reinitialised, initObjects reruns both queries, so the new
            // review appears in the rebuilt list.
            getBaseActivity().init();
            initObjects();
        }
    }

    /**
     * Header, services and ratings rows always appear, while rooms and reviews appear only when
     * their lists are non-empty. For example, two rooms and no reviews give 8 items: header,
     * SERVICES, services, RATINGS, rating, ROOMS, room, room.
     */
    public void initRecycler(BaseLodgeData data) {
        List<BaseItem> items = new ArrayList<>();

        items.add(LodgeHeaderItem.create(data));
        items.add(LodgeSectionHeaderItem.create("SERVICES"));
        items.add(LodgeServiceIndicatorItem.create(data));

        items.add(LodgeSectionHeaderItem.create("RATINGS"));
        items.add(LodgeRatingIndicatorItem.create(data.ratingScore));

        if (data.roomList != null && !data.roomList.isEmpty()) {
            items.add(LodgeSectionHeaderItem.create("ROOMS"));
            for (BaseLodgeData.Room room : data.roomList) {
                items.add(LodgeRoomTypeItem.create(room));
            }
        }

        if (data.reviewList != null && !data.reviewList.isEmpty()) {
            items.add(LodgeSectionHeaderItem.create("REVIEWS"));
            // All reviews share one item, unlike rooms, which get one item each. That item's
            // more_reviews click opens the full dialog.
            items.add(LodgeReviewItem.create(data.reviewList));
        }

        // A fresh adapter is built on each call, with this fragment as its click receiver.
        LodgeDetailAdapter adapter = new LodgeDetailAdapter(getContext(), items, this);
        binding.lodgeDetailsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        if (spacingDecoration == null) {
            spacingDecoration = new SpacedLodgeDetailDecoration(getContext());
            binding.lodgeDetailsRecycler.addItemDecoration(spacingDecoration);
        }
        binding.lodgeDetailsRecycler.setAdapter(adapter);
    }

    /**
     * Only the more_reviews resource is handled. For it, object must be a LodgeReviewItem or the
     * cast fails.
     */
    @Override
    public void onActionPerformed(BaseItem object, int action, int resourceId, int position) {
        switch (resourceId) {
            case R.id.more_reviews: {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // The root supplies layout params, but the view is not attached to it, because the
                // dialog takes ownership of it.
                View moreReviewView = inflater.inflate(R.layout.dialog_review, (ViewGroup) binding.getRoot(), false);

                RecyclerView reviewRecycler = moreReviewView.findViewById(R.id.reviews_recycler);
                reviewRecycler.setAdapter(new ReviewsDialog.ReviewListAdapter(
                        getContext(),
                        ((LodgeReviewItem) object).getReviewList()));

                Toolbar toolbar = moreReviewView.findViewById(R.id.toolbar);
                toolbar.setTitle("Reviews");
                toolbar.setSubtitle(data.name);
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

                final AlertDialog reviewDialog = new AlertDialog.Builder(getActivity())
                        .setView(moreReviewView)
                        .create();
                // The width is set after create, since the dialog's window is used here for its
                // size.
                reviewDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // The navigation arrow dismisses the dialog. The listener is set after the dialog
                // exists because it captures reviewDialog.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reviewDialog.dismiss();
                    }
                });

                reviewDialog.show();
                break;
            }
        }
    }


    //ViewTypes
    public static class LodgeHeaderItem implements BaseItem {
        /**
         * The whole lodge; the header row reads its fields.
         */
        public BaseLodgeData data;

        public static LodgeHeaderItem create(BaseLodgeData data) {
            LodgeHeaderItem object = new LodgeHeaderItem();
            object.data = data;
            return object;
        }

        @Override
        public int getType() {
            // Each item type returns one of the adapter's view-type constants, which is how the
            // adapter picks the row layout for that item.
            return LodgeDetailAdapter.VIEW_TYPE_HEADER_ITEM;
        }
    }

    public static class LodgeServiceIndicatorItem implements BaseItem {
        public BaseLodgeData data;

        public static LodgeServiceIndicatorItem create(BaseLodgeData data) {
            LodgeServiceIndicatorItem object = new LodgeServiceIndicatorItem();
            object.data = data;
            return object;
        }

        @Override
        public int getType() {
            return LodgeDetailAdapter.VIEW_TYPE_SERVICE_INDICATOR_ITEM;
        }
    }

    public static class LodgeRatingIndicatorItem implements BaseItem {
        /**
         * Holds the lodge's rating score taken from data.ratingScore.
         */
        public BaseLodgeData.RatingScore review;

        public static LodgeRatingIndicatorItem create(BaseLodgeData.RatingScore review) {
            LodgeRatingIndicatorItem object = new LodgeRatingIndicatorItem();
            object.review = review;
            return object;
        }

        @Override
        public int getType() {
            return LodgeDetailAdapter.VIEW_TYPE_RATING_SUMMARY_ITEM;
        }
    }

    public static class LodgeRoomTypeItem implements BaseItem {
        /**
         * One room per item; initRecycler adds one of these for each room.
         */
        public BaseLodgeData.Room room;

        public static LodgeRoomTypeItem create(BaseLodgeData.Room room) {
            LodgeRoomTypeItem object = new LodgeRoomTypeItem();
            object.room = room;
            return object;
        }

        @Override
        public int getType() {
            return LodgeDetailAdapter.VIEW_TYPE_ROOM_ITEM;
        }
    }

    public static class LodgeReviewItem implements BaseItem {
        /**
         * Package-private. It is read through getReviewList when the reviews dialog is built.
         */
        List<BaseLodgeData.Review> review;

        public List<BaseLodgeData.Review> getReviewList() {
            return review;
        }

        public static LodgeReviewItem create(List<BaseLodgeData.Review> review) {
            LodgeReviewItem object = new LodgeReviewItem();
            object.review = review;
            return object;
        }

        @Override
        public int getType() {
            return LodgeDetailAdapter.VIEW_TYPE_REVIEW_ITEM;
        }
    }

    public static class LodgeSectionHeaderItem implements BaseItem {
        /**
         * Section title text such as "ROOMS", passed as a literal by initRecycler.
         */
        public String header;

        public static LodgeSectionHeaderItem create(String header) {
            LodgeSectionHeaderItem object = new LodgeSectionHeaderItem();
            object.header = header;
            return object;
        }

        @Override
        public int getType() {
            return LodgeDetailAdapter.VIEW_TYPE_SECTION_HEADER_ITEM;
        }
    }
}
