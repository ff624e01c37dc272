/*
 * Keeps at most one checked position, with -1 meaning none, and saves it in a Bundle across state
 * changes.
 */
package com.garvotia.app.adapters.choicemode.base;

import android.os.Bundle;

/**
 * Class defines choices in single check mode
 *
 */
public class SingleChoiceMode implements ChoiceMode {
    private static final String STATE_CHECKED = "checkedPosition";
    private int checkedPosition = -1;

    @Override
    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public void setChecked(int position, boolean isChecked) {
        // Checking replaces any earlier choice; unchecking clears only the current one, so with 3
        // checked, setChecked(5, false) leaves 3.
        if (isChecked) {
            checkedPosition = position;
        } else if (isChecked(position)) {
            checkedPosition = -1;
        }
    }

    @Override
    public boolean isChecked(int position) {
        return position == checkedPosition;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CHECKED, checkedPosition);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent, so such a bundle restores position 0 as
        // checked.
        checkedPosition = savedInstanceState.getInt(STATE_CHECKED);
    }

    @Override
    public boolean isSingleChoice() {
        return true;
    }
}
