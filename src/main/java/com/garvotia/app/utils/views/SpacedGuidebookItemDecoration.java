/*
 * Decorates the guidebook safety list in a RecyclerView. onDraw paints dividers under rows, chosen
 * by the type of each row's item and the item after it. onDrawOver paints checklist category
 * headers over the content, either pinned at the top or moved to their row. Both methods read the
 * adapter's data list using each visible child's adapter position. getHeader builds a new header
 * for every qualifying row on every frame. onDraw relies on the base class setting childCount and
 * the standard insets before it runs.
 */
package com.garvotia.app.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.adapters.GuidebookSafetyDetailAdapter;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.fragments.DetailGuidebookSafetyFragment;
import com.garvotia.app.utils.Logger;

import java.util.List;

public class SpacedGuidebookItemDecoration extends SpacedItemDecoration {

    private static final String TAG = SpacedGuidebookItemDecoration.class.getSimpleName();
    private static final String STICK_TAG = "Sticky_Debug";
    /**
     * Set by the first onDrawOver pass. Nothing in this class clears it or isStickyCheckPassed, so
     * the check reflects only the data present at that first draw.
     */
    private boolean hasStickyHeader = false;
    private boolean isStickyCheckPassed = false;
    private GuidebookSafetyDetailAdapter adapter;
    private LayoutInflater inflater;

