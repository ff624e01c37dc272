/*
 * Shows search results as list rows, each with an icon, a name, an optional HTML description and
 * an optional parent label. The list given to the constructor becomes the adapter's backing list,
 * so setDataList refills it in place and notifies observers. getView reuses rows through a
 * ViewHolder kept in the view tag.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotia.app.R;
import com.garvotia.app.pojo.fts.retrieval.BaseResult;
import com.garvotia.app.utils.Utilities;

import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class SearchResultAdapter extends ArrayAdapter<BaseResult> {
    List<BaseResult> dataList;
    HtmlSpanner spanner;


    public SearchResultAdapter(Context context, List<BaseResult> objects) {
        super(context, R.layout.view_search_result, objects);

        this.dataList = objects;
        spanner = new HtmlSpanner();


    }

    public List<BaseResult> getDataList() {
        return dataList;
    }


    public void setDataList(List<BaseResult> dataList) {

        // Refilling in place keeps the parent adapter's reference valid; passing the held list
        // itself would clear it before the copy and leave it empty.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();

    }

    /**
     * The defaults give one view type, so every recycled view carries a ViewHolder tag.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_search_result, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(getItem(position).getName());
        holder.icon.setImageResource(Utilities.AdapterHelper.getIconForResult(getItem(position).getType()));

        // Both branches set visibility because a recycled row may keep the state of an earlier
        // item.
        if (getItem(position).getDescription() != null) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(spanner.fromHtml(getItem(position).getDescription()));
        } else {
            holder.description.setVisibility(View.GONE);
        }


        // The label shows only when a parent name exists and the type differs, ignoring case, from
        // the whole literal string here.
        if (getItem(position).getParentName() != null && !getItem(position).getType().equalsIgnoreCase("placecard | place cards | place card")) {
            holder.parentName.setVisibility(View.VISIBLE);
            holder.parentName.setText(getContext().getResources().getString(R.string.found_under, getItem(position).getParentName()));
        } else {
            holder.parentName.setVisibility(View.GONE);
        }


        return view;
    }


    /**
     * Fields are filled by ButterKnife.bind through SearchResultAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder {

        @BindView(R.id.item_icon)
        ImageView icon;
        @BindView(R.id.item_description)
        TextView description;
        @BindView(R.id.item_name)
        TextView name;

        @BindView(R.id.item_parent_name)
        TextView parentName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }


}
