/*
 * Static helpers used across the app. The database helpers pass a QueryExecutor to
 * DatabaseManager.getInstance() and collect results through one-element arrays written inside run;
 * initFlavoredDatabase is where that manager instance is set. The other helpers resolve region
 * files and decode bitmaps, pick fonts through TypefaceProvider, map drawer items to fragments and
 * tags, build the API hash and pick search-result icons.
 */
package com.garvotia.app.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.widget.TextView;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.adapters.helpers.GSLayoutType;
import com.garvotia.app.constants.Naming;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.FlavoredDatabase;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.fragments.FragmentGuidebookSafety;
import com.garvotia.app.fragments.FragmentItinerary;
import com.garvotia.app.fragments.FragmentMainMap;
import com.garvotia.app.fragments.FragmentPlace;
import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.preferences.Preferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

/**
 * Static helpers shared across the app: database shortcuts, fonts, fragments of the drawer,
 * files and the API hash.
 */
public class Utilities {

    private static final String TAG = "Utilities";

    /**
     * A single shared Random serves every randInt call.
     */
    private static final Random RANDOM = new Random();

    /**
     * Font style 0 is the header face (Franklin), any other value the body face (Kalinga).
     */
    public static final int FONT_HEADER = 0;

    /**
     * Returns the varargs array Java built, so column lists can be written inline, as in
     * columns(A, B).
     */
    public static String[] columns(String... columns) {
        return columns;
    }

