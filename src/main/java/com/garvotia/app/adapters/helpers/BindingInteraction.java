/*
 * Callback for an item action carrying the item, action code, view, row binding and position.
 */
package com.garvotia.app.adapters.helpers;

import android.databinding.ViewDataBinding;
import android.view.View;

public interface BindingInteraction<DataType>  {

    void onActionPerformed(DataType dataType, int action, View view, ViewDataBinding binding,
                           int position);

}
