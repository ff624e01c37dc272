/*
 * Draws the theme's default list divider under each visible row of a RecyclerView, skipping rows
 * whose root view carries one of four itinerary ids. It keeps the margins and divider drawable set
 * up by SimpleItemDecoration and replaces that class's drawing with a filtered copy of the same
 * loop.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvotia.app.R;

import java.util.ArrayList;
import java.util.List;

public class ItineraryDetailItemDecoration extends SimpleItemDecoration {
    /**
     * Root view ids that get no divider. contains() boxes the int id and compares by equals, and
     * only the child's own id is checked, never a nested view's.
     */
    List<Integer> dividerRestrictedIds = new ArrayList<>();

    public ItineraryDetailItemDecoration(Context context, @DimenRes int dimenRes) {
        super(context, dimenRes);

        // Fills listDivider from the theme attribute, which onDraw below depends on.
        enableDivider(DEFAULT_DIVIDER);
        dividerRestrictedIds = new ArrayList<>();
        dividerRestrictedIds.add(R.id.itinerary_selection_container);
        dividerRestrictedIds.add(R.id.itinerary_radio_button);
        dividerRestrictedIds.add(R.id.itinerary_title);
        dividerRestrictedIds.add(R.id.itinerary_description);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (!dividerRestrictedIds.contains(child.getId())) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + listDivider.getIntrinsicHeight();
                listDivider.setBounds(left, top, right, bottom);
                listDivider.draw(c);
            }
        }
    }
}
