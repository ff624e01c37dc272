package com.garvotia.app.dialog;

import android.support.v7.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvotia.app.MainActivity;
import com.garvotia.app.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the debug values that TrackUpdateService reports while a trek is tracked, one
 * "key: value" line per entry, sorted by key.
 */
public class DebugDialog {

    private final AlertDialog dialog;
    private final TextView content;

    public DebugDialog(MainActivity activity) {
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content = new TextView(activity);
        content.setPadding(padding, padding, padding, padding);
        content.setText(R.string.debug_dialog_waiting);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content);

        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.debug_dialog_title)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Replaces the shown values with the entries of the given map.
     */
    public void onDataUpdated(Map<String, Object> data) {
        if (data == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(data).entrySet()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(entry.getKey()).append(": ").append(entry.getValue());
        }
        content.setText(text);
    }
}
