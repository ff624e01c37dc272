/*
 * Shows one trail result handed over in the launching intent. onCreate reads a serialized
 * TrailResult from the "result_trail" extra and closes the screen with a toast when it is absent.
 * Otherwise it fills the three bound text views with the trail's name, a duration text and the
 * HTML description.
 */
package com.garvotia.app;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.garvotia.app.pojo.fts.retrieval.TrailResult;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Utilities;

public class TrailResultActivity extends BaseActivity {
    @BindView(R.id.trail_name) TextView trailName;
    @BindView(R.id.trail_duration) TextView trailDuration;
    @BindView(R.id.trail_content) TextView trailContent;

    TrailResult result;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        result = (TrailResult) getIntent().getSerializableExtra("result_trail");

        // finish() only schedules the close, so the return is needed to skip the code below, which
        // would dereference the null result.
        if (result == null) {
            finish();
            Toast.makeText(getApplicationContext(), "Sorry, something went wrong ...", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        trailName.setText(result.getName());
        // The estimated time is turned into a double and then cast to int, which truncates toward
        // zero, so 2.7 becomes 2 days before Utilities.getDuration formats it.
        int days = (int) Double.valueOf(result.getEstimatedTime()).doubleValue();
        trailDuration.setText(String.valueOf(Utilities.getDuration(days)));
        trailContent.setText(Html.fromHtml(result.getDescription()));

        Utilities.setFontStyle(getApplicationContext(), trailContent, 1);
    }

    @Override public int activityLayout() {
        return R.layout.view_trail_result;
    }

    @Override public boolean hasUpNavigation() {
        return true;
    }
}
