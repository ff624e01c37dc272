/*
 * Shows a checklist grouped under sticky category headers. Items are ChecklistItem instances, and
 * each row shows a title, an optional HTML description and a checkbox. Checked items get a
 * strike-through on their title and description. Checked ids are read per region from Preferences.
 * Each bind first restores the saved state with the silent flag raised. User toggles then report
 * through the BindingInteraction callback. Header ids come from each item's category position in a
 * fixed category array.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.BindingInteraction;
import com.garvotia.app.fragments.DetailGuidebookSafetyFragment;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.views.ForegroundLinearLayout;

import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GuideChecklistAdapter extends ArrayAdapter<BaseItem>
        implements StickyListHeadersAdapter {

    private RegionListingActivity.RegionItem regionItem;
    private LayoutInflater inflater;
    private BindingInteraction<BaseItem> callback;
    /**
     * Source of the saved checked ids. getView consults it for every row so recycled rows show the
     * stored state.
     */
    Preferences preference;

    public GuideChecklistAdapter(Context context, RegionListingActivity.RegionItem regionItem,
                                 List<BaseItem> items,
                                 BindingInteraction<BaseItem> callback) {
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.regionItem = regionItem;
        this.preference = new Preferences(context);
    }

    /**
     * The order of this array defines header ids. A category not listed gets -1 from indexOf, so
     * all unknown categories share one header id.
     */
    String[] checkCategories = new String[]{"Bring from Home", "Medication", "First Aid",
            "Get in Kathmandu Optionals", "Get in Kathmandu", "Bring from Home Optional"};

    @Override public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;

        // Rows are recycled; a new row is inflated and its child views cached in a ViewHolder only
        // when there is no convertView.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.list_item_gs_checklist_non_binding, parent, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.gs_checklist);
            holder.checkboxTitle = (TextView) convertView.findViewById(R.id.checklist_title);
            holder.checkboxContainer = (ForegroundLinearLayout) convertView.findViewById(R.id.checkbox_container);
            holder.checkboxDescription = (TextView) convertView.findViewById(R.id.checklist_description);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem must return a DetailGuidebookSafetyFragment.ChecklistItem, or these casts throw
        // ClassCastException.
        String checkboxTitleData = ((DetailGuidebookSafetyFragment.ChecklistItem) getItem(position)).getChecklist().getTitle();
        String checkboxDescriptionData = ((DetailGuidebookSafetyFragment.ChecklistItem) getItem(position)).getChecklist().getDescription();

        // A null or empty description hides its view, because a recycled row may still show a
        // previous item's text. Any other value is shown parsed as HTML.
        if (checkboxDescriptionData == null) {
            holder.checkboxDescription.setVisibility(View.GONE);
        } else if (checkboxDescriptionData.isEmpty()) {
            holder.checkboxDescription.setVisibility(View.GONE);
        } else {
            holder.checkboxDescription.setVisibility(View.VISIBLE);
            holder.checkboxDescription.setText(Html.fromHtml(checkboxDescriptionData));
        }

        holder.checkboxTitle.setText(checkboxTitleData);

        // The checklist id is compared as a String against the saved checked set, so an id of 12
        // is looked up as "12".
        final String position_id = String.valueOf(((DetailGuidebookSafetyFragment.ChecklistItem) getItem(position)).getChecklist().getId());

        // A final alias so the anonymous listeners below can reach the holder.
        final ViewHolder viewHolder = holder;
        // A tap on the row container flips the checkbox by hand and updates the strike-through (OR
        // adds the flag, AND NOT clears it, and other paint flags are kept). It then reports once
        // here. silent stays true during the flip so the change listener, which setChecked
        // triggers, does not report a second time. The checkbox is passed to the callback so its
        // new checked state can be read from it.
        viewHolder.checkboxContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                viewHolder.silent = true;
                if (viewHolder.checkBox.isChecked()) {
                    viewHolder.checkBox.setChecked(false);
                    viewHolder.checkboxTitle.setPaintFlags(
                            viewHolder.checkboxTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.checkboxDescription.setPaintFlags(
                            viewHolder.checkboxDescription.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                    callback.onActionPerformed(getItem(position), 0, viewHolder.checkBox,
                            null, position);
                } else {
                    viewHolder.checkBox.setChecked(true);
                    viewHolder.checkboxTitle.setPaintFlags(
                            viewHolder.checkboxTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.checkboxDescription.setPaintFlags(
                            viewHolder.checkboxDescription.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    callback.onActionPerformed(getItem(position), 0, viewHolder.checkBox,
                            null, position);
                }
                viewHolder.silent = false;
            }
        });

        // Because this listener is set before the saved state is applied below, setChecked there
        // runs it whenever it changes a recycled checkbox's state; the silent flag keeps the
        // callback from running then.
        viewHolder.checkBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    // Keeps the strike-through in step with the new checked state whenever it
                    // changes, and forwards the change unless silent is set.
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            viewHolder.checkboxTitle.setPaintFlags(
                                    viewHolder.checkboxTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            viewHolder.checkboxDescription.setPaintFlags(
                                    viewHolder.checkboxDescription.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            if (!viewHolder.silent) callback.onActionPerformed(getItem(position), 0, viewHolder.checkBox,
                                    null, position);
                        } else {
                            viewHolder.checkboxTitle.setPaintFlags(
                                    viewHolder.checkboxTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                            viewHolder.checkboxDescription.setPaintFlags(
                                    viewHolder.checkboxDescription.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                            if (!viewHolder.silent) callback.onActionPerformed(getItem(position), 0, viewHolder.checkBox,
                                    null, position);
                        }
                    }
                });

        // setChecked fires the change listener only when the state actually changes. The paint
        // flags are therefore also set directly here, so a recycled row already in the right
        // checked state still gets the matching strike-through.
        viewHolder.silent = true;
        // Checked ids are stored per region, so the same item id can be checked in one region and
        // unchecked in another.
        if (preference.getCheckedLists(regionItem).contains(position_id)) {
            viewHolder.checkboxTitle.setPaintFlags(
                    viewHolder.checkboxTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.checkboxDescription.setPaintFlags(
                    viewHolder.checkboxDescription.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkboxTitle.setPaintFlags(
                    viewHolder.checkboxTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.checkboxDescription.setPaintFlags(
                    viewHolder.checkboxDescription.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.checkBox.setChecked(false);
        }
        viewHolder.silent = false;

        return convertView;
    }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            final HeaderViewHolder holder;
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = inflater.inflate(R.layout.list_item_gs_checklist_header_non_binding, parent, false);
                holder.categoryTitle = (TextView) convertView.findViewById(R.id.checklist_category);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }

            String title = ((DetailGuidebookSafetyFragment.ChecklistItem) getItem(position)).getChecklist().getCategory();
            holder.categoryTitle.setText(title);

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            String category = ((DetailGuidebookSafetyFragment.ChecklistItem) getItem(position)).getChecklist().getCategory();
            return Arrays.asList(checkCategories).indexOf(category);
        }

    /**
     * silent marks updates made by the adapter itself (restoring state, container clicks), during
     * which the change listener must not report to the callback.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView checkboxTitle;
        ForegroundLinearLayout checkboxContainer;
        TextView checkboxDescription;
        boolean silent;
    }

    /**
     * Caches the header's title view across recycled header rows.
     */
    class HeaderViewHolder {
        TextView categoryTitle;
    }
}
