/*
 * Fills a list with attraction cards from a list of maps keyed by strings. getView inflates
 * card_attractions once per recycled row and caches its child views in a ViewHolder stored as the
 * row's tag. It then sets the title and picture from the "attr_title" and "attr_pic" entries of
 * the map at that position.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotia.app.R;

import java.util.List;
import java.util.Map;

public class AttractionsAdapter extends ArrayAdapter<Map<String, Object>> {
    Context context;
    List<Map<String, Object>> data;
    LayoutInflater inflater;

    /**
     * Caches the row's child views so recycled rows skip the findViewById calls.
     */
    private class ViewHolder {
        ImageView attr_pic;
        TextView attr_title, attr_body;
    }

    public AttractionsAdapter(Context context, List<Map<String, Object>> attractions_list) {
        super(context, R.layout.card_attractions, attractions_list);
        this.data = attractions_list;
        this.context = context;
        this.inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder attached as the tag. Otherwise the tag set earlier is reused.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.card_attractions, parent, false);

            holder = new ViewHolder();

            holder.attr_pic = (ImageView) convertView.findViewById(R.id.item_picture);
            holder.attr_body = (TextView) convertView.findViewById(R.id.item_body);
            holder.attr_title = (TextView) convertView.findViewById(R.id.item_title);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> item = getItem(position);

        // "attr_title" must hold a String, or the cast throws ClassCastException.
        holder.attr_title.setText((String) item.get("attr_title"));
        // "attr_pic" must hold an Integer drawable resource id. A missing key yields null, and
        // unboxing it throws NullPointerException.
        holder.attr_pic.setImageResource((Integer) item.get("attr_pic"));

        return convertView;
    }
}
