package com.garvotia.app;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.testsupport.SampleRegion;
import com.garvotia.app.utils.DateFunctions;
import com.garvotia.app.utils.Utilities;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the lodge tests share: idling until the app's background work has come back, the sample
 * region's rows read as the app reads them, and the lodge screen opened as FragmentLodges opens it.
 */
final class LodgeScreens {

    private LodgeScreens() {
    }

    /** Idles the main looper until the condition holds, for at most 20 s. */
    static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs a query on the open region database and returns its rows, each row's columns as text. */
    static List<String[]> rows(String sql, String... args) {
        List<String[]> rows = new ArrayList<>();
        DatabaseManager.getInstance().executeQuery(db -> {
            try (Cursor c = db.rawQuery(sql, args)) {
                while (c.moveToNext()) {
                    String[] row = new String[c.getColumnCount()];
                    for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
                    rows.add(row);
                }
            }
        });
        return rows;
    }

    static void execute(String sql, Object... args) {
        DatabaseManager.getInstance().executeQuery(db -> db.execSQL(sql, args));
    }

    static PlaceData place(long id) {
        PlaceData place = new PlaceData();
        place.setId(id);
        place.setName(rows("SELECT " + Constants.PLACE_NAME + " FROM " + Constants.TABLE_PLACES
                + " WHERE " + Constants.PLACE_ID + " = ?", String.valueOf(id)).get(0)[0]);
        return place;
    }

    /** The lodge as FragmentLodges builds it: its stay_eat row and its rating. */
    static BaseLodgeData lodge(long placeId, long lodgeId) {
        BaseLodgeData[] lodge = new BaseLodgeData[1];
        DatabaseManager.getInstance().executeQuery(db -> {
            try (Cursor c = db.query(Constants.TABLE_STAY_EAT, Constants.COLUMNS_STAY_EAT,
                    Constants.STAYEAT_ID + " = ?", new String[]{String.valueOf(lodgeId)}, null, null, null)) {
                c.moveToFirst();
                lodge[0] = new BaseLodgeData(placeId, c);
            }
            lodge[0].initRating(db.query(Constants.TABLE_STAY_EAT_REVIEW, new String[]{Constants.REVIEW_RATING_CLEAN,
                            Constants.REVIEW_RATING_FRIEND, Constants.REVIEW_RATING_SERVICE},
                    Constants.REVIEW_STAY_EAT_ID + " = ?", new String[]{String.valueOf(lodgeId)}, null, null, null));
        });
        return lodge[0];
    }

    /** The intent FragmentLodges starts for a tap on a lodge. */
    static Intent lodgeIntent(RegionListingActivity.RegionItem region, PlaceData place, BaseLodgeData lodge) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LodgeDetailActivity.class);
        intent.putExtra("region-item", region);
        List<BaseLodgeData> lodges = new ArrayList<>();
        lodges.add(lodge);
        intent.putExtra("key-lodge-data", (Serializable) lodges);
        intent.putExtra("key-place-data", place);
        return intent;
    }

    /** Starts the lodge screen and waits for its rows. */
    static LodgeDetailActivity openLodge(Intent intent) {
        LodgeDetailActivity activity = Robolectric.buildActivity(LodgeDetailActivity.class, intent).setup().get();
        idleUntil(() -> {
            RecyclerView rows = activity.findViewById(R.id.lodge_details_recycler);
            return rows != null && rows.getAdapter() != null;
        });
        return activity;
    }

    /** The non-empty texts shown in a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) texts.add(text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view in the tree that shows this text. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the lodge screen's comment button and returns what it started for a result, if anything. */
    static ShadowActivity.IntentForResult tapComment(LodgeDetailActivity detail) {
        while (shadowOf(detail).getNextStartedActivityForResult() != null) {
            // what earlier screens started (the form's permission request) is not this tap's
        }
        detail.findViewById(R.id.comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(detail).getNextStartedActivityForResult();
    }

    /** Fills the review form as a person would, answering the three rating questions 9, 8 and 7. */
    static void fill(LodgeCommentActivity form, String name, String email, String title, String review) {
        ((TextView) form.findViewById(R.id.username)).setText(name);
        ((TextView) form.findViewById(R.id.email)).setText(email);
        ((TextView) form.findViewById(R.id.comment_title)).setText(title);
        ((TextView) form.findViewById(R.id.comment)).setText(review);
        ((SeekBar) form.findViewById(R.id.cleanliness_rating)).setProgress(9);
        ((SeekBar) form.findViewById(R.id.friendliness_rating)).setProgress(8);
        ((SeekBar) form.findViewById(R.id.services_rating)).setProgress(7);
    }

    /**
     * Writes a review from the lodge screen: the comment button, the form filled and submitted,
     * and the form's result handed back to the lodge screen as the system would. Returns the form.
     */
    static LodgeCommentActivity writeReview(LodgeDetailActivity detail, String title) {
        ShadowActivity.IntentForResult started = tapComment(detail);
        LodgeCommentActivity form = Robolectric.buildActivity(LodgeCommentActivity.class, started.intent).setup().get();
        fill(form, "Ana", "ana@example.org", title, "Slept well.");
        form.findViewById(R.id.submit_feedback).performClick();
        if (!idleUntil(form::isFinishing)) throw new AssertionError("the review form did not finish");
        RecyclerView list = detail.findViewById(R.id.lodge_details_recycler);
        RecyclerView.Adapter shown = list.getAdapter();
        shadowOf(detail).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idleUntil(() -> list.getAdapter() != shown);
        return form;
    }

    /** The stand-in server's review list for the sample region, as JSON text. */
    static String serverReviews() throws IOException {
        String timestamp = DateFunctions.currentTimeStamp();
        URL url = new URL(BuildConfig.BASE_URL + "/" + SampleRegion.FLAVOR + "/list/stay_eat_review?timestamp="
                + timestamp + "&hash=" + Utilities.getHashForAPI(timestamp));
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lays the list out tall enough for every row and returns the row views in adapter order. */
    static List<View> rowViews(RecyclerView list) {
        // The second pass finds the rows bound by the first, after the window's own layout.
        for (int pass = 0; pass < 2; pass++) {
            if (pass > 0) shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 8000);
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && DataBindingUtil.getBinding(holder.itemView) != null) {
                // A row's binding runs on the next frame; a drawn screen has run it.
                DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
            }
            views.add(holder == null ? null : holder.itemView);
        }
        return views;
    }
}
