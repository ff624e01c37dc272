/*
 * Builds one guide or safety page from database rows: its title, its page text rewritten as HTML,
 * its id and an icon chosen by exact title. The cursor constructor reads one row and reformats its
 * text through getFormattedText, while the TextData constructor keeps the text as given. Callers
 * then fill cards, checklists and dropdowns through the init methods, each taking its own cursor
 * and closing it when done. Dropdown descriptions go through the same formatter, which resolves
 * image paths against the region item's fileReference, so any page with images needs a non-null
 * region item.
 */
package com.garvotia.app.pojo;

import android.content.Context;
import android.database.Cursor;
import android.util.Patterns;

import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.database.Constants;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serializable, but the inner Placecard and Dropdown classes are non-static, so each instance of
 * them also holds a reference to its enclosing page.
 */
public class BaseGuideSafety implements Serializable {

    private final static String TAG = "BaseGuideSafety";

    public final static String KEY_GUIDEBOOK_SAFETY = "key_guidebook_safety";

    /**
     * The two values meant for the type argument; in the shown code the type is only stored and
     * handed back by getType.
     */
    public final static String TYPE_GUIDEBOOK = "Guidebook";
    public final static String TYPE_SAFETY = "Saftey";

    /**
     * Drawable resource ids that initIcon picks from; GUIDE_ICON_BEST_OF also serves as the
     * fallback for unknown titles.
     */
    private final int GUIDE_ICON_BEST_OF = R.drawable.must_see;
    private final int GUIDE_ICON_POST_EQ = R.drawable.earthquake;
    private final int GUIDE_ICON_WHEN_TO_GO = R.drawable.sustainable;
    private final int GUIDE_ICON_PRE_DEPARTURE = R.drawable.pre_depature;
    private final int GUIDE_ICON_GEAR_CHECKLIST = R.drawable.gear_checklist;
    private final int GUIDE_ICON_MEDICAL_KIT = R.drawable.medical_checklist;
    private final int GUIDE_ICON_PRE_TREK_INFO = R.drawable.pre_trek_information;
    private final int GUIDE_ICON_ETIQUETTE = R.drawable.etiquette;
    private final int GUIDE_ICON_GEOLOGY = R.drawable.geology;
    private final int GUIDE_ICON_CLIMATE = R.drawable.climate;
    private final int GUIDE_ICON_PHYSIOGRAPHY = R.drawable.physoigraphy;
    private final int GUIDE_ICON_MOUNTAINS = R.drawable.mountain;
    private final int GUIDE_ICON_VEGETATION = R.drawable.vegetation;
    private final int GUIDE_ICON_WILDLIFE = R.drawable.wildlife;
    private final int GUIDE_ICON_ENVIRONMENTAL_ISSUES = R.drawable.environment_issue;
    private final int GUIDE_ICON_HISTORY = R.drawable.history;
    private final int GUIDE_ICON_LIVELIHOOD = R.drawable.livelihood;
    private final int GUIDE_ICON_RELIGION = R.drawable.religious;
    private final int GUIDE_ICON_FESTIVAL = R.drawable.festival;
    private final int GUIDE_ICON_FOLKLORE = R.drawable.floklore;
    private final int GUIDE_ICON_VISITOR_HOF = R.drawable.visitor_fame;
    private final int GUIDE_ICON_KATHMANDU = R.drawable.kathmanu;
    private final int GUIDE_ICON_ARCHAEOLOGY = R.drawable.archaeology;

    private final int SAFETY_ICON_INSURANCE = R.drawable.insurance;
    private final int SAFETY_ICON_IMMUNIZATION = R.drawable.immunization;
    private final int SAFETY_ICON_PRE_CONDITIONS = R.drawable.pre_existing;
    private final int SAFETY_ICON_WATER_DIARRHEA = R.drawable.water_saftey;
    private final int SAFETY_ICON_ALTITUDE_ILLNESS = R.drawable.attitude_illness;
    private final int SAFETY_ICON_TRAUMATIC_INJURIES = R.drawable.traumatic_injuries;
    private final int SAFETY_ICON_OTHER_HAZARDS = R.drawable.other_hazard;
    private final int SAFETY_ICON_HEALTH_SERVICES = R.drawable.health_service;
    private final int SAFETY_ICON_RESCUE_CONTACTS = R.drawable.rescue_service;
    private final int SAFETY_ICON_EMBASSY = R.drawable.embassi;

