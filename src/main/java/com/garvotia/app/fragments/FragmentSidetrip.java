/*
 * Lists the side trips of one place inside the place-details screen. newInstance stores the place
 * both in a field and in the arguments. onActivityCreated restores the place from the arguments if
 * needed and runs SidetripQueryTask on the thread-pool executor. onTaskFinished keeps the task's
 * result and fills the recycler. Taps on an item's image or mountain-finder button open new
 * activities that use the stored place name as their title.
 */
package com.garvotia.app.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.garvotia.app.CardImageActivity;
import com.garvotia.app.MountainFinderActivity;
import com.garvotia.app.PlaceDetailsActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.PlaceDetailsFragmentAdapter;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.asynctask.SidetripQueryTask;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.pojo.SidetripData;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.utils.BasePlaceDetailSearchFragment;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.views.SimpleItemDecoration;

import java.io.Serializable;
import java.util.List;

public class FragmentSidetrip extends BasePlaceDetailSearchFragment<PlaceDetailsActivity> implements TaskCallback<List<SidetripData>>, Interaction<SidetripData> {

	private static final String TAG = "FragmentSidetrip";

	@BindView(R.id.sidetrip_recycler)
	RecyclerView tripRecycler;

	/**
	 * Set by newInstance, or read back from the arguments in onActivityCreated when the fragment
	 * was recreated without it.
	 */
	private PlaceData placeData;
	/**
	 * The last task result, which the image viewer receives as a whole list rather than only the
	 * tapped item.
	 */
	private List<SidetripData> sidetripData;

    public static FragmentSidetrip newInstance(PlaceData placeData) {
		FragmentSidetrip fragmentSidetrip = new FragmentSidetrip();

		Logger.e(TAG, "place data: " + placeData);

		// Kept in the arguments bundle as well, so a fragment the framework recreates still has it.
		fragmentSidetrip.placeData = placeData;
		Bundle args = new Bundle();
		args.putSerializable("place_data", (Serializable) placeData);
		fragmentSidetrip.setArguments(args);
		return fragmentSidetrip;
	}

	@Override
	public ContextBuilder contextBuilder() {
		return new ContextBuilder(ContextBuilder.FRAGMENT_SIDETRIP);
	}

	@Override
	public int fragmentLayout() {
		return R.layout.fragment_sidetrip;
	}

	@Override
	public void onTaskExecution() {
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (placeData == null && getArguments() != null) {
			placeData = (PlaceData) getArguments().getSerializable("place_data");
		}
		// THREAD_POOL_EXECUTOR lets this query run alongside other AsyncTasks instead of waiting
		// in the default serial queue.
		new SidetripQueryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, placeData);
	}

	@Override
	public void onTaskFinished(List<SidetripData> result) {
		sidetripData = result;
		Logger.e(TAG, "******************************");
		Logger.e(TAG, "TASK RESULT:\n");
		Logger.e(TAG, result.toString());
		Logger.e(TAG, "******************************");

		tripRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

		// This fragment is passed as the Interaction, so item taps arrive in onActionPerformed.
		PlaceDetailsFragmentAdapter<SidetripData> tripAdapter = new PlaceDetailsFragmentAdapter<>(
				getContext(), result, getBaseActivity().getRegionItem(), this);

        SimpleItemDecoration decoration = new SimpleItemDecoration(getContext(), R.dimen.no_dp);
        decoration.enableDivider(Color.WHITE);

		tripRecycler.addItemDecoration(decoration);
		tripRecycler.setAdapter(tripAdapter);
	}

	@Override
	public void onActionPerformed(SidetripData data, int placeAction, int viewId, int imagePosition) {
		Intent intent;
		// The clicked view id picks the action. A tap on the card itself does nothing, and ids not
		// listed here are ignored.
		switch (viewId) {
			case R.id.card_main_container:
				break;

			case R.id.item_image_container:
				intent = getBaseActivity().getBundledIntent(CardImageActivity.class);
				// The tapped image position goes along with the full side-trip list and a flag
				// that marks this fragment as the source.
				intent.putExtra("image_position", imagePosition);
				intent.putExtra("key-sidetrip", (Serializable) sidetripData);
				intent.putExtra("image_from", CardImageActivity.FROM_SIDETRIP_FRAGMENT);
				intent.putExtra("page_title", placeData.getName());
				startActivity(intent);
				break;

			case R.id.mountain_finder_button:
				intent = getBaseActivity().getBundledIntent(MountainFinderActivity.class);
				Logger.e(TAG, "mf:\n " + data.mountainFinder);
				// Only the tapped item's mountain finder data is passed, with the place name as
				// the toolbar title.
				intent.putExtra("mountain_finder", data.mountainFinder);
				intent.putExtra("toolbar_title", placeData.getName());
				startActivity(intent);
				break;
		}
	}

}
