/*
 * Fills a list of place cards, reusing recycled rows through a tagged ViewHolder. A picture is
 * shown only once the picture archive is marked as downloaded, loaded from a directory path cached
 * in Preferences. The name and altitude views are rebuilt on every call and placed in a flow
 * layout, with altitude in meters or feet depending on the measurement preference. The short
 * description is rendered from HTML.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.FlowLayout;
import com.garvotia.app.utils.Utilities;

import java.io.File;
import java.util.List;

public class PlacesAdapter extends ArrayAdapter<PlaceData> {
    LayoutInflater inflater;
    Context context;
    Preferences mPreferences;
    private RegionListingActivity.RegionItem regionItem;

    public PlacesAdapter(Context context, List<PlaceData> objects, RegionListingActivity.RegionItem regionItem) {
        super(context, R.layout.card_place, objects);
        this.context = context;
        this.regionItem = regionItem;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPreferences = new Preferences(context);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public PlaceData getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the places' own ids rather than positions.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated only when none is recycled; the holder stored as the tag saves the
        // findViewById lookups on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.card_place, parent, false);

            holder = new ViewHolder();
            holder.description = (TextView) convertView.findViewById(R.id.place_descp);

            holder.image = (ImageView) convertView.findViewById(R.id.place_img);
            holder.flowContainer = (FlowLayout) convertView.findViewById(R.id.flowContainer);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PlaceData data = getItem(position);

        // show the picture only once the zip with the pictures has been downloaded
        if (mPreferences.isZipFileDownloaded()) {
            // Same path cache as the lodge rows: on first use the flavor directory is created and
            // its parent plus "/" is stored.
            if (mPreferences.getFilePath() == null) {
                File file = new File(context.getFilesDir(), regionItem.flavor);
                if (!file.exists()) {
                    file.mkdir();
                }
                mPreferences.setFilePath(file.getParent() + "/");
            }
            String path = mPreferences.getFilePath() + data.getPictureName();
            Log.e("Image", path);
            // Visibility is set back to VISIBLE because a recycled row may have been hidden by the
            // branch below.
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(new File(path))
                    .placeholder(R.drawable.dummy_16_9)
                    .into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // The name and altitude views are created anew each call; removeAllViews further down
        // stops a recycled flow container from piling them up.
        TextView place = new TextView(getContext());
        place.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_xlarge));
        place.setTypeface(Typeface.DEFAULT_BOLD);
        place.setText(data.getName());

        String alti;
        // A stored preference of "0" selects meters; any other value selects feet.
        if (mPreferences.getMeasurementMetricPreference().equalsIgnoreCase("0")) {
            alti = data.getAltitudeInMeters();
        } else {
            alti = data.getAltitudeInFeet();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The small left margin keeps the altitude apart from the name when both fit on one line
        // of the flow layout.
        layoutParams.setMargins(getContext().getResources().getDimensionPixelOffset(R.dimen.margin_small), 0, 0, 0);
        TextView altitude = new TextView(getContext());
        altitude.setLayoutParams(layoutParams);
        altitude.setText(alti);
        altitude.setCompoundDrawablesWithIntrinsicBounds(R.drawable.altitude_next, 0, 0, 0);

        holder.flowContainer.removeAllViews();
        holder.flowContainer.addView(place);
        holder.flowContainer.addView(altitude);

        Utilities.setFontStyle(getContext(), place, Utilities.FONT_HEADER);
        Utilities.setFontStyle(getContext(), altitude, 1);

        // Renders HTML tags in the short description as styled text.
        holder.description.setText(Html.fromHtml(data.getShortDescription()));

        Utilities.setFontStyle(context, holder.description, 1);

        return convertView;
    }


    private class ViewHolder {
        FlowLayout flowContainer;

        TextView description;
        ImageView image;
    }
}
