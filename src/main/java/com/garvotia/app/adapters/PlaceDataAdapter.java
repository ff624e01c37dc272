/*
 * Lists places in a RecyclerView, binding each PlaceData and the shared region to a data-bound
 * row. It loads the place's picture from a local file with Picasso and shows its altitude in
 * meters or feet according to a stored preference. The image folder path is resolved once and
 * cached in Preferences, and later binds reuse it. Row taps go to the Interaction callback with
 * the item and position.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.databinding.PlaceListBinding;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.preferences.Preferences;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class PlaceDataAdapter extends RecyclerView.Adapter<SimpleBindingViewHolder> {

    private static final String TAG = "PlaceDataAdapter";
    private Context context;
    private LayoutInflater inflater;
    private List<PlaceData> itemList;
    private Preferences preferences;
    private RegionListingActivity.RegionItem regionItem;
    private Interaction<PlaceData> callback;


    public PlaceDataAdapter(Context context, List<PlaceData> itemList, RegionListingActivity.RegionItem regionItem, Interaction<PlaceData> callback) {
        this.inflater = LayoutInflater.from(context);
        this.itemList = itemList;
        this.callback = callback;
        this.regionItem = regionItem;
        this.context = context;
        // Preferences are read on each bind for the image folder and the measurement setting.
        preferences = new Preferences(context);
    }


    @Override
    public SimpleBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlaceListBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.list_item_place, parent, false);
        return new SimpleBindingViewHolder<PlaceListBinding>(binding);
    }

    @Override
    public void onBindViewHolder(SimpleBindingViewHolder holder, final int position) {
        PlaceListBinding binding = ((PlaceListBinding) holder.getBinding());
        binding.setItem(itemList.get(position));
        // Runs only while no path is stored; it makes sure a folder named by the region's flavor
        // exists under the app's files directory, then stores that folder's parent plus a slash.
        if (preferences.getFilePath() == null) {
            File temp = new File(context.getFilesDir(), regionItem.flavor);
            if (!temp.exists()) {
                temp.mkdir();
            }
            preferences.setFilePath(temp.getParent() + "/");
        }
        // The picture name is appended directly to the stored path, e.g. "/files/" and "peak.jpg"
        // give "/files/peak.jpg"; the placeholder shows until the file loads.
        String imagePath = preferences.getFilePath() + itemList.get(position).getPictureName();
        Log.e("Images", imagePath);
        Picasso.with(context).load(new File(imagePath)).placeholder(R.drawable.dummy_16_9).into(binding.itemImage);
        binding.setRegion(regionItem);
        try {
            // A preference of "0" selects meters: "4810m" splits to "4810", parses to 4810.0 and
            // formats as "4,810m" in a locale with comma grouping. Otherwise the feet string is
            // parsed the same way. A missing value or an unparsable number leaves the text empty.
            binding.placeHeight.setText(preferences.getMeasurementMetricPreference().equalsIgnoreCase("0") ? String.format("%sm", NumberFormat.getIntegerInstance().format(Double.valueOf(itemList.get(position).getAltitudeInMeters().split("m")[0]))) : String.format("%sft", NumberFormat.getIntegerInstance().format(Double.valueOf(itemList.get(position).getAltitudeInFeet().split("ft")[0]))));
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            binding.placeHeight.setText("");
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view id is passed as -1, and the position is the one captured at bind time.
                callback.onActionPerformed(itemList.get(position), Interaction.ACTION_PRESS, -1, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    public List<PlaceData> getItemList() {
        return itemList;
    }

}
