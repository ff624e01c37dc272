package com.garvotia.app.adapters.choicemode.base;

import android.os.Bundle;

/**
 * Interface defining data storage and retrieval operations related to choices
 *
 */
public interface ChoiceMode {

    /**
     * Store item as checked
     *
     * @param position Checked Position
     * @param checkFlag boolean representing checked / unchecked
     */
    void setChecked(int position, boolean checkFlag);

    /**
     * Return if an item is checked or not
     *
     * @param position Position of item
     * @return true if in checked state
     */
    boolean isChecked(int position);

    /**
     * Return if a single or multiple checks allowed
     *
     * @return boolean value representing single or multiple checks.
     */
    boolean isSingleChoice();

    /**
     * Position of currently selected item. If item not checked -1 is returned
     *
     * @return If an item is checked, a position greater than or equal to 0 otherwise -1.
     */
    int getCheckedPosition();

    /**
     * Save checked information into the given Bundle
     *
     * @param outState
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Restore checked information from the given Bundle
     *
     * @param savedInstanceState
     */
    void onRestoreInstanceState(Bundle savedInstanceState);

}
