package com.garvotia.app.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.garvotia.app.pojo.PopDataModel;

/**
 * The popup that the region list shows with a message from the realtime database.
 */
public class InitialPopDialog {

    private final AlertDialog dialog;

    public InitialPopDialog(Context context, PopDataModel data) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(data.getTitle())
                .setMessage(data.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
