/*
 * Shows a place's about page as a list of typed rows. initObjects starts PlaceAboutTask for the
 * place id. onTaskFinished stores the result and posts an AboutItemRunnable, which is given both
 * the data and operationsHandler. The handler acts only while the fragment is still referenced and
 * added: for MSG_ITEMS it stores the item list and calls initListing to attach the adapter, and
 * for MSG_STATUS it only logs. Clicks come back through onActionPerformed, keyed by resource id,
 * to report analytics or open attraction or mountain finder screens.
 */
package com.garvotia.app.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.garvotia.app.AttractionDetailActivity;
import com.garvotia.app.MountainFinderActivity;
import com.garvotia.app.PlaceDetailsActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.PlaceDetailsFragmentAdapter;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.asynctask.PlaceAboutTask;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.pojo.AttractionsData;
import com.garvotia.app.pojo.MountainFinderData;
import com.garvotia.app.pojo.PlaceAbout;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BasePlaceDetailSearchFragment;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.runnable.AboutItemRunnable;
import com.garvotia.app.utils.views.SpacedAboutItemDecoration;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentAbout extends BasePlaceDetailSearchFragment<PlaceDetailsActivity> implements
        TaskCallback<PlaceAbout>, Interaction<BaseItem>{

    /**
     * ButterKnife fills this from the view with id about_listing in the fragment's layout.
     */
    @BindView(R.id.about_listing)
    RecyclerView aboutListing;

    PlaceData placeData;
    PlaceAbout data;
    /**
     * Null until the handler receives MSG_ITEMS; initListing and the handler both dereference it.
     */
    List<BaseItem> itemList;

    public final static String TAG = "FragmentAbout";

    /**
     * placeData must be non-null, since initObjects and every click path read its id or name.
     */
    public static FragmentAbout instance(PlaceData placeData) {
        FragmentAbout fragment = new FragmentAbout();
        fragment.placeData = placeData;
        Logger.e(TAG, "place data:\n" + placeData);
        return fragment;
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_about;
    }

    @Override
    public void initObjects() {
        // The layout manager is set before the task starts, so the list is ready when the adapter
        // arrives.
        aboutListing.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment is passed as the task's callback, so the result comes back to
        // onTaskFinished.
        PlaceAboutTask task = new PlaceAboutTask(this, placeData.getId());
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void restoreObjects(Bundle savedInstanceState) {
    }

    @Override
    public void saveObjects(Bundle outState) {
        // The cast requires the list to be Serializable, and so does each item in it when the
        // state is written.
        outState.putSerializable("key-about", (Serializable) itemList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public ContextBuilder contextBuilder() {
        return new ContextBuilder(ContextBuilder.FRAGMENT_ABOUT_PLACE);
    }

    /**
     * Must be called only after itemList is set. Each call adds another spacing decoration before
     * setting a new adapter.
     */
    public void initListing() {
        Logger.e("FragmentAbout_initListing", "itemList size: "+ itemList.size());
        for(BaseItem item : itemList){
            Logger.e("FragmentAbout_initListing", "item ---> "+ item);
        }
        Logger.e(TAG, "******************************");
        Logger.e(TAG, "TASK RESULT:\n");
        Logger.e(TAG, itemList.toString());
        Logger.e(TAG, "******************************");
        PlaceDetailsFragmentAdapter adapter = new PlaceDetailsFragmentAdapter(getContext(), itemList,
                getBaseActivity().getRegionItem(),this);
        SpacedAboutItemDecoration decoration = new SpacedAboutItemDecoration(getContext());
        aboutListing.addItemDecoration(decoration);
        aboutListing.setAdapter(adapter);
    }

    @Override
    public void onTaskExecution() {
        Logger.e(TAG, "onTaskExecution: PlaceAbout deriving");
    }

    @Override
    public void onTaskFinished(PlaceAbout data) {
        this.data = data;
        Logger.e(TAG, "******************************");
        Logger.e(TAG, "TASK RESULT:\n");
        Logger.e(TAG, data.toString());
        Logger.e(TAG, "******************************");
        // The runnable is handed the handler as well, so the items it produces are delivered as
        // messages to handleMessage below.
        operationsHandler.post(new AboutItemRunnable(data, operationsHandler));
    }

    /**
     * The fragment is reached through a weak reference, which can be empty once the fragment is
     * gone.
     */
    private final OperationsHandler<FragmentAbout> operationsHandler = new OperationsHandler<FragmentAbout>(this) {
        @Override
        public void handleMessage(Message msg, WeakReference<FragmentAbout> ref) {
            // The reference must be live and the fragment added, so no list is built for a
            // detached fragment.
            if (ref.get() != null && ref.get().isAdded()) {
                FragmentAbout fragment = ref.get();
                switch (msg.what) {
                    case AboutItemRunnable.MSG_ITEMS:
                        // An unchecked cast: MSG_ITEMS must carry a List of BaseItem.
                        fragment.itemList = (List<BaseItem>) msg.obj;
                        Logger.e(TAG, "handleMessage: task finished");
                        Logger.e(TAG, "handleMessage: list size -> "+ fragment.itemList.size());
                        fragment.initListing();
                        break;

                    case AboutItemRunnable.MSG_STATUS:
                        String statusMessage = (String) msg.obj;
                        Logger.e(TAG, "handleMessage: task starting");
                        Logger.e(TAG, "handleMessage: message -> "+ statusMessage);
                        break;
                }
            }
        }
    };

    /**
     * The resource id fixes the item type: main_container requires an AttractionItem and
     * mountain_finder_button a MountainItem, or the casts fail. Ids not listed are ignored.
     */
    @Override
    public void onActionPerformed(BaseItem object, int action, int resourceId, int position) {
        Logger.e("DATA_DEBUG", "type: "+object.getClass().getSimpleName());
        switch (resourceId) {
            case R.id.about_info: { //clicked read more
                new AppAnalytics(getBaseActivity().getAnalytics())
                        .reportAboutViewedMore(placeData.getName());
                break;
            }
            case R.id.main_container: { // clicked attraction, send individual attraction data
                new AppAnalytics(getBaseActivity().getAnalytics())
                        .reportAttractionViewed(((AttractionItem) object).data.getName(), placeData.getName());

                Intent intent = getBaseActivity().getBundledIntent(AttractionDetailActivity.class);
                // The single attraction is wrapped in a one-element list, because attr_content
                // carries a list.
                List<AttractionsData> dataList = new ArrayList<>();
                dataList.add(((AttractionItem) object).data);
                intent.putExtra("attr_content", (Serializable) dataList);
                startActivity(intent);
                break;
            }
            case R.id.mountain_finder_button:
                new AppAnalytics(getBaseActivity().getAnalytics()).reportMountainFinderViewed(placeData.getName());
                Intent intent = getBaseActivity().getBundledIntent(MountainFinderActivity.class);
                intent.putExtra("toolbar_title", placeData.getName());
                // Reads the package-private data field of the mountain item directly.
                intent.putExtra("mountain_finder", ((MountainItem) object).data);
                startActivity(intent);
                break;
        }
    }

    //******************************  VIEW TYPES ******************************

    public static class SimpleHeader implements BaseItem {
        public String title;

        public SimpleHeader(String title) {
            this.title = title;
        }

        public static SimpleHeader create(String title) {
            return new SimpleHeader(title);
        }

        @Override
        public String toString() {
            return "Simple header: " + title;
        }

        @Override
        public int getType() {
            return PlaceDetailsFragmentAdapter.VIEW_TYPE_ABOUT_HEADER;
        }
    }

    public static class SimpleBody implements BaseItem {
        public String summary;
        public String about;
        /**
         * Starts collapsed for every new body item.
         */
        public boolean isExpanded = false;

        /**
         * summary and about must be non-null. Each non-overlapping pair of spaces becomes the HTML
         * entity &nbsp;. For example, "a    b" (four spaces) becomes "a&nbsp;&nbsp;b", and three
         * spaces become "&nbsp; " plus one plain space.
         */
        public SimpleBody(String summary, String about) {
            this.summary = summary.replace("  ", "&nbsp;");
            this.about = about.replace("  ", "&nbsp;");
        }

        public static SimpleBody create(String summary, String about) {
            return new SimpleBody(summary, about);
        }

        @Override
        public int getType() {
            return PlaceDetailsFragmentAdapter.VIEW_TYPE_ABOUT_BODY;
        }

        @Override
        public String toString() {
            return "Simple body";
        }
    }

    public static class MountainItem implements BaseItem {
        /**
         * Package-private; read directly by onActionPerformed when the mountain finder opens.
         */
        MountainFinderData data;

        public MountainItem(MountainFinderData data) {
            this.data = data;
        }

        public static MountainItem create(MountainFinderData data) {
            return new MountainItem(data);
        }


        @Override
        public String toString() {
            // Dereferences data, so logging a MountainItem requires non-null data.
            return "Mountain finder: " + data.getPhoto();
        }

        @Override
        public int getType() {
            return PlaceDetailsFragmentAdapter.VIEW_TYPE_ABOUT_MOUNTAIN_FINDER;
        }
    }

    public static class AttractionItem implements BaseItem {
        public AttractionsData data;
        /**
         * Defaults to false for every created attraction item.
         */
        public boolean isLastItem = false;

        public AttractionItem(AttractionsData data) {
            this.data = data;
        }

        public static AttractionItem create(AttractionsData data) {
            return new AttractionItem(data);
        }

        @Override
        public String toString() {
            // Like the other items' toString methods, this feeds the per-item log lines in
            // initListing.
            return "Attraction: " + data.getName();
        }

        @Override
        public int getType() {
            return PlaceDetailsFragmentAdapter.VIEW_TYPE_ABOUT_ATTRACTIONS;
        }
    }

    public static class ServiceItem implements BaseItem {
        /**
         * One service entry from the about data per row.
         */
        public PlaceAbout.Service data;

        public ServiceItem(PlaceAbout.Service data) {
            this.data = data;
        }

        public static ServiceItem create(PlaceAbout.Service data) {
            return new ServiceItem(data);
        }

        @Override
        public String toString() {
            return "Service: "+data.getName();
        }

        @Override
        public int getType() {
            return PlaceDetailsFragmentAdapter.VIEW_TYPE_ABOUT_SERVICES;
        }
    }

    public static class ServiceHeaderItem implements BaseItem {
        /**
         * Title text for the services header row.
         */
        public String title;

        public static ServiceHeaderItem create(String title){
            ServiceHeaderItem object = new ServiceHeaderItem();
            object.title = title;
            return object;
        }

        @Override
        public int getType() {
            return PlaceDetailsFragmentAdapter.VIEW_TYPE_ABOUT_SERVICES_HEADER;
        }
    }
}