    public SpacedGuidebookItemDecoration(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (!isStickyCheckPassed) {
            // Scan the data only once for checklist items that need sticky headers
            for (BaseItem item : ((GuidebookSafetyDetailAdapter) parent.getAdapter()).getData()) {
                if (item instanceof DetailGuidebookSafetyFragment.ChecklistItem) {
                    hasStickyHeader = true;
                    break;
                }
            }

            isStickyCheckPassed = true;
        }

        if (hasStickyHeader) {
            // The adapter must be a GuidebookSafetyDetailAdapter; the cast fails for any other
            // adapter.
            adapter = (GuidebookSafetyDetailAdapter) parent.getAdapter();
            List<BaseItem> data = adapter.getData();
            // Bounds the look-ahead so the next item is read only inside the list. With 10 items,
            // position 9 gets no next item.
            int min = data.size();

            int childCount = parent.getChildCount();
            // Becomes true after the first header drawn at the origin, so only one pinned header
            // is painted per pass.
            boolean pinnedDrawn = false;
            for (int i = 0; i < childCount; i++) {

                View view = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }

                // Rows with this id are taken to hold ChecklistItem data; the cast throws if the
                // item at that position is any other type.
                if (view.getId() == R.id.checkbox_container) {
                    DetailGuidebookSafetyFragment.ChecklistItem item =
                            (DetailGuidebookSafetyFragment.ChecklistItem) data.get(position);

                    DetailGuidebookSafetyFragment.ChecklistItem next = null;

                    if (position + 1 != min) {
                        BaseItem nxt = data.get(position + 1);
                        if (nxt instanceof DetailGuidebookSafetyFragment.ChecklistItem) {
                            next = (DetailGuidebookSafetyFragment.ChecklistItem) nxt;
                        }
                    }

                    boolean followsRow = position != 0 && next != null && item.isFirstInList;
                    // Example with visible positions 3, 4 and 5 in child order, where only 5
                    // starts its list and has a checklist item after it. Position 3 draws pinned.
                    // Position 4 is skipped because a pinned header is already drawn. Position 5
                    // draws at its own row.
                    if (!followsRow && pinnedDrawn) {
                        continue;
                    }
                    pinnedDrawn |= !followsRow;

                    // Builds, binds and lays out a fresh header view for this row on every frame;
                    // nothing is cached between passes.
                    RecyclerView.ViewHolder header = getHeader(parent, item, position);
                    View v = header.itemView;

                    c.save();
                    // The header follows its row only when the row starts its list, is not adapter
                    // position 0, and has another checklist item after it. Otherwise it draws at
                    // the canvas origin, so it stays pinned at the top; only the top-most such
                    // row draws there.
                    if (followsRow) {
                        // The header was laid out at 0,0 in getHeader, so without this translation
                        // it would draw at the top of the list instead of over its row.
                        c.translate(0, view.getY());
                        v.setTranslationY(view.getY());
                    }
                    v.draw(c);
                    c.restore();
                }
            }
        }
    }

    private RecyclerView.ViewHolder getHeader(RecyclerView parent,
                                              DetailGuidebookSafetyFragment.ChecklistItem item,
                                              int position) {
        HeaderHolder holder = onCreateHeaderViewHolder(parent);
        View header = holder.itemView;
        onBindHeaderViewHolder(holder, item);
        // Width is exact to the parent and height is unbounded. getChildMeasureSpec reduces each
        // by the parent's padding and applies the header's own layout params, such as match_parent
        // or wrap_content.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height);

        header.measure(childWidth, childHeight);

        // Lays the header out at the origin so that v.draw paints from the canvas origin, which
        // onDrawOver then translates as needed.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        return holder;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // childCount and standardLeft/standardRight are refreshed by super.onDraw, so that call
        // must stay first in this method.
        for (int ix = 0; ix < childCount; ix++) {
            View child = parent.getChildAt(ix);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The divider sits just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + listDivider.getIntrinsicHeight();

            listDivider.setBounds(standardLeft, top, standardRight, bottom);
            int itemPosition = parent.getChildAdapterPosition(child);
            if (itemPosition == RecyclerView.NO_POSITION) {
                continue;
            }

            List<BaseItem> data = ((GuidebookSafetyDetailAdapter) parent.getAdapter()).getData();
            BaseItem currItem = data.get(itemPosition);
            BaseItem nextItem = null;
            // The last item has no next item, so nextItem stays null for it.
            if (itemPosition != data.size() - 1) {
                nextItem = data.get(itemPosition + 1);
            }

            // Body items get a divider inside the parent's padding, except the last item in the
            // list.
            if (currItem instanceof DetailGuidebookSafetyFragment.BodyItem && nextItem != null) {
                listDivider.setBounds(left, top, right, bottom);
                listDivider.draw(c);
            }

            // null is never an instance of ChecklistHeader, so the last checklist item also gets a
            // divider. A checklist item followed by a header gets none.
            if (currItem instanceof DetailGuidebookSafetyFragment.ChecklistItem
                    && !(nextItem instanceof DetailGuidebookSafetyFragment.ChecklistHeader)) {
                if (child.getId() == R.id.checkbox_container) {

                    // Start the divider right of the checkbox view
                    ViewGroup viewGroup = ((ViewGroup) child);
                    // If no child has the gs_checklist id, left keeps the parent's left padding
                    // and the divider starts there.
                    for (int jx = 0, jc = viewGroup.getChildCount(); jx < jc; ++jx) {
                        View jView = viewGroup.getChildAt(jx);
                        if (jView.getId() == R.id.gs_checklist) {
                            int pL = jView.getPaddingLeft();
                            int pR = jView.getPaddingRight();

                            int l = jView.getLeft();
                            int r = jView.getRight();

                            Logger.e(TAG, String.format("pl: %d, pr: %d", pL, pR));
                            Logger.e(TAG, String.format("l: %d, r: %d", l, r));
                            // The divider starts a standard margin to the right of the checkbox
                            // child's right edge, measured in the container's coordinates.
                            left = jView.getRight() + context.getResources()
                                    .getDimensionPixelOffset(R.dimen.margin_standard);
                            Logger.e(TAG, "calculated left: " + left);
                            break;
                        }
                    }

                    Logger.e(TAG, "outer left: " + left);
                    listDivider.setBounds(left, top, right, bottom);
                    listDivider.draw(c);
                }
            }

            // Consecutive cards get a divider from the standard inset to the parent's right
            // padding.
            if (currItem instanceof DetailGuidebookSafetyFragment.CardItem
                    && nextItem instanceof DetailGuidebookSafetyFragment.CardItem) {
                Logger.e(TAG, "");
                listDivider.setBounds(standardLeft, top, right, bottom);
                listDivider.draw(c);
            }

            // Consecutive dropdown items are separated the same way as cards.
            if (currItem instanceof DetailGuidebookSafetyFragment.DropdownItem
                    && nextItem instanceof DetailGuidebookSafetyFragment.DropdownItem) {
                listDivider.setBounds(standardLeft, top, right, bottom);
                listDivider.draw(c);
            }
        }
    }

    public void onBindHeaderViewHolder(HeaderHolder holder,
                                       DetailGuidebookSafetyFragment.ChecklistItem item) {
        // The header text is the category of the checklist behind this row.
        holder.categoryHeader.setText(item.getChecklist().getCategory());
    }

    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflating against parent without attaching gives the view layout params, which getHeader
        // reads when measuring.
        View view = inflater.inflate(R.layout.list_item_gs_checklist_header, parent, false);
        return new HeaderHolder(view);
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        TextView categoryHeader;

        public HeaderHolder(View itemView) {
            super(itemView);
            categoryHeader = (TextView) itemView.findViewById(R.id.checklist_category);
        }
    }
}
