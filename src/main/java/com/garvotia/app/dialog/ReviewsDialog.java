/*
 * Shows a list of lodge reviews in a dialog with a toolbar. newInstance keeps the activity and the
 * list in fields and also stores the list in the arguments. onCreateDialog returns the prepared
 * AlertDialog or builds a new one. onActivityCreated falls back to the arguments when the data
 * field is empty, then sets a ReviewListAdapter on the RecyclerView, and the toolbar's back icon
 * dismisses the dialog.
 */
package com.garvotia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotia.app.R;
import com.garvotia.app.adapters.SimpleBindingViewHolder;
import com.garvotia.app.databinding.LodgeReviewBinding;
import com.garvotia.app.pojo.BaseLodgeData;

import java.io.Serializable;
import java.util.List;

public class ReviewsDialog extends DialogFragment {
    public static final String FRAGMENT_TAG = "tag-review-dialog";
    private static final String ARG_REVIEWS = "reviews";
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.reviews_recycler) RecyclerView reviewList;
    private Activity activity;
    private List<BaseLodgeData.Review> data;
    private AlertDialog dialog;

    public static ReviewsDialog newInstance(Activity activity, List<BaseLodgeData.Review> data) {
        ReviewsDialog dialog = new ReviewsDialog();
        dialog.activity = activity;
        // The dialog is built here, before the fragment is attached, from the caller's activity,
        // and onCreateDialog returns this same instance.
        dialog.dialog = new AlertDialog.Builder(dialog.activity).create();
        // The window takes the full width and only the height its content needs.
        dialog.dialog.getWindow().setLayout(-1, -2);
        dialog.data = data;
        Bundle args = new Bundle();
        // The cast needs the list's runtime type to be Serializable, or it throws
        // ClassCastException. onActivityCreated reads this stored copy when the data field is
        // null.
        args.putSerializable(ARG_REVIEWS, (Serializable) data);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog the system recreates has only its arguments, so its window is built again.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.getWindow().setLayout(-1, -2);
        }
        return dialog;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_review, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbar.setTitle("Reviews");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // data is null when the system created the fragment instead of newInstance, so the list
        // comes from the arguments.
        if (data == null) data = (List<BaseLodgeData.Review>) getArguments().getSerializable(ARG_REVIEWS);
        reviewList.setAdapter(new ReviewListAdapter(getContext(), data));
    }

    /**
     * Binds each review into list_item_lodge_user_reviews through data binding. The list must not
     * be null, because getItemCount reads its size.
     */
    public static class ReviewListAdapter extends RecyclerView.Adapter<SimpleBindingViewHolder> {
        private LayoutInflater inflater;
        private List<BaseLodgeData.Review> data;

        public ReviewListAdapter(Context context, List<BaseLodgeData.Review> data) {
            inflater = LayoutInflater.from(context);
            this.data = data;
        }

        @Override
        public SimpleBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LodgeReviewBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.list_item_lodge_user_reviews, parent, false);
            // The holder keeps the binding, which onBindViewHolder casts back to
            // LodgeReviewBinding.
            return new SimpleBindingViewHolder<>(binding);
        }

        @Override
        public void onBindViewHolder(SimpleBindingViewHolder holder, int position) {
            LodgeReviewBinding binding = (LodgeReviewBinding) holder.getBinding();
            // position runs from 0 to getItemCount() - 1, so it always indexes inside the list.
            binding.setItem(data.get(position));
            // Every row in this list is bound with isSummary set to false.
            binding.setIsSummary(false);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
