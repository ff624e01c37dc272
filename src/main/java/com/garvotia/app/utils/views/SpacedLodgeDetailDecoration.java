/*
 * Draws theme dividers under selected rows of the lodge detail list. It chooses rows by the type
 * of each visible row's item and, for room types, by the item that follows. Every divider spans
 * the parent's width inside its horizontal padding.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvotia.app.adapters.LodgeDetailAdapter;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.fragments.DetailLodgeFragment;

public class SpacedLodgeDetailDecoration extends SpacedItemDecoration {

    private static final String TAG = SpacedLodgeDetailDecoration.class.getSimpleName();

    public SpacedLodgeDetailDecoration(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // The child count is read once, at the start of the loop.
        for (int ix = 0, cc = parent.getChildCount(); ix < cc; ix++) {
            View child = parent.getChildAt(ix);
            int adapterPos = parent.getChildAdapterPosition(child);
            // Children without an adapter position get no divider.
            if (adapterPos == RecyclerView.NO_POSITION) {
                continue;
            }

            BaseItem currItem = (BaseItem) ((LodgeDetailAdapter) parent.getAdapter()).getItemList()
                    .get(adapterPos);
            BaseItem nextItem = null;

            // The last item has no next item, so nextItem stays null and that row cannot qualify
            // as the end of a room-type run.
            if (adapterPos != ((LodgeDetailAdapter) parent.getAdapter()).getItemCount() - 1) {
                nextItem = (BaseItem) ((LodgeDetailAdapter) parent.getAdapter()).getItemList()
                        .get(adapterPos + 1);
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            // The divider starts just below the child's bottom margin and takes the drawable's
            // intrinsic height.
            int bottom = top + listDivider.getIntrinsicHeight();

            // The same bounds serve every draw below, so at most one divider is painted per row,
            // whichever type matches.
            listDivider.setBounds(left, top, right, bottom);

            if (currItem instanceof DetailLodgeFragment.LodgeHeaderItem) {
                listDivider.draw(c);
            }
            if (currItem instanceof DetailLodgeFragment.LodgeReviewItem) {
                listDivider.draw(c);
            }
            if (currItem instanceof DetailLodgeFragment.LodgeRatingIndicatorItem) {
                listDivider.draw(c);
            }
            if (currItem instanceof DetailLodgeFragment.LodgeServiceIndicatorItem) {
                listDivider.draw(c);
            }
            // Draws a divider only after the last room type in a run. For items [RoomType,
            // RoomType, Review], only position 1 gets one here, and position 2 gets one as a
            // review.
            if ((currItem instanceof DetailLodgeFragment.LodgeRoomTypeItem)
                    && nextItem != null
                    && !(nextItem instanceof DetailLodgeFragment.LodgeRoomTypeItem)) {
                listDivider.draw(c);
            }
        }
    }
}
