/*
 * Row controller for an itinerary list that turns clicks into callback events and single-choice
 * selection. A click on the selection container only reports the item. A click on the radio button
 * first marks the row checked in the adapter and in the views, then reports it. Both report
 * ACTION_PRESS with the clicked view id and the adapter position.
 */
package com.garvotia.app.adapters.choicemode;

import android.view.View;

import com.garvotia.app.R;
import com.garvotia.app.adapters.choicemode.base.RowController;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.databinding.ItineraryListBinding;
import com.garvotia.app.pojo.ItineraryData;
import com.garvotia.app.utils.views.ChoiceCapableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItineraryRowController extends RowController<ItineraryListBinding> {

    private Interaction<ItineraryData> callback;

    public ItineraryRowController(ChoiceCapableAdapter adapter, ItineraryListBinding viewBinding,
                               Interaction<ItineraryData> callback) {
        super(adapter, viewBinding);
        this.callback = callback;
    }

    @Override
    public void initClickTriggers(ItineraryListBinding viewBinding) {
        // Runs from the RowController constructor before this class's callback field is set, so it
        // uses only the binding passed in.
        viewBinding.itinerarySelectionContainer.setOnClickListener(this);
        viewBinding.itineraryRadioButton.setOnClickListener(this);
    }

    @Override
    public void onClickTriggered(View view, int viewId) {
        switch (viewId) {
            case R.id.itinerary_selection_container:
                callback.onActionPerformed(getViewBinding().getItem(), Interaction.ACTION_PRESS, viewId, getAdapterPosition());
                break;

            case R.id.itinerary_radio_button:
                boolean isChecked = getAdapter().isChecked(getAdapterPosition());
                // A click on an already checked button does nothing, so the choice can't be
                // cleared from here.
                if (!isChecked) {
                    getAdapter().onChecked(getAdapterPosition(), !isChecked);
                    setChecked(!isChecked);
                    callback.onActionPerformed(getViewBinding().getItem(), Interaction.ACTION_PRESS, viewId, getAdapterPosition());
                }
        }
    }

    @Override
    public List<View> selectableViews() {
        List<View> selectableViewList = new ArrayList<>();
        selectableViewList.add(getViewBinding().itineraryRadioButton);
        selectableViewList.add(getViewBinding().itinerarySelectionContainer);
        return selectableViewList;
    }

}
