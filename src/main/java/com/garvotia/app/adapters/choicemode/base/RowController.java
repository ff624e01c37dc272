/*
 * Base RecyclerView holder tying a data-binding row to a ChoiceCapableAdapter. It routes every
 * click to onClickTriggered with the view id, and copies the adapter's checked state onto the
 * views a subclass lists in selectableViews.
 */
package com.garvotia.app.adapters.choicemode.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.garvotia.app.utils.views.ChoiceCapableAdapter;

import java.util.List;

public abstract class RowController<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ChoiceCapableAdapter adapter;
    private Binding viewBinding;

    public RowController(ChoiceCapableAdapter adapter, Binding viewBinding) {
        super(viewBinding.getRoot());
        this.adapter = adapter;
        this.viewBinding = viewBinding;
        // Called from this constructor before subclass fields are assigned, so implementations
        // must rely only on the argument.
        initClickTriggers(viewBinding);
    }

    abstract public void initClickTriggers(Binding viewBinding);

    public ChoiceCapableAdapter getAdapter() {
        return adapter;
    }

    public Binding getViewBinding() {
        return viewBinding;
    }

    @Override
    public void onClick(View view) {
        onClickTriggered(view, view.getId());
    }

    public abstract void onClickTriggered(View view, int viewId);

    public abstract List<View> selectableViews();

    public void setChecked(boolean isChecked) {
        for (View view : selectableViews()) {
            // Buttons such as radio buttons take the checked state directly; other views show it
            // through their activated state.
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setChecked(isChecked);
            } else {
                view.setActivated(isChecked);
            }
        }
    }

    /**
     * Uses the current adapter position, so the holder must already be bound.
     */
    public void bindModel() {
        setChecked(adapter.isChecked(getAdapterPosition()));
    }
}
