/*
 * Renders a mixed list of place-detail rows in a RecyclerView: place cards, lodges, side trips and
 * the parts of the about page. Each item reports its own row type through getType().
 * onCreateViewHolder maps that type to a data-binding layout wrapped in a SimpleBindingViewHolder,
 * and onBindViewHolder casts both the binding and the item to the classes for that type. Click
 * listeners report to the Interaction callback with an action constant, the id of the clicked view
 * and the bound position. Expanded or collapsed state is stored on the data items, so a recycled
 * row keeps the state of whichever item it is bound to.
 */
package com.garvotia.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.databinding.AboutBodyBinding;
import com.garvotia.app.databinding.AboutMFBinding;
import com.garvotia.app.databinding.AboutSectionBinding;
import com.garvotia.app.databinding.AttractionsBinding;
import com.garvotia.app.databinding.CardBinding;
import com.garvotia.app.databinding.LodgeBinding;
import com.garvotia.app.databinding.ServiceBinding;
import com.garvotia.app.databinding.ServiceHeaderBinding;
import com.garvotia.app.databinding.TripBinding;
import com.garvotia.app.fragments.FragmentAbout;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.pojo.DataPlacecard;
import com.garvotia.app.pojo.SidetripData;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.BindingUtils;
import com.garvotia.app.utils.Logger;

