/*
 * Builds one place card from the first row of a database cursor, turning its category name and
 * removed flag into an integer type code and deciding from its start and end dates whether the
 * card is in season. The outer DataPlacecard holds list-related flags (expanded, removable,
 * contextual), while the inner Placecard holds the row values. The constructor runs init once, and
 * init must run before the getters return meaningful data. Static helpers turn type codes into
 * display labels or into their removed counterparts, and a comparator orders cards by type code
 * and then by name. Equality and hashing at both levels depend only on the placecard id.
 */
package com.garvotia.app.pojo;

import android.database.Cursor;

import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.database.Constants;
import com.garvotia.app.utils.DateFunctions;
import com.garvotia.app.utils.Logger;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Comparator;

public class DataPlacecard implements Serializable, BaseItem {

    /**
     * Values of the removed column: only CARD_REMOVED (1) marks a card as removed, and any other
     * value leaves it active.
     */
    public static final int CARD_NEUTRAL = 0;
    public static final int CARD_REMOVED = 1;
    /**
     * Type codes: removed cards use 1 to 8, active cards use 10 to 16, and TYPE_OTHER (9) is the
     * active fallback for unrecognised category names. Each active code has a removed twin, which
     * getRemovedCategoryIndicator returns.
     */
    public static final int TYPE_OTHER = 9;
    public static final int TYPE_REMOVED_OTHER = 1;
    public static final int TYPE_REMOVED_BUTTERFLY = 2;
    public static final int TYPE_REMOVED_TREE = 3;
    public static final int TYPE_REMOVED_BIRD = 4;
    public static final int TYPE_REMOVED_FLOWER = 5;
    public static final int TYPE_REMOVED_ANIMAL = 6;
    public static final int TYPE_REMOVED_MOUNTAIN = 7;
    public static final int TYPE_REMOVED_CULTURAL = 8;
    public static final int TYPE_BUTTERFLY = 10;
    public static final int TYPE_TREE = 11;
    public static final int TYPE_BIRD = 12;
    public static final int TYPE_FLOWER = 13;
    public static final int TYPE_ANIMAL = 14;
    public static final int TYPE_MOUNTAIN = 15;
    public static final int TYPE_CULTURAL = 16;

    public static final String KEY_DATA = "key-data-placecard";
    private static final String TAG = DataPlacecard.class.getSimpleName();

    /**
     * Derived in init as isTimeOk && isInSeason; nothing else in this class changes it afterwards.
     */
    private boolean isContextual;
    /**
     * init sets this to true unconditionally once the row has been read, so the contextual result
     * follows the season check alone.
     */
    private boolean isTimeOk = false;
    private boolean isInSeason;
    /**
     * Set from the removed column in init and passed to mapCategory, where it chooses between the
     * active and removed code ranges.
     */
    private boolean wasCardRemoved;
    /**
     * Public and mutable, changed through setIsExpanded; every card starts collapsed.
     */
    public boolean isExpanded = false;
    /**
     * Starts true for every card; only setIsRemovable changes it.
     */
    public boolean canRemove = true;

