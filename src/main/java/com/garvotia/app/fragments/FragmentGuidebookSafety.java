/*
 * Shows a two-column grid of guidebook or safety entries for the host activity's current region.
 * The factory stores the type and its loading text both in fields and in the arguments, and
 * onAttach restores them from the arguments when the fields are empty after re-creation.
 * onActivityCreated sets the title and loading text and starts GuidebookSafetyMenuTask. That task
 * reports back through onTaskExecution, which shows the loading panel, and onTaskFinished, which
 * builds the grid. The first rendered item can anchor a showcase, and tapping an item opens the
 * detail screen with just that item.
 */
package com.garvotia.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.garvotia.app.GuidebookSafetyDetailActivity;
import com.garvotia.app.MainActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.GuidebookSafetyMenuAdapter;
import com.garvotia.app.adapters.ItineraryListChoiceAdapter;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.asynctask.GuidebookSafetyMenuTask;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.BaseSearchFragment;
import com.garvotia.app.utils.HoneyShowcaseBuilder;
import com.garvotia.app.utils.views.SimpleItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FragmentGuidebookSafety extends BaseSearchFragment<MainActivity> implements
        TaskCallback<List<BaseGuideSafety>>, Interaction<BaseGuideSafety>, ItineraryListChoiceAdapter.RecyclerItemRenderCallback
{
    public static String FRAGMENT_TAG_G = "guidebook-fragment";
    public static String FRAGMENT_TAG_S = "safety-fragment";

    private static final String TAG = "FragmentGuidebookSafety";

    /**
     * Compared case-insensitively with "Guidebook" throughout. Any other value is treated as
     * safety for the loading text, search context and title.
     */
    @BaseGuideSafety.What
    private String type;
    /**
     * Resolved from string resources at creation and copied into the arguments, so onAttach can
     * restore it without a Context.
     */
    private String loadingMessage;

    private List<BaseGuideSafety> dataList;
    @BindView(R.id.item_listing) RecyclerView listingWidget;

    private BaseActivity mActivity;
    /**
     * Lets only the first onItemRendered call consider a showcase. Later renders do nothing.
     */
    private boolean isInitialRender = true;
    private HoneyShowcaseBuilder builder;

    /**
     * type and loadingMessage are set here and kept in the arguments, so instances need this factory.
     * type must be non-null because equalsIgnoreCase is called on it.
     */
    public static FragmentGuidebookSafety newInstance(Context context, @BaseGuideSafety.What String type) {

        FragmentGuidebookSafety fragmentGuidebookSafety = new FragmentGuidebookSafety();
        fragmentGuidebookSafety.type = type;
        // For example, "guidebook" selects loading_guidebook, and "Safety" or any other value
        // selects loading_safety.
        if(type.equalsIgnoreCase("Guidebook")) {
            fragmentGuidebookSafety.loadingMessage = context.getString(R.string.loading_guidebook);
        }else {
            fragmentGuidebookSafety.loadingMessage = context.getString(R.string.loading_safety);
        }
        Bundle args = new Bundle();
        // These keys must match the ones onAttach reads back.
        args.putString("type", type);
        args.putString("loading_message", fragmentGuidebookSafety.loadingMessage);
        fragmentGuidebookSafety.setArguments(args);
        return fragmentGuidebookSafety;
    }

    @Override
    public int fragmentLayout() {
        return R.layout.view_item_listing;
    }

    @Override
    public ContextBuilder contextBuilder() {
        // Any type other than "Guidebook" (case-insensitive) gets FRAGMENT_SAFETY.
        if(type.equalsIgnoreCase("Guidebook")) {
            return new ContextBuilder(ContextBuilder.FRAGMENT_GUIDEBOOK);
        }else {
            return new ContextBuilder(ContextBuilder.FRAGMENT_SAFETY);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With a null type nothing loads: no title, no loading text, no task.
        if(type != null) {
            if (getBaseActivity().getSupportActionBar() != null) {
                if (type.equalsIgnoreCase("Guidebook")) {
                    // The title shows type exactly as passed, so "guidebook" appears in lower
                    // case.
                    getBaseActivity().getSupportActionBar().setTitle(type);
                } else {
                    getBaseActivity().getSupportActionBar().setTitle("Safety");
                }
            }

            if (getActivity() != null) {
                // Searches the activity's window rather than this fragment's view for the loading
                // text.
                TextView progressMessage = ButterKnife.findById(getActivity(), R.id.loading_message);
                progressMessage.setText(loadingMessage);
            }

            // Passing this as the callback routes progress to onTaskExecution and the result to
            // onTaskFinished.
            GuidebookSafetyMenuTask task = new GuidebookSafetyMenuTask(getContext(), type, this,
                    getBaseActivity().getRegionItem());
            task.execute();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null if the host is not a BaseActivity, and then initAdapter leaves the
        // loading panel as it is.
        if(context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
        // Fields are empty when the system rebuilds the fragment, but its arguments survive, so
        // both values are read back from them.
        if(type == null && getArguments() != null) {
            type = getArguments().getString("type");
            loadingMessage = getArguments().getString("loading_message");
        }
    }

    @Override
    public void onTaskExecution() {

        if(getActivity() != null) {
            // View changes are posted to the UI thread whatever thread calls this callback.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View loadingSection = ButterKnife.findById(getActivity(),
                            R.id.loading_container);
                    loadingSection.setVisibility(View.VISIBLE);
                    listingWidget.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onTaskFinished(List<BaseGuideSafety> result) {
        // The list is also stored in dataList, but an item tap builds its own one-item list
        // instead.
        dataList = result;
        initAdapter(result);
    }

    public void initAdapter(List<BaseGuideSafety> result) {
        // the pages may arrive after the user has left this screen
        if (!isAdded()) return;

        if(mActivity != null) {
            View loadingSection = ButterKnife.findById(mActivity,
                    R.id.loading_container);
            loadingSection.setVisibility(View.GONE);
        }
        listingWidget.setVisibility(View.VISIBLE);

        // A span count of 2 in the decoration matches the two columns of the GridLayoutManager
        // below.
        listingWidget.addItemDecoration(new SimpleItemDecoration(getContext(), R.dimen.margin_standard,
                true, true, 2));
        listingWidget.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // The adapter reports taps to onActionPerformed and item renders to onItemRendered, both
        // on this fragment.
        GuidebookSafetyMenuAdapter adapter = new GuidebookSafetyMenuAdapter(getContext(), result, this);
        adapter.setRenderCallback(this);
        listingWidget.setAdapter(adapter);

    }

    @Override
    public void onItemRendered(ViewDataBinding itemBinding) {
        if (isInitialRender) {
            // The flag is cleared before the preference check, so later renders never retry even
            // when no showcase was shown.
            isInitialRender = false;
            if(type.equalsIgnoreCase("Guidebook")) {
                if (!getBaseActivity().getPreference().isGuidebookItemShowcased()) {
                    builder = new HoneyShowcaseBuilder(getBaseActivity());
                    builder.setShowcasePage(HoneyShowcaseBuilder.SHOWCASE_GUIDEBOOK_LISTING);
                    // The showcase points at the root view of the first rendered item.
                    builder.setTarget(new ViewTarget(itemBinding.getRoot()));
                    getBaseActivity().setActiveShowcase(builder.getShowcase());
                    getBaseActivity().getActiveShowcase().show();
                }
            }
            if(type.equalsIgnoreCase("Saftey")) {
                if (!getBaseActivity().getPreference().isSafetyItemShowcased()) {
                    builder = new HoneyShowcaseBuilder(getBaseActivity());
                    builder.setShowcasePage(HoneyShowcaseBuilder.SHOWCASE_SAFETY_LISTING);
                    builder.setTarget(new ViewTarget(itemBinding.getRoot()));
                    getBaseActivity().setActiveShowcase(builder.getShowcase());
                    getBaseActivity().getActiveShowcase().show();
                }
            }
        }
    }

    @Override
    public void onActionPerformed(BaseGuideSafety item, int action, int identifier,
                                  int adapterItemPosition)
    {
        // Only identifier -1 opens the detail screen; any other identifier is ignored.
        if(identifier == -1) {
            Intent intent = getBaseActivity().getBundledIntent(GuidebookSafetyDetailActivity.class);
            List<BaseGuideSafety> dataList = new ArrayList<>();
            dataList.add(item);
            // The detail screen receives a one-element ArrayList with position 0, so it shows only
            // the tapped entry.
            intent.putExtra("key_guidebook_safety", (Serializable)dataList);
            intent.putExtra("item_position", 0);
            startActivity(intent);
        }
    }
}