    /**
     * What is declared below with no members, target or retention, so it marks the type values
     * without adding any check in the shown code.
     */
    @What
    private String type;
    private String title;
    private String description;
    private long id;
    private int icon;
    private List<Placecard> cardList;
    private List<Checklist> checkLists;
    private List<Dropdown> dropdownList;
    private RegionListingActivity.RegionItem regionItem;

    /**
     * Transient, so it is not written during serialization and is null after a page is read back
     * until setContext is called.
     */
    private transient Context context;

    public @interface What {
    }

    /**
     * The cursor must already sit on the page's row; this constructor neither moves nor closes it.
     * regionItem is assigned before init runs because the formatter reads it.
     */
    public BaseGuideSafety(Context context, @BaseGuideSafety.What String type, Cursor cursor,
            RegionListingActivity.RegionItem regionItem) {
        cardList = new ArrayList<>();
        checkLists = new ArrayList<>();
        dropdownList = new ArrayList<>();
        this.context = context;
        this.type = type;
        this.regionItem = regionItem;
        init(cursor);
    }

    /**
     * Unlike the cursor path, the page text here is stored without getFormattedText, so it gets no
     * style block, image path rewrite or link handling.
     */
    public BaseGuideSafety(Context context, @BaseGuideSafety.What String type, TextData textData,
            RegionListingActivity.RegionItem regionItem) {
        cardList = new ArrayList<>();
        checkLists = new ArrayList<>();
        dropdownList = new ArrayList<>();
        this.context = context;
        this.type = type;
        this.regionItem = regionItem;
        title = textData.getTitle();
        description = textData.getPageText();
        id = textData.getId();
        icon = initIcon(title);
    }

