/*
 * Renders itinerary detail rows of two kinds on top of BaseItemBindingAdapter, which supplies the
 * inflater, itemList and callback used here. Itinerary rows report taps on their radio button.
 * Place rows report taps on their container and show the altitude in metres or feet, as the stored
 * measurement preference chooses. Each report passes the tapped view's id, so the receiver can
 * tell the row kinds apart.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.databinding.ItineraryListBinding;
import com.garvotia.app.databinding.PlaceListBinding;
import com.garvotia.app.fragments.DetailItineraryFragment;
import com.garvotia.app.preferences.Preferences;

import java.text.NumberFormat;
import java.util.List;

public class ItineraryDetailAdapter extends BaseItemBindingAdapter {

    public static final int VIEW_TYPE_ITINERARY = 0;
    public static final int VIEW_TYPE_PLACE = 1;


    private Preferences preference;
    /**
     * Passed to each place binding along with its data.
     */
    private RegionListingActivity.RegionItem regionItem;

    private final int LAYOUT_ITINERARY_DATA = R.layout.list_item_itinerary;
    private final int LAYOUT_PLACE_DATA = R.layout.list_item_place;

    public ItineraryDetailAdapter(Context context, List<BaseItem> data,
                                  RegionListingActivity.RegionItem item,
                                  Interaction<BaseItem> callback)
    {
        super(context, data, callback);
        // The preference is read again at every place bind, so a changed unit shows on the next
        // bind.
        preference = new Preferences(context);
        this.regionItem = item;
    }


    @Override
    public SimpleBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 are handled; any other type returns null.
        if (viewType == VIEW_TYPE_ITINERARY) {
            ItineraryListBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_ITINERARY_DATA, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_PLACE) {
            PlaceListBinding binding = DataBindingUtil.inflate(inflater, LAYOUT_PLACE_DATA, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SimpleBindingViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_ITINERARY) {
            final ItineraryListBinding binding = (ItineraryListBinding) holder.getBinding();
            binding.setItem(((DetailItineraryFragment.ItineraryItem) itemList.get(position)).getData());

            final int i = position;
            binding.itineraryRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the radio button's id so the receiver can tell this tap from a place
                    // tap.
                    callback.onActionPerformed(itemList.get(i), Interaction.ACTION_PRESS, binding.itineraryRadioButton.getId(), i);
                }
            });
        }

        // A separate if rather than else-if; only one branch can run since viewType holds a single
        // value.
        if (viewType == VIEW_TYPE_PLACE) {
            final int i = position;
            // A missing or non-numeric altitude clears the row's height text; the click listener
            // is set before the height is formatted.
            try {
                final PlaceListBinding binding = (PlaceListBinding) holder.getBinding();
                binding.setItem(((DetailItineraryFragment.PlaceItem) itemList.get(position)).getData());
                binding.setRegion(regionItem);

                binding.placeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onActionPerformed(itemList.get(i), Interaction.ACTION_PRESS, binding.placeContainer.getId(), i);
                    }
                });

                // A preference of "0" picks metres and anything else picks feet. The stored string
                // is split on its unit suffix, the first part is parsed as a double and formatted
                // as a grouped integer for the default locale. Example: "5364m" becomes "5364",
                // then 5364.0, then "5,364m" in an English locale.
                binding.placeHeight.setText(preference.getMeasurementMetricPreference().equalsIgnoreCase("0") ?
                        String.format("%sm", NumberFormat.getIntegerInstance().format(Double.valueOf(((DetailItineraryFragment.PlaceItem) itemList.get(position)).getData().getAltitudeInMeters().split("m")[0]))) :
                        String.format("%sft", NumberFormat.getIntegerInstance().format(Double.valueOf(((DetailItineraryFragment.PlaceItem) itemList.get(position)).getData().getAltitudeInFeet().split("ft")[0]))));
            } catch (NullPointerException | NumberFormatException e) {
                e.printStackTrace();
                ((PlaceListBinding) holder.getBinding()).placeHeight.setText("");
            }
        }
    }
}