    /**
     * Every instance reports item type 0 to BaseItem users, whatever its category.
     */
    @Override
    public int getType() {
        return 0;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * The placecard data type
     */
    public Placecard mPlacecard = new Placecard();


    /**
     * The flags are cleared before init, so a card starts out neither removed nor in season. init
     * consumes and closes the cursor, so callers cannot read from it afterwards.
     */
    public DataPlacecard(Cursor cursor) {

        isTimeOk = false;
        isInSeason = false;
        wasCardRemoved = false;

        init(cursor);

    }

    /**
     * This instantiates the Placecard object using DB values
     *
     * @param cursor result returned by querying the database for place cards
     */
    public void init(Cursor cursor) {

        // try/finally closes the cursor even if a column lookup or read throws; the exception
        // still propagates and the season checks below are skipped.
        try {

            // Only the first row is read, whatever position the cursor was at; further rows are
            // ignored.
            cursor.moveToFirst();
            long id = cursor.getLong(cursor.getColumnIndex(Constants.PLACECARD_ID));
            String title = cursor.getString(cursor.getColumnIndex(Constants.PLACECARD_TITLE));
            String briefDescription = cursor.getString(cursor.getColumnIndex(Constants.PLACECARD_DESCRIPTION));
            String categoryName = cursor.getString(cursor.getColumnIndex(Constants.PLACECARD_CATEGORY));
            String startDate = cursor.getString(cursor.getColumnIndex(Constants.PLACECARD_STARTDATE));
            String endDate = cursor.getString(cursor.getColumnIndex(Constants.PLACECARD_ENDDATE));
            String time = cursor.getString(cursor.getColumnIndex(Constants.PLACECARD_TIME));
            String imageFileName = cursor.getString(cursor.getColumnIndex(Constants.PLACECARD_IMG));

            int cardRemoveFlag = cursor.getInt(cursor.getColumnIndex(Constants.PLACECARD_REMOVED));
            // Any removed value other than 1 keeps wasCardRemoved false, for example 0
            // (CARD_NEUTRAL).
            if (cardRemoveFlag == CARD_REMOVED) {
                wasCardRemoved = true;
            }

            mPlacecard.setId(id);
            mPlacecard.setName(title);
            mPlacecard.setBriefDescription(briefDescription);
            // The detailed description receives the same description column as the brief one, so
            // both start out identical.
            mPlacecard.setDetailedDescription(briefDescription);
            // Must run after wasCardRemoved is settled, because the flag picks the code range:
            // "Birds" gives 12 when active and 4 when removed.
            mPlacecard.setCategory(wasCardRemoved, categoryName);
            mPlacecard.setStartDate(startDate);
            mPlacecard.setEndDate(endDate);
            mPlacecard.setTime(time);
            mPlacecard.setImageFileName(imageFileName);

        } finally {
            cursor.close();
        }

        // Reached only when reading the row succeeded.
        isTimeOk = true;

        // check if the placecard is in season
        if (mPlacecard.getStartDate() == null || mPlacecard.getStartDate().isEmpty()) {
            // A null or empty start date means the card has no season limit and counts as in
            // season.
            isInSeason = true;
        } else {
            // DateFunctions.isInSeason decides from the start and end strings. When it returns
            // false, isInSeason keeps its current value, which is false right after construction.
            try {
                // if current date is in the season
                if (DateFunctions.isInSeason(mPlacecard.getStartDate(), mPlacecard.getEndDate())) {
                    isInSeason = true;
                }
            } catch (ParseException ex) {
                // by default, set season flag to true
                isInSeason = true;
            }
        }

        // check if placecard is both in season and time
        isContextual = (isTimeOk && isInSeason);
    }

    /**
     * Returns the live inner object, not a copy, so changes made through it also change this
     * card's equals, hashCode and comparator results.
     */
    public Placecard getPlacecard() {
        return mPlacecard;
    }

    public boolean isContextual() {
        return isContextual;
    }

    public boolean isRemovable() {
        return canRemove;
    }

    public void setIsRemovable(boolean isRemovable){
        canRemove = isRemovable;
    }

    /**
     * Inner, non-static class, so each instance keeps a reference to its enclosing DataPlacecard,
     * and that card is serialized along with it.
     */
    public class Placecard implements Serializable {
        public long id;
        public String name;
        public String briefDescription;
        public String detailedDescription;
        /**
         * Holds a TYPE_ constant produced by mapCategory, while categoryName keeps the raw text
         * from the database.
         */
        @CardType
        public int category; // used internally
        public String categoryName;
        public String startDate;
        public String endDate;
        public String time;
        public String imageFileName;

        public void setId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBriefDescription() {
            return briefDescription;
        }

        public void setBriefDescription(String briefDescription) {
            this.briefDescription = briefDescription;
        }

        public String getDetailedDescription() {
            return detailedDescription;
        }

        public void setDetailedDescription(String detailedDescription) {
            this.detailedDescription = detailedDescription;
        }

        public int getCategory() {
            return category;
        }

        /**
         * Stores the raw name and its mapped code together so the two stay consistent; assigning
         * the public fields directly would bypass the mapping.
         */
        public void setCategory(boolean removed, String category) {
            this.categoryName = category;
            this.category = mapCategory(removed, category);
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getImageFileName() {
            return imageFileName;
        }

        public void setImageFileName(String imageFileName) {
            this.imageFileName = imageFileName;
        }

        /**
         * private method for category mapping to an integer
         *
         * @param removed whether the card was removed
         * @param category the category name
         * @return the appropriate value
         */
        private int mapCategory(boolean removed, String category) {

            int index;

            // Names are compared ignoring case but must otherwise match exactly. For example,
            // "birds" maps to 12, but "Bird" falls through to TYPE_OTHER (9), or to
            // TYPE_REMOVED_OTHER (1) when removed.
            if (!removed) {
                if (category.equalsIgnoreCase("Birds")) {
                    index = TYPE_BIRD;
                } else if (category.equalsIgnoreCase("Animals")) {
                    index = TYPE_ANIMAL;
                } else if (category.equalsIgnoreCase("Butterflies and Moths")) {
                    index = TYPE_BUTTERFLY;
                } else if (category.equalsIgnoreCase("Flowers")) {
                    index = TYPE_FLOWER;
                } else if (category.equalsIgnoreCase("Trees")) {
                    index = TYPE_TREE;
                } else if (category.equalsIgnoreCase("Cultural")) {
                    index = TYPE_CULTURAL;
                } else if (category.equalsIgnoreCase("Mountains")) {
                    index = TYPE_MOUNTAIN;
                } else {
                    index = TYPE_OTHER;
                }
            } else {
                // Same names as the active branch, mapped into the removed range 1 to 8.
                if (category.equalsIgnoreCase("Birds")) {
                    index = TYPE_REMOVED_BIRD;
                } else if (category.equalsIgnoreCase("Animals")) {
                    index = TYPE_REMOVED_ANIMAL;
                } else if (category.equalsIgnoreCase("Butterflies and Moths")) {
                    index = TYPE_REMOVED_BUTTERFLY;
                } else if (category.equalsIgnoreCase("Flowers")) {
                    index = TYPE_REMOVED_FLOWER;
                } else if (category.equalsIgnoreCase("Trees")) {
                    index = TYPE_REMOVED_TREE;
                } else if (category.equalsIgnoreCase("Cultural")) {
                    index = TYPE_REMOVED_CULTURAL;
                } else if (category.equalsIgnoreCase("Mountains")) {
                    index = TYPE_REMOVED_MOUNTAIN;
                } else {
                    index = TYPE_REMOVED_OTHER;
                }
            }

            return index;

        }

        /**
         * Prints only the id, the name and the numeric category between star rules; descriptions,
         * dates and the image name are left out.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("\n***********\n");
            builder.append("id: ");
            builder.append(getId());
            builder.append("\n");
            builder.append("name: ");
            builder.append(getName());
            builder.append("\n");
            builder.append("category: ");
            builder.append(getCategory());
            builder.append("\n***********\n");
            return builder.toString();
        }

        /**
         * Two placecards are equal when their ids match. A BaseGuideSafety.Placecard is compared
         * by the id of the placecard its getPlacecard() returns, and any other object falls back
         * to Object identity.
         */
        @Override
        public boolean equals(Object obj) {
            Logger.e(TAG, ">>>(Placecard) call to equals");
            boolean isEqual;
            if (obj instanceof Placecard) {
                isEqual = (getId() == ((Placecard) obj).getId());
            } else if (obj instanceof BaseGuideSafety.Placecard) {
                isEqual = (getId() == ((BaseGuideSafety.Placecard) obj).getPlacecard().getId());
            } else {
                isEqual = super.equals(obj);
            }
            return isEqual;
        }

        /**
         * Folds the 64-bit id into an int the way Long.hashCode does (id 5 gives 5), so equal ids
         * always share a hash.
         */
        @Override
        public int hashCode() {
            return (int) (getId() ^ (getId() >>> 32));
        }
    }

    @Override
    public String toString() {
        return getPlacecard().toString();
    }

    /**
     * Sorts by category code in descending order: active codes 10 to 16 come first, then
     * TYPE_OTHER (9), then the removed codes 1 to 8, so a type 16 card precedes a type 12 card.
     * Ties are broken by String.compareTo on names, which is case-sensitive.
     */
    public static Comparator<DataPlacecard> getComparator() {
        return new Comparator<DataPlacecard>() {
            @Override
            public int compare(DataPlacecard card1, DataPlacecard card2) {
                int category;
                if (card2.mPlacecard.getCategory() < card1.mPlacecard.getCategory()) {
                    category = -1;
                } else if (card1.mPlacecard.getCategory() == card2.mPlacecard.getCategory()) {
                    category = card1.getPlacecard().getName().compareTo(card2.getPlacecard().getName());
                } else {
                    category = 1;
                }
                return category;
            }
        };
    }

    /**
     * Marker annotation with no members, placed on Placecard.category. It declares no retention,
     * so it is not readable through reflection at runtime.
     */
    public @interface CardType {

    }

    /**
     * Active and removed codes share one singular label, and the result is always prefixed: 4 and
     * 12 both give "Category: Bird", while codes outside 1 to 16 give "Category: Unknown".
     */
    public static String getCategoryNameForId(int id) {
        String categoryName;
        switch (id) {

            case TYPE_BIRD:
            case TYPE_REMOVED_BIRD:
                categoryName = "Bird";
                break;
            case TYPE_ANIMAL:
            case TYPE_REMOVED_ANIMAL:
                categoryName = "Animal";
                break;
            case TYPE_BUTTERFLY:
            case TYPE_REMOVED_BUTTERFLY:
                categoryName = "Butterfly";
                break;
            case TYPE_FLOWER:
            case TYPE_REMOVED_FLOWER:
                categoryName = "Flower";
                break;
            case TYPE_TREE:
            case TYPE_REMOVED_TREE:
                categoryName = "Tree";
                break;
            case TYPE_CULTURAL:
            case TYPE_REMOVED_CULTURAL:
                categoryName = "Cultural";
                break;
            case TYPE_MOUNTAIN:
            case TYPE_REMOVED_MOUNTAIN:
                categoryName = "Mountain";
                break;
            case TYPE_OTHER:
            case TYPE_REMOVED_OTHER:
                categoryName = "Other";
                break;
            default:
                categoryName = "Unknown";
                break;
        }
        return String.format("Category: %s", categoryName);
    }

    /**
     * Converts an active code to its removed twin, so TYPE_BIRD (12) gives TYPE_REMOVED_BIRD (4)
     * and TYPE_OTHER (9) gives 1. Removed codes and any other value give -1, so callers must check
     * for -1 before using the result.
     */
    public static int getRemovedCategoryIndicator(int id) {

        int index;

        switch (id) {

            case TYPE_BIRD:
                index = DataPlacecard.TYPE_REMOVED_BIRD;
                break;
            case TYPE_ANIMAL:
                index = DataPlacecard.TYPE_REMOVED_ANIMAL;
                break;
            case TYPE_BUTTERFLY:
                index = DataPlacecard.TYPE_REMOVED_BUTTERFLY;
                break;
            case TYPE_FLOWER:
                index = DataPlacecard.TYPE_REMOVED_FLOWER;
                break;
            case TYPE_TREE:
                index = DataPlacecard.TYPE_REMOVED_TREE;
                break;
            case TYPE_CULTURAL:
                index = DataPlacecard.TYPE_REMOVED_CULTURAL;
                break;
            case TYPE_MOUNTAIN:
                index = DataPlacecard.TYPE_REMOVED_MOUNTAIN;
                break;
            case TYPE_OTHER:
                index = DataPlacecard.TYPE_REMOVED_OTHER;
                break;
            default:
                index = -1;
                break;
        }

        return index;
    }

    /**
     * Cards are equal when their placecards are equal, that is, when their ids match. A
     * BaseGuideSafety.Placecard argument is compared through its getPlacecard() result, and
     * anything else falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        Logger.e(TAG, ">>> (DataPlacecard) call to equals");
        boolean isEqual;
        if (obj instanceof DataPlacecard) {
            isEqual = (getPlacecard().equals(((DataPlacecard) obj).getPlacecard()));
        } else if (obj instanceof BaseGuideSafety.Placecard) {
            Logger.e(TAG, ">>> (DataPlacecard(BaseGuideSafety.Placecard)) call to equals");
            isEqual = (getPlacecard().equals(((BaseGuideSafety.Placecard) obj).getPlacecard()));
        } else {
            isEqual = super.equals(obj);
        }
        return isEqual;
    }

    /**
     * Uses the placecard hash, so cards that are equal by id also hash alike.
     */
    @Override
    public int hashCode() {
        return getPlacecard().hashCode();
    }
}