    /**
     * Matching is exact and case-sensitive. "Climate" gives the climate icon, but "climate" or any
     * unlisted title falls to the must-see icon. A null title throws a NullPointerException from
     * the string switch.
     */
    private int initIcon(String title) {
        switch (title) {
            case "Post-Earthquake Information":
                return GUIDE_ICON_POST_EQ;

            case "When to Go":
                return GUIDE_ICON_WHEN_TO_GO;

            case "Pre-departure Information":
                return GUIDE_ICON_PRE_DEPARTURE;

            case "Gear Checklist":
                return GUIDE_ICON_GEAR_CHECKLIST;

            case "Medical Kit":
                return GUIDE_ICON_MEDICAL_KIT;

            case "Pre-trek Information":
                return GUIDE_ICON_PRE_TREK_INFO;

            case "Etiquette":
                return GUIDE_ICON_ETIQUETTE;

            case "Geology":
                return GUIDE_ICON_GEOLOGY;

            case "Climate":
                return GUIDE_ICON_CLIMATE;

            case "Physiography":
                return GUIDE_ICON_PHYSIOGRAPHY;

            case "Mountains":
                return GUIDE_ICON_MOUNTAINS;

            case "Vegetation":
                return GUIDE_ICON_VEGETATION;

            case "Wildlife":
                return GUIDE_ICON_WILDLIFE;

            case "Environmental Issues":
                return GUIDE_ICON_ENVIRONMENTAL_ISSUES;

            case "History":
                return GUIDE_ICON_HISTORY;

            case "Livelihood":
                return GUIDE_ICON_LIVELIHOOD;

            case "Religion":
                return GUIDE_ICON_RELIGION;

            case "Festivals":
                return GUIDE_ICON_FESTIVAL;

            case "Folklore":
                return GUIDE_ICON_FOLKLORE;

            case "Visitor's Hall of Fame":
                return GUIDE_ICON_VISITOR_HOF;

            case "Kathmandu":
                return GUIDE_ICON_KATHMANDU;

            case "Archaeology":
                return GUIDE_ICON_ARCHAEOLOGY;

            case "Insurance":
                return SAFETY_ICON_INSURANCE;

            case "Immunizations":
                return SAFETY_ICON_IMMUNIZATION;

            case "Preexisting Conditions":
                return SAFETY_ICON_PRE_CONDITIONS;

            case "Water Safety and Diarrhea":
                return SAFETY_ICON_WATER_DIARRHEA;

            case "Altitude Illness":
                return SAFETY_ICON_ALTITUDE_ILLNESS;

            case "Traumatic Injuries":
                return SAFETY_ICON_TRAUMATIC_INJURIES;

            case "Other Hazards":
                return SAFETY_ICON_OTHER_HAZARDS;

            case "Health Services in Nepal":
                return SAFETY_ICON_HEALTH_SERVICES;

            case "Rescue Contacts":
                return SAFETY_ICON_RESCUE_CONTACTS;

            case "Embassies/Consulates":
                return SAFETY_ICON_EMBASSY;

            default:
                return GUIDE_ICON_BEST_OF;
        }
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    /**
     * Columns are looked up by name on the current row. The description is formatted before the
     * icon is chosen, and the icon is chosen from the raw title.
     */
    private void init(Cursor cursor) {
        this.title = cursor.getString(cursor.getColumnIndex(Constants.GUIDE_TITLE));
        this.description = cursor.getString(cursor.getColumnIndex(Constants.GUIDE_PAGE_TEXT));
        this.description = getFormattedText(this.description);
        this.id = cursor.getLong(cursor.getColumnIndex(Constants.GUIDE_ID));
        this.icon = initIcon(this.title);
    }

    /**
     * Turns every row into a non-removable Placecard and appends it, so calling this twice doubles
     * the list. An empty cursor adds nothing. The finally block closes the cursor even when a row
     * fails, so the caller cannot reuse it.
     */
    public void initCards(Cursor cursor) {
        try {
            Logger.e("error-debug", ">>> placecard cursor size: " + cursor.getCount());
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Logger.e("error-debug",
                            ">>> placecard title: " + cursor.getString(cursor.getColumnIndex(Constants.PLACECARD_TITLE)));
                    Placecard placecard = new Placecard(cursor);
                    cardList.add(placecard);
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Works like initCards: one Checklist per row, appended to any checklists already held, with
     * the cursor closed in every case.
     */
    public void initChecklists(Cursor cursor) {
        try {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Checklist checklist = new Checklist(cursor);
                    this.checkLists.add(checklist);
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * There is no moveToFirst guard here. On an empty cursor, isAfterLast already reports true, so
     * the loop never runs. The embassy flag comes from the page title, not the row:
     * "Embassies/Consulates" lowercases to text containing "embassies", so every dropdown on that
     * page is marked as an embassy.
     */
    public void initDropdowns(Cursor cursor) {
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Logger.e(TAG, "title: " + this.title);
                Dropdown dropdown = title.toLowerCase().contains("embassies")
                        ? new Dropdown(cursor, true) : new Dropdown(cursor, false);
                this.dropdownList.add(dropdown);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
    }

    public long getId() {
        return id;
    }

    public List<Placecard> getCardList() {
        return cardList;
    }

    public List<Checklist> getCheckLists() {
        return checkLists;
    }

    public List<Dropdown> getDropdownList() {
        return this.dropdownList;
    }

    /**
     * Restores the transient context, for example after the page has been deserialized.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    // Adds styling, points images at the region's local files and turns web links and Nepali phone numbers into intents
    private String getFormattedText(String htm) {
        Utilities.printReadableLogs(100, "HTML_DEBUG", htm);
        // The style block goes in front of the content before any rewriting. Images are forced to
        // full width, and body, link and inline-styled span text is set to 14px.
        htm = "<style>img{display: block; width: 100%!important; height: auto!important; border:none!important; font-size: 14px!important;} body {font-size: 14px!important; line-height: 150%!important; word-wrap:break-word;} a{word-wrap:break-word; font-size: 14px; color: #e7b506} span[style]{font-size:14px!important;}</style>"
                + htm;
        // Group 1 captures the src value between single or double quotes. groupCount() below is
        // therefore 1, and only that value is replaced while the rest of the tag stays.
        String REGEX = "<img\\s[^>]*?src\\s*=\\s*['\\\"]([^'\\\"]*?)['\\\"][^>]*?>";
        Pattern pattern = Pattern.compile(REGEX);
        Matcher matcher = pattern.matcher(htm);
        StringBuilder out = new StringBuilder();
        int last = 0;
        while (matcher.find()) {
            String src = matcher.group(matcher.groupCount());
            Logger.e(TAG, ">>> src: " + src);
            String[] parts = src.split("/");
            String filename = parts[parts.length - 1];
            File file = regionItem.fileReference;
            // Text from the previous match up to the opening of the src value is copied unchanged.
            // last then moves past the value, so the closing quote and the rest of the tag come
            // from the next slice.
            out.append(htm, last, matcher.start(matcher.groupCount()))
                    .append("file://" + file.getPath() + File.separator + filename);
            last = matcher.end(matcher.groupCount());
        }
        // The text after the final image match is appended. With no images, last stays 0 and the
        // whole string is kept.
        htm = out.append(htm.substring(last)).toString();

        // The same capture technique as for images, applied to anchor href values.
        REGEX = "<a\\s[^>]*?href\\s*=\\s*['\\\"]([^'\\\"]*?)['\\\"][^>]*?>";
        matcher = Pattern.compile(REGEX).matcher(htm);
        out = new StringBuilder();
        last = 0;
        while (matcher.find()) {
            String href = matcher.group(matcher.groupCount());
            if (Patterns.WEB_URL.matcher(href).matches()) {
                String[] parts = href.split("://");
                String scheme = "http";
                String formattedTag = String.format("intent://%s/#Intent;scheme=%s;action=%s;end;",
                        parts[parts.length - 1], scheme, "android.intent.action.VIEW");
                Logger.e(TAG, "formatted tag[WEB]: " + formattedTag);
                // Only the matched href value is replaced, so a repeated href is rewritten once
                // per match and the link text is left as is.
                out.append(htm, last, matcher.start(matcher.groupCount())).append(formattedTag);
                last = matcher.end(matcher.groupCount());
            }
        }
        htm = out.append(htm.substring(last)).toString();

        // This accepts three forms: +977- followed by 10 digits, +977-1- followed by 7 digits, or
        // +977- followed by 2 digits, a dash and 6 digits. For example, "+977-1-4412345" becomes
        // <a href="tel:+977-1-4412345">+977-1-4412345</a>, where $0 is the whole match.
        REGEX = "\\+977\\-[0-9]{10}|\\+977\\-(1\\-[0-9]{7})|\\+977\\-[0-9]{2}\\-[0-9]{6}";
        pattern = Pattern.compile(REGEX);
        Logger.e(TAG, "pattern: " + pattern);
        matcher = pattern.matcher(htm);
        htm = matcher.replaceAll("<a href=\"tel:$0\">$0</a>");

        Utilities.printReadableLogs(100, "FORMATTED_HTML_DEBUG", htm);

        return htm;
    }

    /**
     * A page's place cards can never be removed and never report themselves as contextual. Which
     * columns are read is decided by DataPlacecard.
     */
    public class Placecard extends DataPlacecard {

        public Placecard(Cursor cursor) {
            super(cursor);
            setIsRemovable(false);
        }

        @Override
        public boolean isContextual() {
            return false;
        }
    }

    /**
     * Static, so it holds no reference to the page. It reads its fields from the literal column
     * names identifier, id, title, category and description on the cursor's current row.
     */
    public static class Checklist implements Serializable {
        private long identifier;
        private long id;
        private String title;
        private String category;
        private String description;

        public Checklist(Cursor cursor) {
            this.identifier = cursor.getLong(cursor.getColumnIndex("identifier"));
            this.id = cursor.getLong(cursor.getColumnIndex("id"));
            this.title = cursor.getString(cursor.getColumnIndex("title"));
            this.category = cursor.getString(cursor.getColumnIndex("category"));
            this.description = cursor.getString(cursor.getColumnIndex("description"));
        }

        public long getIdentifier() {
            return identifier;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Non-static so the constructor can call the enclosing page's getFormattedText, which needs
     * that page's regionItem. isExpanded starts false, and only setIsExpanded changes it.
     */
    public class Dropdown implements Serializable {
        private String title;
        private String description;
        private boolean isEmbassy = false, isExpanded = false;

        public Dropdown(Cursor cursor, boolean isEmbassy) {
            this.title = cursor.getString(cursor.getColumnIndex("title"));
            this.description = cursor.getString(cursor.getColumnIndex("description"));
            this.description = getFormattedText(this.description);
            this.isEmbassy = isEmbassy;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public boolean isEmbassy() {
            return isEmbassy;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setIsExpanded(boolean isExpanded) {
            this.isExpanded = isExpanded;
        }
    }
}
