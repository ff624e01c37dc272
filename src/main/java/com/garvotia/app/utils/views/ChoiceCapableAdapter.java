package com.garvotia.app.utils.views;

import android.support.v7.widget.RecyclerView;

import com.garvotia.app.adapters.choicemode.base.ChoiceMode;
import com.garvotia.app.adapters.choicemode.base.RowController;

/**
 * RecyclerView adapter that keeps which rows are checked in a ChoiceMode. Rows (RowControllers)
 * ask it with isChecked and report their changes with onChecked.
 */
public abstract class ChoiceCapableAdapter<T extends RowController> extends RecyclerView.Adapter<T> {

    private final RecyclerView recyclerView;
    private final ChoiceMode choiceMode;

    public ChoiceCapableAdapter(RecyclerView recyclerView, ChoiceMode choiceMode) {
        this.recyclerView = recyclerView;
        this.choiceMode = choiceMode;
    }

    public boolean isChecked(int position) {
        return choiceMode.isChecked(position);
    }

    /**
     * Stores the check of a row. In single choice mode, checking a row unchecks the row checked
     * before it, on screen too.
     */
    public void onChecked(int position, boolean isChecked) {
        if (isChecked && choiceMode.isSingleChoice()) {
            final int previous = choiceMode.getCheckedPosition();
            if (previous != -1 && previous != position) {
                choiceMode.setChecked(previous, false);
                uncheckRow(previous);
            }
        }
        choiceMode.setChecked(position, isChecked);
    }

    /**
     * A row on screen is unchecked at once; any other is rebound, which reads the new state.
     */
    private void uncheckRow(final int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof RowController) {
            ((RowController) holder).setChecked(false);
        } else if (!recyclerView.isComputingLayout()) {
            notifyItemChanged(position);
        } else {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }
    }
}