    /**
     * The hash the API expects beside a timestamp: MD5 of the timestamp followed by the token,
     * in lower-case hex.
     */
    public static String getHashForAPI(String timestamp) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes("UTF-8") declares UnsupportedEncodingException, an IOException, which is
            // why the catch names IOException.
            byte[] bytes = digest.digest((timestamp + Naming.TOKEN).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // For a negative byte, %02x prints the unsigned value, so each byte gives exactly
                // two hex digits and the 16-byte MD5 digest gives 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Both checked failures become unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Joins a list of strings with ","; a null list gives "".
     */
    public static String getStringEntry(List<String> entries) {
        // Entries that themselves contain commas will not split back the same way through
        // splitString.
        if (entries == null) return "";
        return TextUtils.join(",", entries);
    }

    public static String[] splitString(String joined) {
        // String.split drops trailing empty pieces, so "a,b," gives ["a","b"], and "" gives [""];
        // a null argument throws.
        return joined.split(",");
    }

    public static void insertOrIgnore(final ContentValues values, final String table) {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                DatabaseParams.Insert insert = new DatabaseParams.Insert();
                insert.table = table;
                insert.values = values;
                DatabaseUtils.insertOrIgnore(db, insert);
            }
        });
    }

    /**
     * Inserts a row and returns its row id, or -1 when SQLite rejects it.
     */
    public static long insertData(final ContentValues values, final String table) {
        // A one-element array, because the anonymous class can only capture effectively final
        // locals; it stays -1 until run writes the row id.
        final long[] rowId = {-1};
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                DatabaseParams.Insert insert = new DatabaseParams.Insert();
                insert.table = table;
                insert.values = values;
                rowId[0] = DatabaseUtils.insert(db, insert);
            }
        });
        // The value is read right after executeQuery returns, so it holds the row id only if run
        // has already executed by then.
        return rowId[0];
    }

    /**
     * Points the DatabaseManager at the region's own database, "<flavor>.db".
     */
    public static void initFlavoredDatabase(Context context, String flavor) {
        DatabaseManager.initializeInstance(new FlavoredDatabase(context, flavor));
    }

    public static String getCursorString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    public static long getCursorLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndex(column));
    }

    /**
     * The name of the place with the given id, or "" when there is none.
     */
    public static String getPlaceNameForId(final String placeId) {
        // Stays "" unless a matching row is read.
        final String[] name = {""};
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                DatabaseParams.Select select = new DatabaseParams.Select();
                select.table = Constants.TABLE_PLACES;
                select.columns = columns(Constants.PLACE_NAME);
                select.selection = Constants.PLACE_ID + "=?";
                select.selectionArgs = new String[]{placeId};
                Cursor cursor = DatabaseUtils.select(db, select);
                // Only the first matching row is used.
                if (cursor.moveToFirst()) {
                    name[0] = getCursorString(cursor, Constants.PLACE_NAME);
                }
                cursor.close();
            }
        });
        return name[0];
    }

    /**
     * The title (index 0) and type (index 1) of the guidebook or safety page with the given id.
     */
    public static String[] getGuidebookInfoForId(final String guideId) {
        // Both entries stay "" when no row matches.
        final String[] info = {"", ""};
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                DatabaseParams.Select select = new DatabaseParams.Select();
                select.table = Constants.TABLE_GUIDEBOOK_SAFETY;
                select.columns = columns(Constants.GUIDE_TITLE, Constants.GUIDE_TYPE);
                select.selection = Constants.GUIDE_ID + "=?";
                select.selectionArgs = new String[]{guideId};
                Cursor cursor = DatabaseUtils.select(db, select);
                if (cursor.moveToFirst()) {
                    info[0] = getCursorString(cursor, Constants.GUIDE_TITLE);
                    info[1] = getCursorString(cursor, Constants.GUIDE_TYPE);
                }
                cursor.close();
            }
        });
        return info;
    }

    /**
     * The rows of a guidebook/safety link table that belong to the given page.
     */
    public static Cursor getGSCursor(String guideId, DatabaseParams.Select params, SQLiteDatabase db,
                                     String table, String[] columns) {
        DatabaseParams.Select select = new DatabaseParams.Select();
        select.table = table;
        select.columns = columns;
        select.selection = Constants.GS_GUIDE_ID + "=?";
        select.selectionArgs = new String[]{guideId};
        return DatabaseUtils.select(db, select);
    }

    /**
     * Names the GSLayoutType of a page from its text and its linked rows, and closes the cursors.
     */
    public static String layoutType(String pageText, Cursor cards, Cursor checklists, Cursor dropdowns) {
        // The counts are read before the cursors are closed, because a closed cursor cannot be
        // queried.
        boolean hasText = !TextUtils.isEmpty(pageText);
        boolean hasCards = cards.getCount() > 0;
        boolean hasChecklists = checklists.getCount() > 0;
        boolean hasDropdowns = dropdowns.getCount() > 0;
        cards.close();
        checklists.close();
        dropdowns.close();

        GSLayoutType type;
        // Checklists win over cards, and cards win over dropdowns; text only chooses the _AND_TEXT
        // variant. Example: 2 cards, 1 dropdown and the text "Hi" give CARDS_AND_TEXT.
        if (hasChecklists) {
            type = hasText ? GSLayoutType.CHECKLISTS_AND_TEXT : GSLayoutType.CHECKLISTS;
        } else if (hasCards) {
            type = hasText ? GSLayoutType.CARDS_AND_TEXT : GSLayoutType.CARDS;
        } else if (hasDropdowns) {
            type = hasText ? GSLayoutType.DROPDOWN_AND_TEXT : GSLayoutType.DROPDOWN;
        } else {
            type = hasText ? GSLayoutType.PAGE_WITH_TEXT : GSLayoutType.EMPTY;
        }
        // The enum name is returned so it can be stored as text and read back with getLayoutType.
        return type.name();
    }

    public static GSLayoutType getLayoutType(String id) {
        // valueOf throws IllegalArgumentException for a string that is not a GSLayoutType name,
        // and NullPointerException for null.
        return GSLayoutType.valueOf(id);
    }

    public static boolean hasInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as no internet.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A region counts as downloaded when every download stage is stored as done for it and it
     * stands in the downloaded-regions list.
     */
    public static boolean isRegionDownloaded(Context context, RegionListingActivity.RegionItem item) {
        SharedPreferences stages = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // File.pathSeparator is ":" on Android, so the keys read like "<flavor>:json_download".
        String prefix = item.flavor.concat(File.pathSeparator);
        for (String stage : new String[]{"json_download", "fts-table", "file_download", "map", "unzip"}) {
            // The first stage not stored as true returns false before the checklist is read.
            if (!stages.getBoolean(prefix.concat(stage), false)) return false;
        }
        return new Preferences(context).getRegionDownloadChecklist().contains(item.flavor);
    }

    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 8192-byte chunks until the input reports end of stream. Neither stream is
        // closed here; the caller owns both.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /**
     * A file of the region folder: a bare name is resolved inside it, a path that already holds
     * the folder is used as it is.
     */
    private static File regionFile(RegionListingActivity.RegionItem regionItem, String path) {
        // This is a substring test on the folder path. Example: with folder "/files/everest",
        // "img/a.jpg" resolves to "/files/everest/img/a.jpg", while "/files/everest/img/a.jpg" is
        // kept as it is.
        if (path.contains(regionItem.fileReference.getPath())) return new File(path);
        return new File(regionItem.fileReference, path);
    }

    public static Bitmap getBitmapFromFile(RegionListingActivity.RegionItem regionItem, String path) {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(regionFile(regionItem, path).getAbsolutePath());
    }

    /**
     * Decodes the file sampled down to about the given size.
     */
    public static Bitmap getBitmapFromFile(RegionListingActivity.RegionItem regionItem, String path,
                                           int width, int height) {
        String file = regionFile(regionItem, path).getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass allocates no pixels; it only fills outWidth and outHeight.
        BitmapFactory.decodeFile(file, options);
        int sample = 1;
        // The sample doubles while halving again would still meet both requested sides. Example:
        // for a 4000x3000 image and a request of 1000x750, the sample goes 1, 2, 4 and the result
        // is 1000x750. A width or height of 0 or less keeps full size.
        while (width > 0 && height > 0
                && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file, options);
    }

    /**
     * An action bar title in the header face.
     */
    public static CharSequence getCustomActionBarSpan(Context context, String title, boolean isSubtitle) {
        // A null title becomes an empty span. The subtitle uses the sans-serif family and the
        // title sans-serif-medium, each over the whole text.
        SpannableString span = new SpannableString(title == null ? "" : title);
        span.setSpan(new TypefaceSpan(isSubtitle ? "sans-serif" : "sans-serif-medium"), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static void setFontStyle(Context context, TextView textView, int style) {
        textView.setTypeface(getTypeface(context, style));
    }

    public static void setFontStyle(Context context, int style, TextView... textViews) {
        for (TextView textView : textViews) {
            setFontStyle(context, textView, style);
        }
    }

    private static Typeface getTypeface(Context context, int style) {
        // Only FONT_HEADER selects Franklin; every other style value selects Kalinga.
        return TypefaceProvider.getTypeFace(context, style == FONT_HEADER ? "Franklin" : "Kalinga");
    }

    /**
     * A trail time in days as text, e.g. "1 day" or "3 days".
     */
    public static String getDuration(int days) {
        // Only exactly 1 is singular, so 0 gives "0 days".
        return days == 1 ? "1 day" : days + " days";
    }

    /**
     * Orders the place tabs: cards, about, lodges, trips, maps (highest first).
     */
    public static int getTitleCompareValue(String title) {
        // The checks run in order and the first match wins. Example: "Trip map" scores 2, because
        // "trip" is tested before "map"; a title matching none of them scores 0.
        String lower = title.toLowerCase();
        if (lower.contains("card")) return 5;
        if (lower.contains("about")) return 4;
        if (lower.contains("lodge")) return 3;
        if (lower.contains("trip")) return 2;
        if (lower.contains("map")) return 1;
        return 0;
    }

    /**
     * The fragment of a drawer item, reusing the one the manager already holds under its tag.
     */
    public static Fragment returnFragment(Context context, FragmentManager fragmentManager, MenuItem item) {
        // A new fragment is not added to the manager here, so reuse on the next call depends on
        // the caller adding it under getTagForPosition(item).
        Fragment fragment = fragmentManager.findFragmentByTag(getTagForPosition(item));
        if (fragment != null) return fragment;
        int id = item.getItemId();
        if (id == R.id.nav_itinerary) return new FragmentItinerary();
        if (id == R.id.nav_guidebook) return FragmentGuidebookSafety.newInstance(context, BaseGuideSafety.TYPE_GUIDEBOOK);
        if (id == R.id.nav_safety) return FragmentGuidebookSafety.newInstance(context, BaseGuideSafety.TYPE_SAFETY);
        if (id == R.id.nav_maps) return new FragmentMainMap();
        // Any item id not listed above gets a FragmentPlace. getTagForPosition must list the same
        // ids so that the tags match.
        return new FragmentPlace();
    }

    public static String getTagForPosition(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_itinerary) return FragmentItinerary.FRAGMENT_TAG;
        if (id == R.id.nav_guidebook) return FragmentGuidebookSafety.FRAGMENT_TAG_G;
        if (id == R.id.nav_safety) return FragmentGuidebookSafety.FRAGMENT_TAG_S;
        if (id == R.id.nav_maps) return FragmentMainMap.FRAGMENT_TAG;
        return FragmentPlace.FRAGMENT_TAG;
    }

    public static int randInt(int min, int max) {
        // Both bounds are inclusive, so randInt(1, 6) gives 1 to 6. nextInt throws when max is
        // less than min.
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static Handler getMainThread() {
        // Each call builds a new Handler on the main looper.
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Logs a long text in pieces of the given length.
     */
    public static void printReadableLogs(int length, String tag, String text) {
        // length must be positive, otherwise start never advances. Example: 2500 characters with
        // length 1000 are logged as 1000, 1000 and 500.
        for (int start = 0; start < text.length(); start += length) {
            Logger.e(tag, text.substring(start, Math.min(text.length(), start + length)));
        }
    }

    public static class AdapterHelper {

        /**
         * The icon of a search result, by the type its FTS table gave it.
         */
        public static int getIconForResult(String type) {
            // Prefixes are tested in order and the first match wins; an unknown or null type gets
            // the default icon.
            if (type == null) return R.drawable.icon;
            if (type.startsWith("lodge")) return R.drawable.ic_lodge;
            if (type.startsWith("place |")) return R.drawable.mountain;
            if (type.startsWith("placecard")) return R.drawable.wildlife;
            if (type.startsWith("attraction")) return R.drawable.ic_attraction_small;
            if (type.startsWith("services")) return R.drawable.ic_service_small;
            if (type.startsWith("trail")) return R.drawable.ic_directions_run_black_24dp;
            if (type.startsWith("itinerary")) return R.drawable.ic_near_me_black_24dp;
            if (type.startsWith("sidetrip")) return R.drawable.climb;
            if (type.startsWith("checklist")) return R.drawable.gear_checklist;
            if (type.startsWith("dropdown")) return R.drawable.embassi;
            if (type.startsWith("guidebook")) return R.drawable.must_see;
            return R.drawable.icon;
        }
    }
}