import java.io.File;
import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class PlaceDetailsFragmentAdapter<DataType extends BaseItem>
        extends RecyclerView.Adapter<SimpleBindingViewHolder> {
    /**
     * Row type ids. Each item's getType() must return one of these, because both
     * onCreateViewHolder and onBindViewHolder branch on them; any other value makes
     * onCreateViewHolder return null.
     */
    public static final int VIEW_TYPE_PLACECARD = 0;
    public static final int VIEW_TYPE_ABOUT_HEADER = 1;
    public static final int VIEW_TYPE_ABOUT_BODY = 2;
    public static final int VIEW_TYPE_ABOUT_MOUNTAIN_FINDER = 3;
    public static final int VIEW_TYPE_ABOUT_ATTRACTIONS = 4;
    public static final int VIEW_TYPE_ABOUT_SERVICES = 5;
    public static final int VIEW_TYPE_LODGE = 6;
    public static final int VIEW_TYPE_SIDETRIP = 7;
    public static final int VIEW_TYPE_ABOUT_SERVICES_HEADER = 8;
    private Preferences preferences;
    /**
     * Layouts paired one-to-one with the view types. The binding class generated for each layout
     * must match the cast used for that type in onBindViewHolder.
     */
    private final int LAYOUT_PLACECARD = R.layout.list_item_placecard;
    private final int LAYOUT_LODGE = R.layout.list_item_lodge;
    private final int LAYOUT_SIDETRIP = R.layout.list_item_sidetrip;
    private final int LAYOUT_ABOUT_HEADER = R.layout.list_item_about_section_header;
    private final int LAYOUT_ABOUT_BODY = R.layout.list_item_about_body;
    private final int LAYOUT_ABOUT_MOUNTAIN_FINDER = R.layout.list_item_mountain_finder;
    private final int LAYOUT_ABOUT_ATTRACTION = R.layout.list_item_attractions;
    private final int LAYOUT_ABOUT_SERVICE_HEADER = R.layout.list_item_service_header;
    private final int LAYOUT_ABOUT_SERVICE_BODY = R.layout.list_item_service_body;
    /**
     * One spanner shared by every about-body row; it goes into the binding and into BindingUtils
     * to render HTML text.
     */
    private final HtmlSpanner spanner;
    /**
     * The caller's list is kept by reference, so getData returns that same list and changes to it
     * show up here.
     */
    private List<DataType> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Several listeners (placecard expand, lodge, about body, mountain finder, attractions) call
     * this without a null check, so lists with those rows need a non-null callback.
     */
    private Interaction<DataType> mCallback;
    /**
     * Bound into placecard, lodge, attraction and side-trip rows; its flavor also names the
     * directory created for lodge pictures.
     */
    private RegionListingActivity.RegionItem regionItem;
    private Handler handler;

    public PlaceDetailsFragmentAdapter(Context context,
                                       List<DataType> data,
                                       RegionListingActivity.RegionItem regionItem,
                                       Interaction<DataType> callback) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mCallback = callback;
        this.regionItem = regionItem;
        spanner = new HtmlSpanner();
        preferences = new Preferences(mContext);
    }

    public List<DataType> getData() {
        return mData;
    }

    /**
     * Swaps in a new list and rebinds every visible row; nothing here computes which items
     * changed.
     */
    public void changeDataset(List<DataType> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the item view itself.
     */
    @Override
    public SimpleBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // load xml
        if (viewType == VIEW_TYPE_PLACECARD) {
            final CardBinding mBinding = DataBindingUtil.inflate(mInflater, LAYOUT_PLACECARD, parent, false);
            return new SimpleBindingViewHolder<>(mBinding);
        } else if (viewType == VIEW_TYPE_LODGE) {
            final LodgeBinding mBinding = DataBindingUtil.inflate(mInflater, LAYOUT_LODGE, parent, false);
            return new SimpleBindingViewHolder<>(mBinding);
        } else if (viewType == VIEW_TYPE_ABOUT_HEADER) {
            final AboutSectionBinding binding =
                    DataBindingUtil.inflate(mInflater, LAYOUT_ABOUT_HEADER, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_ABOUT_BODY) {
            final AboutBodyBinding binding =
                    DataBindingUtil.inflate(mInflater, LAYOUT_ABOUT_BODY, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_ABOUT_MOUNTAIN_FINDER) {
            final AboutMFBinding binding =
                    DataBindingUtil.inflate(mInflater, LAYOUT_ABOUT_MOUNTAIN_FINDER, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_ABOUT_ATTRACTIONS) {
            final AttractionsBinding binding =
                    DataBindingUtil.inflate(mInflater, LAYOUT_ABOUT_ATTRACTION, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_ABOUT_SERVICES) {
            final ServiceBinding binding =
                    DataBindingUtil.inflate(mInflater, LAYOUT_ABOUT_SERVICE_BODY, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        } else if (viewType == VIEW_TYPE_SIDETRIP) {
            final TripBinding mBinding = DataBindingUtil.inflate(mInflater, LAYOUT_SIDETRIP, parent, false);
            return new SimpleBindingViewHolder<>(mBinding);
        } else if (viewType == VIEW_TYPE_ABOUT_SERVICES_HEADER) {
            final ServiceHeaderBinding binding =
                    DataBindingUtil.inflate(mInflater, LAYOUT_ABOUT_SERVICE_HEADER, parent, false);
            return new SimpleBindingViewHolder<>(binding);
        }
        return null;
    }

    /**
     * Each branch captures the item and position as they are at bind time. A listener therefore
     * reports the position the row had when it was last bound, and rebinding replaces the
     * listeners.
     */
    @Override
    public void onBindViewHolder(SimpleBindingViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_PLACECARD) {
            final CardBinding mBinding = (CardBinding) holder.getBinding();
            mBinding.setData((DataPlacecard) mData.get(position));
            mBinding.setRegion(regionItem);
            // The layout's callback variable is cleared; clicks on this card are handled by the
            // listeners set below.
            mBinding.setCallback(null);

            final DataPlacecard data = (DataPlacecard) mData.get(position);
            // Toggles on the item's own flag. Expanding hides the image, shows the secondary
            // container, turns the arrow to 180 degrees and reports ACTION_EXPAND. Collapsing
            // reverses all three and reports nothing.
            mBinding.cardMainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open expanded version here
                    if (data.isExpanded()) {
                        mBinding.itemImage.setVisibility(View.VISIBLE);
                        mBinding.cardSecondaryContainer.setVisibility(View.GONE);
                        ViewCompat.animate(mBinding.itemExpand).rotation(0).start();
                        data.setIsExpanded(false);
                    } else {
                        mBinding.itemImage.setVisibility(View.GONE);
                        mBinding.cardSecondaryContainer.setVisibility(View.VISIBLE);
                        ViewCompat.animate(mBinding.itemExpand).rotation(180).start();
                        data.setIsExpanded(true);
                        mCallback.onActionPerformed((DataType) data, Interaction.ACTION_EXPAND, v.getId(), position);
                    }
                }
            });
            // Image taps report ACTION_PRESS with the image container's id, so the callback can
            // tell them apart from delete taps by view id.
            mBinding.itemImageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onActionPerformed((DataType) data, Interaction.ACTION_PRESS, mBinding.itemImageContainer.getId(), position);
                    }
                }
            });
            mBinding.itemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onActionPerformed((DataType) data, Interaction.ACTION_DELETE, mBinding.itemDelete.getId(), position);
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_LODGE) {
            final LodgeBinding mBinding = (LodgeBinding) holder.getBinding();
            mBinding.setData((BaseLodgeData) mData.get(position));
            mBinding.setRegion(regionItem);
            // The picture directory is worked out once and cached in Preferences. The flavor
            // directory is created, but the stored path is its parent plus "/". For a files dir F
            // and flavor "alps", F/alps is created and "F/" is stored.
            if (preferences.getFilePath() == null) {
                File file = new File(mContext.getFilesDir(), regionItem.flavor);
                if (!file.exists()) {
                    file.mkdir();
                }
                preferences.setFilePath(file.getParent() + "/");
            }
            // The picture name is appended to the cached directory; Picasso shows the placeholder
            // while it loads the file.
            String path = preferences.getFilePath() + ((BaseLodgeData) mData.get(position)).picture;
            Picasso.with(mContext)
                    .load(new File(path))
                    .placeholder(R.drawable.dummy_16_9)
                    .into(mBinding.imageLodge);
            mBinding.mainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the item re-read from mData at the captured position, so it follows
                    // any change to the list made since binding.
                    mCallback.onActionPerformed(mData.get(position), Interaction.ACTION_PRESS, mBinding.mainContainer.getId(), position);
                }
            });
            mBinding.lodgeNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only text matching the platform phone pattern opens the dialer. ACTION_DIAL
                    // pre-fills the number without placing the call. The match runs on the
                    // untrimmed text and the URI uses the trimmed one.
                    if (android.util.Patterns.PHONE.matcher(mBinding.lodgeNumber.getText().toString())
                            .matches()) {
                        String uri = "tel:" + mBinding.lodgeNumber.getText().toString().trim();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(uri));
                        mContext.startActivity(intent);
                    }
                }
            });
        } // About
        else if (getItemViewType(position) == VIEW_TYPE_ABOUT_HEADER) {
            ((AboutSectionBinding) holder.getBinding()).setData((FragmentAbout.SimpleHeader) mData.get(position));
        } else if (getItemViewType(position) == VIEW_TYPE_ABOUT_BODY) {
            final AboutBodyBinding mBinding = (AboutBodyBinding) holder.getBinding();
            // The body carries both a short summary and the full about text; its isExpanded field
            // decides which one the click below swaps in.
            final FragmentAbout.SimpleBody iBody = (FragmentAbout.SimpleBody) mData.get(position);
            // Logs the full about text at error level on every bind of this row.
            Logger.e("FragmentAbout", iBody.about);
            mBinding.setData(iBody);
            mBinding.setSpanner(spanner);
            mBinding.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing limits the text to 4 lines with a trailing ellipsis and shows the
                    // summary. Expanding lifts the line limit, shows the full text and reports
                    // ACTION_EXPAND with the text view's id.
                    if (iBody.isExpanded) {
                        mBinding.aboutInfo.setMaxLines(4);
                        mBinding.aboutInfo.setEllipsize(TextUtils.TruncateAt.END);
                        BindingUtils.cardDescription_setHtmlText(mBinding.aboutInfo, spanner, iBody.summary);
                        iBody.isExpanded = false;
                    } else {
                        mBinding.aboutInfo.setMaxLines(Integer.MAX_VALUE);
                        BindingUtils.cardDescription_setHtmlText(mBinding.aboutInfo, spanner, iBody.about);
                        mCallback.onActionPerformed(mData.get(position), Interaction.ACTION_EXPAND, mBinding.aboutInfo.getId(), position);
                        iBody.isExpanded = true;
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_ABOUT_MOUNTAIN_FINDER) {
            final AboutMFBinding mBinding = (AboutMFBinding) holder.getBinding();
            mBinding.setData((FragmentAbout.MountainItem) mData.get(position));
            // The mountain-finder button only reports a press; whatever it opens is left to the
            // callback.
            mBinding.mountainFinderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onActionPerformed(mData.get(position), Interaction.ACTION_PRESS, mBinding.mountainFinderButton.getId(), position);
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_ABOUT_ATTRACTIONS) {
            final AttractionsBinding mBinding = (AttractionsBinding) holder.getBinding();
            mBinding.setItem((FragmentAbout.AttractionItem) mData.get(position));
            mBinding.setRegion(regionItem);
            mBinding.mainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onActionPerformed(mData.get(position), Interaction.ACTION_PRESS, mBinding.mainContainer.getId(), position);
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_ABOUT_SERVICES) {
            // Service rows only bind their item and set no listeners.
            final ServiceBinding mBinding = (ServiceBinding) holder.getBinding();
            mBinding.setItem((FragmentAbout.ServiceItem) mData.get(position));
        } else if (getItemViewType(position) == VIEW_TYPE_SIDETRIP) {
            // Works like the place card, except that expanding does not notify the callback. The
            // flag is read directly and written through the setter.
            final TripBinding mBinding = (TripBinding) holder.getBinding();
            mBinding.setData((SidetripData) mData.get(position));
            mBinding.setRegion(regionItem);
            final SidetripData data = (SidetripData) mData.get(position);
            mBinding.cardMainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open expanded version here
                    if (data.isExpanded) {
                        mBinding.itemImage.setVisibility(View.VISIBLE);
                        mBinding.cardSecondaryContainer.setVisibility(View.GONE);
                        ViewCompat.animate(mBinding.itemExpand).rotation(0).start();
                        data.setIsExpanded(false);
                    } else {
                        mBinding.itemImage.setVisibility(View.GONE);
                        mBinding.cardSecondaryContainer.setVisibility(View.VISIBLE);
                        ViewCompat.animate(mBinding.itemExpand).rotation(180).start();
                        data.setIsExpanded(true);
                    }
                }
            });
            mBinding.itemImageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onActionPerformed((DataType) data, Interaction.ACTION_PRESS, mBinding.itemImageContainer.getId(), position);
                    }
                }
            });
            // Reports ACTION_PRESS like the image tap; the callback tells the two apart by the
            // button's view id.
            mBinding.mountainFinderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onActionPerformed((DataType) data, Interaction.ACTION_PRESS, mBinding.mountainFinderButton.getId(), position);
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_ABOUT_SERVICES_HEADER) {
            ((ServiceHeaderBinding) holder.getBinding()).setItem((FragmentAbout.ServiceHeaderItem) mData.get(position));
        }
    }

    /**
     * Delegates to the item, so the type follows the data. The else-if chain in onBindViewHolder
     * calls this again for each branch it checks.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
