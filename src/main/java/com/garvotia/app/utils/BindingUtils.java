/*
 * Binds model values to Android views through data-binding adapters: HTML descriptions, checklist
 * strike-through, contact numbers, lodge service indicators, place names read from the database,
 * and photos loaded with Picasso. Several adapters finish their work after the binding call
 * returns, through an AsyncTask, a Handler plus a DatabaseManager query, or Picasso callbacks, and
 * only then write to the view. The same view can be bound again before that work ends, so two weak
 * maps keyed by view hold per-view state: the latest pending HTML task, and the text colors a
 * contact view had before it was grayed out. The photo loaders report progress through
 * ImageLoadCallback, and big photos get a 16:9 height based on the screen width.
 */
package com.garvotia.app.utils;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.constants.Naming;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.fragments.DetailGuidebookSafetyFragment;
import com.garvotia.app.fragments.FragmentAbout;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.pojo.PlaceAbout;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.nightwhistler.htmlspanner.HtmlSpanner;

import org.apache.commons.lang3.StringEscapeUtils;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class BindingUtils {

    public static final int MSG_TEXT_FORMAT = 3;
    private static final String TAG = "BindingUtils";
    /**
     * Holds the latest HTML task started for each TextView. A finished task writes its result only
     * if it is still the one stored here, so a slower, older task cannot overwrite newer text.
     * Weak keys let the map drop views that are no longer reachable elsewhere.
     */
    private static final Map<TextView, AsyncTask<?, ?, ?>> sPendingHtml = new WeakHashMap<>();
    /**
     * Holds the text colors a contact view had before it was first shown as unavailable. A later
     * bind with real data restores them from here. Keys are weak, as in sPendingHtml.
     */
    private static final Map<TextView, ColorStateList> sContactColors = new WeakHashMap<>();

    /**
     * Parses the HTML on a pool thread and sets it on the main thread in onPostExecute. The task
     * is registered in sPendingHtml before it starts, so only the most recent bind for this view
     * takes effect. text must not be null.
     */
    @BindingAdapter({"region", "text"})
    public static void cardDescription_setThreadedHtmlText(final TextView textView,
                                                           final RegionListingActivity.RegionItem region, final String text) {
        AsyncTask<Void, Void, Spannable> task = new AsyncTask<Void, Void, Spannable>() {

            @Override
            protected Spannable doInBackground(Void... params) {
                // Escaped angle brackets become real tags before the remaining entities are
                // decoded, so text stored as "&lt;b&gt;x&lt;/b&gt;" renders bold instead of
                // showing the tags.
                String txt = text.replace("&lt;", "<").replace("&gt;", ">");

                // After the tag swap, unescapeHtml4 decodes the remaining entities; for example
                // "&amp;" becomes "&" and "&quot;" becomes a double quote.
                txt = StringEscapeUtils.unescapeHtml4(txt);
                HtmlSpanner spanner = new HtmlSpanner();
                // Each task builds its own HtmlSpanner, so tasks running at the same time on the
                // pool share no spanner.
                return spanner.fromHtml(txt);
            }

            @Override
            protected void onPostExecute(Spannable spanned) {
                super.onPostExecute(spanned);
                // If a newer bind has replaced this task in the map, this result is dropped.
                // Otherwise the entry is removed, leaving the slot empty for the next bind.
                if (sPendingHtml.get(textView) != this) return;
                sPendingHtml.remove(textView);
                // LinkMovementMethod makes the link spans in the parsed HTML respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                Utilities.printReadableLogs(100, "TEXT_DEBUG", text.toString());
                textView.setText(spanned);
            }
        };
        sPendingHtml.put(textView, task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Does the same unescape and parse as the threaded version, but synchronously on the calling
     * thread and with a spanner the binding supplies. It never touches sPendingHtml, so a threaded
     * task still pending for the same view keeps its entry and can set its text afterwards.
     */
    @BindingAdapter({"spanner", "text"})
    public static void cardDescription_setHtmlText(TextView textView, final HtmlSpanner spanner, String text) {

        String txt = text.replace("&lt;", "<").replace("&gt;", ">");

        txt = StringEscapeUtils.unescapeHtml4(txt);

        Spannable spannable = spanner.fromHtml(txt);
        textView.setText(spannable);
    }

    /**
     * Sets the checkbox state and the strike-through on the title and description from
     * item.isChecked(). parent must contain all three child ids.
     */
    @BindingAdapter("base")
    public static void guidebookChecklist_initChecklistState(LinearLayout parent, DetailGuidebookSafetyFragment.ChecklistItem item) {
        TextView title = (TextView) parent.findViewById(R.id.checklist_title);
        CheckBox checkbox = (CheckBox) parent.findViewById(R.id.gs_checklist);
        TextView check = (TextView) parent.findViewById(R.id.checklist_description);
        if (!item.isChecked()) {
            checkbox.setChecked(false);
            // ANDing with the complement clears only the strike-through bit and keeps every other
            // paint flag. The OR in the other branch sets the bit, and both steps give the same
            // result when repeated on a rebind.
            title.setPaintFlags(title.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            check.setPaintFlags(check.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            checkbox.setChecked(true);
            title.setPaintFlags(title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            check.setPaintFlags(check.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @BindingAdapter("icon")
    public static void guidebookMenu_initIcon(ImageView view, int iconRes) {
        view.setImageResource(iconRes);
    }

    @BindingAdapter("text")
    public static void setHtmlText(HtmlTextView view, String text) {
        view.setHtml(text, new HtmlResImageGetter(view));
    }

    @BindingAdapter("content")
    public static void renderHtml(WebView webView, String content) {
        webView.setBackgroundColor(Color.parseColor("#F3EFE4"));
        // The empty base URL and null history URL load the content as an inline UTF-8 HTML
        // document rather than fetching it.
        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
    }

    @BindingAdapter("service")
    public static void initServiceHeader(TextView textView, FragmentAbout.ServiceHeaderItem item) {
        // The icon resource is chosen from the service title. setCompoundDrawables needs explicit
        // bounds, so they are set to the drawable's intrinsic size. If getDrawable returns null,
        // the title is still set, without an icon.
        int drawable = PlaceAbout.Service.getIconForTitle(item.title);
        Drawable draw = ResourcesCompat.getDrawable(textView.getResources(), drawable, null);
        if (draw != null) {
            int size = draw.getIntrinsicHeight();
            draw.setBounds(0, 0, draw.getIntrinsicWidth(), size);
            textView.setCompoundDrawables(draw, null, null, null);
        }
        textView.setText(item.title);
    }

    /**
     * Shows only the first contact, or a grayed not-available state when info is empty. info
     * splits on comma, slash or semicolon, so "A, B; C" shows "A"; the pieces are not trimmed, so
     * " B" would keep its leading space. info must not be null.
     */
    @BindingAdapter("contactInfo")
    public static void lodgeListings_setContactInfo(TextView policy, String info) {
        if (!info.isEmpty()) {
            String[] contacts = info.split(",|/|;");
            policy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call, 0, 0, 0);
            // Restores the colors saved by an earlier empty bind of this view, because the else
            // branch replaced them with the fixed color. A null result means the view was never
            // grayed, and its colors are left as they are.
            ColorStateList colors = sContactColors.get(policy);
            if (colors != null) policy.setTextColor(colors);
            policy.setText(contacts[0]);
        } else {
            // The original colors are saved only once. A second empty bind must not store the
            // fixed color it has already applied.
            if (!sContactColors.containsKey(policy)) sContactColors.put(policy, policy.getTextColors());
            policy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_gray, 0, 0, 0);
            policy.setTextColor(Color.parseColor("#a7a7a7"));
            policy.setText(policy.getResources().getString(R.string.data_na));
        }
    }

    /**
     * Looks up the name for placeId and passes it to handler as a Message, with what 0 and the
     * name in obj. If no row matches, the handler receives nothing.
     */
    @BindingAdapter({"handler", "placeId"})
    public static void generic_getPlaceTitleForId(final View view, final Handler handler, final long placeId) {
        // The lookup is posted, so it starts from the handler's looper rather than inside the
        // binding call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                    @Override
                    public void run(SQLiteDatabase db) {
                        DatabaseParams.Select params = new DatabaseParams.Select();
                        params.table = Constants.TABLE_PLACES;
                        params.columns = new String[]{Constants.PLACE_NAME};
                        params.selection = Constants.PLACE_ID + " =?";
                        params.selectionArgs = new String[]{String.valueOf(placeId)};
                        // placeId is passed as a bound selection argument, and only the first
                        // returned row is read.
                        Cursor cursor = DatabaseUtils.select(db, params);
                        String name = null;
                        try {
                            if (cursor.moveToFirst()) {
                                name = cursor.getString(cursor.getColumnIndex(Constants.PLACE_NAME));
                            }
                        } finally {
                            // The finally block closes the cursor even if reading the column
                            // throws.
                            cursor.close();
                        }
                        if (name != null) {
                            Message message = new Message();
                            message.obj = name;
                            message.what = 0;
                            // handleMessage is called directly instead of through sendMessage. It
                            // therefore runs synchronously on whatever thread runs this query
                            // callback, and the message is never queued.
                            handler.handleMessage(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the layout with one tappable TextView per number. numberString splits on comma or
     * slash only, not semicolon: "A/B" gives "A" with the call icon, then a "," separator, then
     * "B". An empty string splits into one empty piece and "," splits into none; both cases reach
     * the not-available branch.
     */
    @BindingAdapter("contactInfo")
    public static void lodgeDetails_contactNumbers(FlowLayout layout, String numberString) {
        // Views from a previous bind are removed first, or rebinding would append a second copy of
        // every number.
        layout.removeAllViews();
        Resources res = layout.getResources();
        final String[] numbers = numberString.split(",|/");
        if (numbers.length != 0 && !numbers[0].isEmpty()) {
            for (int i = 0; i < numbers.length; i++) {
                final TextView numberView = new TextView(layout.getContext());
                numberView.setText(numbers[i]);
                if (i == 0) {
                    numberView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call, 0, 0, 0);
                }
                numberView.setBackgroundResource(R.drawable.touch_context);
                Utilities.setFontStyle(layout.getContext(), numberView, 1);
                numberView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number comes from the view's current text, trimmed, so " B" becomes
                        // "tel:B". ACTION_DIAL opens the dialer with the number filled in; it does
                        // not place the call.
                        String uri = "tel:" + numberView.getText().toString().trim();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(uri));
                        v.getContext().startActivity(intent);
                    }
                });
                layout.addView(numberView);
                // True for every index except the last, so a separator appears only between two
                // numbers.
                if (numbers.length > 1 && i + 1 != numbers.length) {
                    TextView separator = new TextView(layout.getContext());
                    separator.setText(",");
                    layout.addView(separator);
                }
            }
        } else {
            TextView number = new TextView(layout.getContext());
            number.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_gray, 0, 0, 0);
            number.setCompoundDrawablePadding(res.getDimensionPixelOffset(R.dimen.margin_standard));
            number.setText(res.getString(R.string.data_na));
            number.setTextColor(Color.parseColor("#a7a7a7"));
            Utilities.setFontStyle(layout.getContext(), number, 1);
            layout.addView(number);
        }
    }

    /**
     * date is an epoch-millisecond string, formatted as dd/MM/yyyy in the default time zone; "0"
     * shows "01/01/1970" when that zone is UTC. A null or empty date leaves the current text in
     * place. Non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    @BindingAdapter({"date"})
    public static void lodgeDetails_timestampText(TextView view, String date) {
        if (date != null && !date.isEmpty()) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date lastDate = new Date(Long.valueOf(date));
            String lastDateStr = dateFormatter.format(lastDate);
            view.setText(lastDateStr);
        }
    }

    /**
     * Works in two passes over type. The first pass picks the service's price and status and turns
     * them into a display price; the second picks the icon array. A TextView then gets the price
     * text and an ImageView gets an icon. A type that matches no case leaves price, status and
     * indicator null.
     */
    @BindingAdapter({"indicatorType", "data"})
    public static void lodgeDetails_serviceIndicatorFix(View view, int type, BaseLodgeData data) {
        String price = null;
        String status = null;
        String indicator = null;
        int[] indicatorRes = null;

        Logger.e(TAG, "*** view instanceOf TextView");

        switch (type) {
            case Naming.LODGE_WIFI:
                price = data.wifiPrice;
                status = data.wifiStatus;
                indicator = "wifi";
                break;
            case Naming.LODGE_CHARGING:
                price = data.chargingPrice;
                status = data.chargingStatus;
                indicator = "charge";
                break;
            case Naming.LODGE_PHONE:
                price = data.phonePrice;
                status = data.phoneStatus;
                indicator = "telephone";
                break;
            case Naming.LODGE_CAMP:
                price = data.campingPrice;
                status = data.campingStatus;
                indicator = "camping";
                break;
            case Naming.LODGE_HOT_SHOWER:
                price = data.showerPrice;
                status = data.showerStatus;
                indicator = "shower";
                break;
            case Naming.LODGE_WESTERN_TOILET:
                // The toilet has no price field, so a non-null status yields an empty price, which
                // sends it to the status-based rules below.
                price = data.westernStyleToiletStatus == null ? null : "";
                status = data.westernStyleToiletStatus;
                indicator = "western toilet";
                break;
        }

        if (price != null) {
            // A price of "A" means camping derives its text from status (Yes, No or N/A) and every
            // other service shows Free. For example, camping with status "Open" becomes "Yes", and
            // wifi with price "A" becomes "Free".
            if (price.trim().equalsIgnoreCase("A")) {
                if (indicator.trim().equalsIgnoreCase("camping") &&
                        !status.isEmpty() && !status.trim().equalsIgnoreCase("not available")) {
                    price = "Yes";
                } else if (indicator.trim().equalsIgnoreCase("camping") &&
                        !status.isEmpty() && status.trim().equalsIgnoreCase("not available")) {
                    price = "No";
                } else if (indicator.trim().equalsIgnoreCase("camping") &&
                        status.isEmpty()) {
                    price = "N/A";
                } else {
                    price = "Free";
                }
            } else if (price.isEmpty()) {
                if (status.trim().equalsIgnoreCase("free")) {
                    price = "Free";
                } else if (status.trim().equalsIgnoreCase("not available") ||
                        status.trim().equalsIgnoreCase("no")) {
                    price = "No";
                } else if (status.isEmpty()) {
                    price = "N/A";
                } else {
                    price = "Yes";
                }
            }
        } else {
            price = "N/A";
        }

        Logger.e(TAG, "*** view instanceOf ImageView");

        // Reads the same status fields again and picks the icon array, which is indexed by the
        // Naming.STATE_* constants.
        switch (type) {
            case Naming.LODGE_WIFI:
                status = data.wifiStatus;
                indicatorRes = Naming.LODGE_WIFI_ICONS;
                break;
            case Naming.LODGE_CHARGING:
                status = data.chargingStatus;
                indicatorRes = Naming.LODGE_CHARGING_ICONS;
                break;
            case Naming.LODGE_PHONE:
                status = data.phoneStatus;
                indicatorRes = Naming.LODGE_PHONE_ICONS;
                break;
            case Naming.LODGE_CAMP:
                status = data.campingStatus;
                indicatorRes = Naming.LODGE_CAMP_ICONS;
                break;
            case Naming.LODGE_HOT_SHOWER:
                status = data.showerStatus;
                indicatorRes = Naming.LODGE_HOT_SHOWER_ICONS;
                break;
            case Naming.LODGE_WESTERN_TOILET:
                status = data.westernStyleToiletStatus;
                indicatorRes = Naming.LODGE_WESTERN_TOILET_ICONS;
                break;
        }

        // The keywords Yes, No, N/A and Free are shown as they are; any other price is treated as
        // an amount and formatted, so "200" shows "Rs. 200".
        if (view instanceof TextView) {
            Logger.e("LodgeBindingD_BindingUtils", "id: " + data.id + "; lodge: " + data.name + "; type: " + indicator.toUpperCase() + "; price: " + price + "; status: " + status);
            ((TextView) view).setText(!price.equalsIgnoreCase("Yes") && !price.equalsIgnoreCase("N/A") &&
                    !price.equalsIgnoreCase("No") && !price.equalsIgnoreCase("Free") ? String.format("Rs. %s", price) : price);
        } else if (view instanceof ImageView && status != null && indicatorRes != null) {
            // Status chooses the icon, and price settles the "no" and empty cases. Wifi with an
            // empty price and status "not available" resolves price to "No" and shows STATE_NA,
            // while status "no" with price "150" shows STATE_AVAILABLE. Any other status leaves
            // the image unchanged.
            if (status.trim().equalsIgnoreCase("available") || status.trim().equalsIgnoreCase("free") ||
                    status.trim().equalsIgnoreCase("yes")) {
                ((ImageView) view).setImageResource(indicatorRes[Naming.STATE_AVAILABLE]);
            } else if (status.trim().equalsIgnoreCase("no") || status.trim().equalsIgnoreCase("not available")) {
                if (price.equalsIgnoreCase("no")) {
                    ((ImageView) view).setImageResource(indicatorRes[Naming.STATE_NA]);
                } else {
                    ((ImageView) view).setImageResource(indicatorRes[Naming.STATE_AVAILABLE]);
                }
            } else if (status.isEmpty()) {
                // An empty status shows STATE_DNA only when price resolved to N/A. A price of "A"
                // or an amount with an empty status shows the available icon.
                if (price.equalsIgnoreCase("N/A")) {
                    ((ImageView) view).setImageResource(indicatorRes[Naming.STATE_DNA]);
                } else {
                    ((ImageView) view).setImageResource(indicatorRes[Naming.STATE_AVAILABLE]);
                }
            }
        }
    }

    @BindingAdapter("score")
    public static void lodgeDetails_ratings(ProgressWheel view, float score) {
        // The score is divided by 10 before it reaches the wheel, so 7.5 sets progress 0.75.
        view.setProgress(score / 10);
    }

    /**
     * onImageLoading fires before any check. If photo is null, the file is missing, or type
     * matches neither size, the method returns with no further callback. region must not be null,
     * because its path is read.
     */
    @BindingAdapter({"photoFile", "photoType", "callback", "region"})
    public static void loadPhotoForRegion(final ImageView view, String photo, final int type,
                                          final ImageLoadCallback callback, final RegionListingActivity.RegionItem region) {

        if (callback != null)
            callback.onImageLoading();

        if (photo == null) return;

        String photoPath = photo;
        // A photo that already contains the region directory path is used as it is; otherwise it
        // is joined to that path, so "a.jpg" under "/r" becomes "/r/a.jpg".
        if (!photo.contains(region.fileReference.getPath())) {
            photoPath = region.fileReference.getPath() + File.separator + photo;
        }
        File photoFile = new File(photoPath);
        photoFile.getAbsolutePath();

        if (!photoFile.exists())
            return;

        // Small photos are resized to fixed dimension resources with centerCrop, which cuts off
        // the overflow. Big photos use centerInside, so the whole image fits within the target
        // size.
        if (type == view.getResources().getInteger(R.integer.type_photo_small)) {
            final int height = view.getResources().getDimensionPixelOffset(R.dimen.places_image_height);
            final int width = view.getResources().getDimensionPixelOffset(R.dimen.places_image_width);
            Picasso.with(view.getContext())
                    .load(photoFile)
                    .resize(width, height)
                    .centerCrop()
                    .placeholder(R.drawable.dummy_16_9)
                    .into(view, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (callback != null)
                                callback.onImageReady();
                        }

                        @Override
                        public void onError() {
                            if (callback != null)
                                callback.onImageLoadError();
                            // The request sets no error drawable, so after a failure the
                            // placeholder is put back explicitly once the callback has run.
                            view.setImageResource(R.drawable.dummy_16_9);
                        }
                    });
        } else if (type == view.getResources().getInteger(R.integer.type_photo_big)) {
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            // A 1080-pixel-wide screen gives a height of 607, because 1080 / 1.7777778 is just
            // under 607.5 and the cast truncates.
            int width = metrics.widthPixels;
            // 16:9 height for the full screen width
            final int height = (int) (width / 1.7777778F);
            final ViewGroup.LayoutParams lp = view.getLayoutParams();

            Logger.e(TAG, "* photo load:: type: big");

            Picasso.with(view.getContext())
                    .load(photoFile)
                    .resize(width, height)
                    .centerInside()
                    .placeholder(R.drawable.dummy_16_9)
                    .into(view, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (callback != null)
                                callback.onImageReady();

                            final ViewGroup.LayoutParams lp = view.getLayoutParams();
                            // Height and visibility change in a posted Runnable, so they apply
                            // after this callback returns. The view becomes visible only on
                            // success, never in onError.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.setVisibility(View.VISIBLE);
                                    lp.height = height;
                                    view.setLayoutParams(lp);
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            if (callback != null)
                                callback.onImageLoadError();
                            view.setImageResource(R.drawable.dummy_16_9);
                        }
                    });
        }
    }

    /**
     * Follows the same flow as the file-based loader but loads an app resource id, with no
     * existence check. It has no BindingAdapter annotation, so it is only called directly from
     * code.
     */
    public static void loadPhotoForRegionDrawable(final ImageView view, final int photoRes, final int type, final ImageLoadCallback callback) {

        if (callback != null)
            callback.onImageLoading();

        if (type == view.getResources().getInteger(R.integer.type_photo_small)) {
            final int height = view.getResources().getDimensionPixelOffset(R.dimen.places_image_height);
            final int width = view.getResources().getDimensionPixelOffset(R.dimen.places_image_width);
            Picasso.with(view.getContext())
                    .load(photoRes)
                    .resize(width, height)
                    .centerCrop()
                    .placeholder(R.drawable.dummy_16_9)
                    .into(view, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (callback != null)
                                callback.onImageReady();
                            Logger.e(TAG, "*** image load: success -> " + photoRes);
                        }

                        @Override
                        public void onError() {
                            if (callback != null)
                                callback.onImageLoadError();
                            Logger.e(TAG, "*** image load: fail -> " + photoRes);
                            view.setImageResource(R.drawable.dummy_16_9);
                        }
                    });
        } else if (type == view.getResources().getInteger(R.integer.type_photo_big)) {
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            final int height = (int) (width / 1.7777778F);
            final ViewGroup.LayoutParams lp = view.getLayoutParams();

            Logger.e(TAG, "* photo load:: type: big");

            Picasso.with(view.getContext())
                    .load(photoRes)
                    .resize(width, height)
                    .centerInside()
                    .placeholder(R.drawable.dummy_16_9)
                    .into(view, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (callback != null)
                                callback.onImageReady();

                            final ViewGroup.LayoutParams lp = view.getLayoutParams();
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.setVisibility(View.VISIBLE);
                                    lp.height = height;
                                    view.setLayoutParams(lp);
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            if (callback != null)
                                callback.onImageLoadError();
                            Logger.e(TAG, "*** image load: fail -> " + photoRes);
                            view.setImageResource(R.drawable.dummy_16_9);
                        }
                    });
        }
    }

    /**
     * When appbar is true, sets the app bar height to 16:9 of the screen width; false leaves the
     * height as it is. Posting defers the change until the view's message queue runs it, which for
     * a view not yet attached means after attachment.
     */
    @BindingAdapter("height")
    public static void setAppbarHeight(final AppBarLayout appBar, boolean appbar) {
        if (appbar) {
            appBar.post(new Runnable() {
                @Override
                public void run() {

                    DisplayMetrics metrics = appBar.getResources().getDisplayMetrics();
                    int width = metrics.widthPixels;
                    int height = (int) (width / 1.7777778F);
                    ViewGroup.LayoutParams lp = appBar.getLayoutParams();
                    lp.height = height;
                    appBar.setLayoutParams(lp);
                }
            });
        }
    }

    /**
     * Overload used when only photo and region are bound. It has no callback, no file-existence
     * check and no crop mode, and its target size is computed before the null check.
     */
    @BindingAdapter({"photo", "region"})
    public static void loadPhotoForRegion(ImageView view, String photo, RegionListingActivity.RegionItem region) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = (int) (width / 1.7777778F);

        if (photo == null)
            return;
        String photoPath = photo;
        if (!photo.contains(region.fileReference.getPath())) {
            photoPath = region.fileReference.getPath() + File.separator + photo;
        }
        Picasso.with(view.getContext())
                .load(new File(photoPath))
                .placeholder(R.drawable.dummy_16_9)
                .resize(width, height)
                .into(view);
    }

    public static boolean isLogged = false;

    /**
     * Each call first reports onImageLoading. onImageReady or onImageLoadError follows only when a
     * Picasso request was actually issued.
     */
    public interface ImageLoadCallback {
        public void onImageLoading();

        public void onImageLoadError();

        public void onImageReady();
    }

    public static class Result {
        public TextView view;
        public String format;
    }
}
