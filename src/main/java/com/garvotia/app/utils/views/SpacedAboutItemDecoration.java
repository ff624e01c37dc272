/*
 * Draws list dividers under the rows of an about-style RecyclerView, choosing each divider's width
 * from the row's item type and the item after it. Items come from
 * PlaceDetailsFragmentAdapter.getData() and are indexed by adapter position, so the adapter must
 * be that class and its list must match its positions. A divider spans the full width, is inset by
 * padding_standard on both sides, or starts just past an attraction's picture.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvotia.app.R;
import com.garvotia.app.adapters.PlaceDetailsFragmentAdapter;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.fragments.FragmentAbout;
import com.garvotia.app.utils.Logger;

import java.util.List;

public class SpacedAboutItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "SpacedAboutItemDecoration";

    private Drawable listDivider;
    private Context context;

    private static final int[] ANDROID_DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * The divider is always the theme's android:listDivider, read once here.
     */
    public SpacedAboutItemDecoration(Context context) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(ANDROID_DIVIDER_ATTRS);
        listDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        Logger.e(TAG, String.format("width: %s, padding-right: %s", parent.getWidth(), parent.getPaddingRight()));

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + listDivider.getIntrinsicHeight();
            // The default bounds are inset by padding_standard from the RecyclerView's left edge
            // and from the right inner edge. They stay in force for any case below that draws
            // without setting its own bounds, such as an attraction row with no item_picture
            // child.
            final int spaceRight = context.getResources().getDimensionPixelOffset(R.dimen.padding_standard);
            final int spaceLeft = spaceRight;

            listDivider.setBounds(spaceLeft, top, right - spaceRight, bottom);

            int currentItemPosition = parent.getChildAdapterPosition(child);
            // Rows with no adapter position, such as rows being removed, get no divider.
            if (currentItemPosition == RecyclerView.NO_POSITION) {
                continue;
            }
            List<BaseItem> dataObjects = ((PlaceDetailsFragmentAdapter) parent.getAdapter()).getData();
            // Only the last item has no next item, and every rule below keys on nextItem.
            boolean isLastItem = (currentItemPosition == dataObjects.size() - 1) ? true : false;

            BaseItem item = dataObjects.get(currentItemPosition);
            boolean isSimpleBody = item instanceof FragmentAbout.SimpleBody;
            BaseItem nextItem = null;
            if (!isLastItem) {
                nextItem = dataObjects.get(currentItemPosition + 1);
            }

            // Full-width divider below a body item that is followed by another item.
            if (isSimpleBody && nextItem != null) {
                listDivider.setBounds(left, top, right, bottom);
                listDivider.draw(c);
            }

            if (item instanceof FragmentAbout.MountainItem && nextItem != null) {
                listDivider.setBounds(left, top, right, bottom);
                listDivider.draw(c);
            }

            if (item instanceof FragmentAbout.AttractionItem) {
                // Between two attractions, the divider starts margin_standard past the right edge
                // of the row's item_picture child, measured inside the row view. For example, a
                // picture ending at 120px with a 16px margin starts the line at 136.
                if (nextItem != null && nextItem instanceof FragmentAbout.AttractionItem) {
                    // Searches only the row's direct children for the picture and stops at the
                    // first match.
                    for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
                        if (((ViewGroup) child).getChildAt(j).getId() == R.id.item_picture) {
                            View v = ((ViewGroup) child).getChildAt(j);
                            Logger.e(TAG, String.format("******%nw(%d), h(%d)%nmw(%d)%nmh(%d)%nx(%f), y(%f)%n*******"
                                    , v.getWidth()
                                    , v.getHeight()
                                    , v.getMeasuredWidth()
                                    , v.getMeasuredHeight()
                                    , v.getX()
                                    ,v.getY()));

                            Logger.e(TAG, String.format("*****%nl(%d), r(%d), t(%d), d(%d)%n*******"
                                    , v.getLeft()
                                    , v.getRight()
                                    , v.getTop()
                                    , v.getBottom()));

                            listDivider.setBounds(v.getRight()
                                            + context.getResources().getDimensionPixelOffset(R.dimen.margin_standard)
                                    , top, right, bottom);
                            break;
                        }
                    }

                    Logger.e(TAG, String.format("top: %s, bottom: %s, left: %s, right: %s", top, bottom, left, right));

                    listDivider.draw(c);
                } else if (nextItem != null && !(nextItem instanceof FragmentAbout.AttractionItem)) {
                    listDivider.setBounds(left, top, right, bottom);
                    listDivider.draw(c);
                }
            }

            // A service row gets the inset divider only when the next item is a service header.
            // When a service row is followed by any other item, it gets none.
            if (item instanceof FragmentAbout.ServiceItem) {
                if (nextItem != null && nextItem instanceof FragmentAbout.ServiceHeaderItem) {
                    listDivider.setBounds(spaceLeft, top, right - spaceRight, bottom);
                    listDivider.draw(c);
                }
            }

            // Closes the list with a full-width line under the last item, unless that item is a
            // body item.
            if (!isSimpleBody && nextItem == null) {
                listDivider.setBounds(left, top, right, bottom);
                listDivider.draw(c);
            }
        }
    }

}
