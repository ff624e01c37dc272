/*
 * Holds one lodge record and can fill it in two ways: from database cursors, or by copying from a
 * LodgeData object. The cursor constructor reads the basic and service columns of a single row.
 * After that, initRating, initRoom and initReview each walk their own cursor from the first row
 * and close it when they finish. initRating averages three per-review ratings into ratingScore and
 * overallRating, and initReview applies the same 0–5 mapping to each review. mapLodgeData copies
 * the fields across, parses the string scores into floats and leaves the review list empty.
 */
package com.garvotia.app.pojo;

import android.database.Cursor;

import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.garvotia.app.database.Constants.*;

/**
 * Serializable covers the whole object graph, so the nested Room, Review and RatingScore types are
 * Serializable too. No cursor is ever stored in a field. getType supplies the BaseItem type.
 */
public class BaseLodgeData implements Serializable, BaseItem {
    /**
     * These two public keys are not referenced anywhere inside this class.
     */
    public static final String KEY_LODGE_DATA = "key-lodge-data";
    public static final String KEY_LODGE_REVIEW_STATUS = "key-lodge-review-status";
    public static final String TAG = "BaseLodgeData";
    public long id;
    public String name;
    public String contactNumber;
    public String location;
    public String highlights;
    public String priceRange;
    public String picture;
    /**
     * Stays null after the cursor constructor or the default constructor until initRating or
     * mapLodgeData assigns it.
     */
    public RatingScore ratingScore;
    /**
     * Stays null until initRoom or mapLodgeData runs. Both of them replace the list rather than
     * append to it.
     */
    public List<Room> roomList;
    /**
     * Mirrors ratingScore.aggregateScore once a rating has been computed or mapped, and stays 0
     * before that.
     */
    public float overallRating = 0.0f;
    /**
     * Filled by initReview. mapLodgeData sets an empty list, so mapped lodges carry no reviews.
     */
    public List<Review> reviewList;
    /**
     * Supplied by the caller of the cursor constructor rather than read from the row.
     */
    public long placeId;
    //STAYEATS
    public String wifiStatus;
    /**
     * Status and price values are kept as the raw strings from their columns. The western-style
     * toilet has a status but no price field.
     */
    public String wifiPrice;
    public String phoneStatus;
    public String phonePrice;
    public String campingStatus;
    public String campingPrice;
    public String showerStatus;
    public String showerPrice;
    public String hotShowerStatus;
    public String hotShowerPrice;
    public String westernStyleToiletStatus;
    public String chargingStatus;
    public String chargingPrice;
    /**
     * Each service adds two lines, each beginning with a newline. It takes four %s arguments in
     * this order: label, status, label, price. As a non-transient instance field, it is serialized
     * with every object.
     */
    String servicesTemplate = "\n%s(status): %s" +
            "\n%s(price): %s";

    /**
     * Leaves every field at its default. mapLodgeData uses it before assigning fields one by one.
     */
    public BaseLodgeData() {
    }

    // this constructor is to parse data for basic lodge information
    public BaseLodgeData(long placeId, Cursor cursor) {
        // Reads only the row the cursor is currently on. The caller must position the cursor
        // first, and this constructor neither moves nor closes it. Every STAYEAT_* column read
        // here must be present in the query's projection.
        this.placeId = placeId;
        id = cursor.getLong(cursor.getColumnIndex(STAYEAT_ID));
        name = cursor.getString(cursor.getColumnIndex(STAYEAT_NAME));
        location = cursor.getString(cursor.getColumnIndex(STAYEAT_LOCATION));
        contactNumber = cursor.getString(cursor.getColumnIndex(STAYEAT_NUMBER));
        highlights = cursor.getString(cursor.getColumnIndex(STAYEAT_HIGHLIGHTS));
        priceRange = cursor.getString(cursor.getColumnIndex(STAYEAT_PRICE_RANGE));
        picture = cursor.getString(cursor.getColumnIndex(STAYEAT_PICTURES));
        //condition(s)
        wifiStatus = cursor.getString(cursor.getColumnIndex(STAYEAT_WIFI));
        wifiPrice = cursor.getString(cursor.getColumnIndex(STAYEAT_WIFI_PRICE));
        phoneStatus = cursor.getString(cursor.getColumnIndex(STAYEAT_PHONE));
        phonePrice = cursor.getString(cursor.getColumnIndex(STAYEAT_PHONE_PRICE));
        campingStatus = cursor.getString(cursor.getColumnIndex(STAYEAT_CAMP_SITE));
        campingPrice = cursor.getString(cursor.getColumnIndex(STAYEAT_CAMP_SITE_PRICE));
        showerStatus = cursor.getString(cursor.getColumnIndex(STAYEAT_SHOWER));
        showerPrice = cursor.getString(cursor.getColumnIndex(STAYEAT_SHOWER_PRICE));
        hotShowerStatus = cursor.getString(cursor.getColumnIndex(STAYEAT_HOT_SHOWER));
        hotShowerPrice = cursor.getString(cursor.getColumnIndex(STAYEAT_HOT_SHOWER_PRICE));
        chargingStatus = cursor.getString(cursor.getColumnIndex(STAYEAT_CHARGING));
        chargingPrice = cursor.getString(cursor.getColumnIndex(STAYEAT_CHARGING_PRICE));
        westernStyleToiletStatus = cursor.getString(cursor.getColumnIndex(STAYEAT_WESTERN_STYLE_TOILETS));
        // Dumps the parsed service fields at error level on every construction.
        Logger.e(TAG, "************************************");
        Logger.e(TAG, "*** lodge id: " + id);
        Logger.e(TAG, "*** wifi_status: " + wifiStatus);
        Logger.e(TAG, "*** charging_status: " + chargingStatus);
        Logger.e(TAG, "*** phone_status: " + phoneStatus);
        Logger.e(TAG, "*** camping_status: " + campingStatus);
        Logger.e(TAG, "*** shower_status: " + showerStatus);
        Logger.e(TAG, "*** western_status: " + westernStyleToiletStatus);
        Logger.e(TAG, "*** wifi_price: " + wifiPrice);
        Logger.e(TAG, "*** charging_price: " + chargingPrice);
        Logger.e(TAG, "*** phone_price: " + phonePrice);
        Logger.e(TAG, "*** camping_price: " + campingPrice);
        Logger.e(TAG, "*** shower_price: " + showerPrice);
        Logger.e(TAG, "*** western_price: " + westernStyleToiletStatus);
        Logger.e(TAG, "************************************");
    }

    /**
     * Replaces ratingScore with a fresh object and averages each rating column over all rows. For
     * example, two rows with clean 8 and 6, service 7 and 9, and friendliness 9 and 9 give
     * averages of 7, 8 and 9. Their sum is 24, 24 / 30 = 0.8, and 0.8 × 5 = 4.0. The cursor is
     * closed afterwards, so callers must not reuse it.
     */
    public void initRating(Cursor cursor) {
        Logger.e("RATING_BaseLodgeData", "******** INIT RATING SCORES ********");
        ratingScore = new RatingScore();
        int totalClean = 0, totalService = 0, totalFriendliness = 0;
        int[] rateClean = null;
        int[] rateService = null;
        int[] rateFriendliness = null;
        try {
            // On an empty cursor this is false and the whole block is skipped. ratingScore then
            // stays all zeros, and overallRating keeps its previous value. Because this guard
            // guarantees a count of at least 1, the divisions below never divide by zero.
            if (cursor.moveToFirst()) {
                rateClean = new int[cursor.getCount()];
                rateService = new int[cursor.getCount()];
                rateFriendliness = new int[cursor.getCount()];

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // The row position, from 0 to count − 1, indexes all three arrays, so each row
                    // fills its own slot.
                    rateClean[cursor.getPosition()] = cursor.getInt(cursor.getColumnIndex(REVIEW_RATING_CLEAN));
                    rateService[cursor.getPosition()] = cursor.getInt(cursor.getColumnIndex(REVIEW_RATING_SERVICE));
                    rateFriendliness[cursor.getPosition()] = cursor.getInt(cursor.getColumnIndex(REVIEW_RATING_FRIEND));
                    cursor.moveToNext();
                }
                //log clean
                for (int aRatingClean : rateClean) {
                    // Every rating is added to the total, but only positive ratings are logged.
                    totalClean += aRatingClean;
                    if (aRatingClean > 0) {
                        Logger.e("RATING_BaseLodgeData", "clean(individual): " + aRatingClean);
                        Logger.e("RATING_BaseLodgeData", "total-clean(aggregate): " + totalClean);
                    }
                }
                if (totalClean > 0) {
                    Logger.e("RATING_BaseLodgeData", "*** total_clean: " + totalClean);
                }
                //log service
                for (int aRateService : rateService) {
                    if (aRateService > 0) {
                        Logger.e("RATING_BaseLodgeData", "service(individual): " + aRateService);
                    }
                    totalService += aRateService;
                }
                if (totalService > 0) {
                    Logger.e("RATING_BaseLodgeData", "*** total_service: " + totalService);
                }
                //log friend
                for (int aRateFriendliness : rateFriendliness) {
                    if (aRateFriendliness > 0) {
                        Logger.e("RATING_BaseLodgeData", "friend(individual): " + aRateFriendliness);
                    }
                    totalFriendliness += aRateFriendliness;
                }
                if (totalFriendliness > 0) {
                    Logger.e("RATING_BaseLodgeData", "*** total_friendliness: " + totalFriendliness);
                }
                //log counter
                int size = cursor.getCount();
                if (size > 0) {
                    Logger.e("RATING_BaseLodgeData", "*** cursor_count: " + size);
                }
                // AVERAGES//
                //cleanliness
                ratingScore.cleanlinessScore = (float) totalClean / cursor.getCount();
                //services
                ratingScore.servicesScore = (float) totalService / cursor.getCount();
                //friendliness
                ratingScore.friendlinessScore = (float) totalFriendliness / cursor.getCount();
                //log avg score(s)
                if (ratingScore.cleanlinessScore > 0) {
                    Logger.e("RATING_BaseLodgeData", "*** avg score(clean): " + ratingScore.cleanlinessScore);
                    Logger.e("RATING_BaseLodgeData", "*** avg score(friendliness): " + ratingScore.friendlinessScore);
                    Logger.e("RATING_BaseLodgeData", "*** avg score(service): " + ratingScore.servicesScore);
                }
                //AGGREGATE SCORE
                float avg = (ratingScore.cleanlinessScore + ratingScore.servicesScore + ratingScore.friendlinessScore);
                float score = avg / 30;
                float aggregate = 5 * score;
                ratingScore.aggregateScore = aggregate;
                // overallRating is only updated here, inside the non-empty branch.
                overallRating = ratingScore.aggregateScore;
                if (ratingScore.aggregateScore > 0) {
                    Logger.e("RATING_BaseLodgeData", "*** cumulative avg(score): " + avg);
                    Logger.e("RATING_BaseLodgeData", "*** avg score(score): " + score);
                    Logger.e("RATING_BaseLodgeData", "*** avg score(aggregate): " + ratingScore.aggregateScore);
                }
            }
        } finally {
            // Runs even when a column read throws, so the cursor is closed on every path out of
            // the try block.
            cursor.close();
        }
        // Hit when there were no rows, or when the computed aggregate is not above zero.
        if (!(ratingScore.aggregateScore > 0)) {
            Logger.e("RATING_BaseLodgeData", "*** 0 score for " + name);
        }
        Logger.e("RATING_BaseLodgeData", "************************************");
    }

    /**
     * Builds one Room per row, holding the type and price strings. An empty cursor gives an empty
     * list, because isAfterLast is true when there are no rows. The cursor is closed afterwards.
     */
    public void initRoom(Cursor cursor) {
        roomList = new ArrayList<>();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Room room = new Room();
                room.roomType = cursor.getString(cursor.getColumnIndex(ROOM_TYPE));
                room.roomPrice = cursor.getString(cursor.getColumnIndex(ROOM_TYPE_PRICE));
                roomList.add(room);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds one Review per row, with its text fields, three integer ratings and a per-review
     * overall rating. This does not touch the lodge-level ratingScore, which initRating computes
     * separately from its own cursor over the same rating columns.
     */
    public void initReview(Cursor cursor) {
        reviewList = new ArrayList<>();
        Logger.e(TAG, "*** cursor size: " + cursor.getCount());
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Review review = new Review();
                review.title = (cursor.getString(cursor.getColumnIndex(REVIEW_TITLE)));
                review.reviewedBy = cursor.getString(cursor.getColumnIndex(REVIEW_BY));
                review.reviewDate = cursor.getString(cursor.getColumnIndex(REVIEW_DATE));
                review.review = cursor.getString(cursor.getColumnIndex(REVIEW_TEXT));
                //rating
                review.ratingCleanliness = cursor.getInt(cursor.getColumnIndex(REVIEW_RATING_CLEAN));
                review.ratingFriendliness = cursor.getInt(cursor.getColumnIndex(REVIEW_RATING_FRIEND));
                review.ratingServices = cursor.getInt(cursor.getColumnIndex(REVIEW_RATING_SERVICE));
                Logger.e("OVERALL_BaseLodgeData", "*** friend: " + review.ratingFriendliness);
                Logger.e("OVERALL_BaseLodgeData", "*** clean: " + review.ratingCleanliness);
                Logger.e("OVERALL_BaseLodgeData", "*** service: " + review.ratingServices);
                // The three integer ratings are added before any conversion, so the total is
                // exact.
                int total = review.ratingCleanliness + review.ratingFriendliness + review.ratingServices;
                Logger.e("OVERALL_BaseLodgeData", "*** total: " + (double) total);
                double result = total;
                // Same mapping as the lodge aggregate, but per review. For
                // example, 7 + 8 + 9 = 24, 24 / 30 = 0.8, giving an overall rating of 4.0.
                double overall_score = result / 30.0f;
                Logger.e("OVERALL_BaseLodgeData", "*** average: " + overall_score);
                // The cast applies to overall_score before the multiplication, so the product is
                // computed in float.
                review.overallRating = (float) overall_score * 5.0f;
                Logger.e("OVERALL_BaseLodgeData", "*** overall-rating: " + review.overallRating);
                reviewList.add(review);
                cursor.moveToNext();
            }
        } finally {
            // Closed in finally, so a failing column read still releases the cursor.
            cursor.close();
        }
    }

    @Override
    public String toString() {
        String id = "id: " + this.id + "\n";
        String name = "name: " + this.name + "\n";
        String top = "*****************************\n";
        String wifi = String.format(servicesTemplate, "wifi", this.wifiStatus, "wifi", this.wifiPrice);
        String phone = String.format(servicesTemplate, "phone", this.phoneStatus, "phone", this.phonePrice);
        String camping = String.format(servicesTemplate, "camping", this.campingStatus, "camping", this.campingPrice);
        String shower = String.format(servicesTemplate, "hot shower", this.hotShowerStatus, "hot shower", this.hotShowerPrice);
        String charging = String.format(servicesTemplate, "charging", this.chargingStatus, "charging", this.chargingPrice);
        // There is no western-toilet price field, so the literal "nothing" fills the price slot of
        // the template.
        String westernToilet = String.format(servicesTemplate, "western toilet", this.westernStyleToiletStatus, "western price", "nothing");
        String bottom = "\n*****************************";
        return top + id + name + wifi + phone + camping + shower + charging + westernToilet + bottom;
    }

    @Override
    public int getType() {
        // Every instance reports the fixed BaseItem type 6, whatever its contents.
        return 6;
    }

    /**
     * Copies each LodgeData getter into a new instance and converts rooms into this class's Room.
     * Review-score strings are turned into floats. No cursor is involved, and the result has an
     * empty review list.
     */
    public static BaseLodgeData mapLodgeData(LodgeData lodgeData) {
        BaseLodgeData baseLodgeData = new BaseLodgeData();
        baseLodgeData.placeId = (lodgeData.getPlaceId());
        baseLodgeData.id = (lodgeData.getId());
        baseLodgeData.name = (lodgeData.getName());
        baseLodgeData.campingPrice = (lodgeData.getCampingPrice());
        baseLodgeData.campingStatus = (lodgeData.getCampingStatus());
        baseLodgeData.chargingPrice = (lodgeData.getChargingPrice());
        baseLodgeData.chargingStatus = (lodgeData.getChargingStatus());
        baseLodgeData.westernStyleToiletStatus = (lodgeData.getWesternStyleToiletStatus());
        baseLodgeData.wifiStatus = (lodgeData.getWifiStatus());
        baseLodgeData.wifiPrice = (lodgeData.getWifiPrice());
        baseLodgeData.phonePrice = (lodgeData.getPhonePrice());
        baseLodgeData.phoneStatus = (lodgeData.getPhoneStatus());
        baseLodgeData.hotShowerStatus = (lodgeData.getHotShowerStatus());
        baseLodgeData.hotShowerPrice = (lodgeData.getHotShowerPrice());
        baseLodgeData.showerStatus = (lodgeData.getShowerStatus());
        baseLodgeData.showerPrice = (lodgeData.getShowerPrice());
        baseLodgeData.contactNumber = (lodgeData.getContactNumber());
        baseLodgeData.location = (lodgeData.getLocation());
        baseLodgeData.highlights = (lodgeData.getHighlights());
        baseLodgeData.priceRange = (lodgeData.getPriceRange());
        Logger.e(TAG, "mapping:pic: " + lodgeData.getPicture());
        baseLodgeData.picture = (lodgeData.getPicture());
        Logger.e(TAG, "set:pic:" + baseLodgeData.picture);
        List<Room> roomList = new ArrayList<>();
        // A null room list from LodgeData yields an empty list, so roomList is never null after
        // mapping.
        if (lodgeData.getRoomList() != null) {
            for (LodgeData.Room room : lodgeData.getRoomList()) {
                Room r = new Room();
                r.roomType = (room.getRoomType());
                r.roomPrice = (room.getRoomPrice());
                roomList.add(r);
            }
        }
        baseLodgeData.roomList = roomList;
        RatingScore ratingScore = new RatingScore();
        if (lodgeData.getReviewScore() != null) {
            // A null or empty string maps to 0, and otherwise Float.valueOf parses it. For
            // example, "7.5" becomes 7.5f. A non-numeric string throws NumberFormatException out
            // of this method.
            ratingScore.cleanlinessScore = lodgeData.getReviewScore().cleanlinessScore != null && !lodgeData.getReviewScore().cleanlinessScore.isEmpty() ? Float.valueOf(lodgeData.getReviewScore().cleanlinessScore) : 0;
            ratingScore.friendlinessScore = lodgeData.getReviewScore().friendlinessScore != null && !lodgeData.getReviewScore().friendlinessScore.isEmpty() ? Float.valueOf(lodgeData.getReviewScore().friendlinessScore) : 0;
            ratingScore.servicesScore = lodgeData.getReviewScore().servicesScore != null && !lodgeData.getReviewScore().servicesScore.isEmpty() ? Float.valueOf(lodgeData.getReviewScore().servicesScore) : 0;
            ratingScore.aggregateScore = lodgeData.getReviewScore().aggregateScore != null && !lodgeData.getReviewScore().aggregateScore.isEmpty() ? Float.valueOf(lodgeData.getReviewScore().aggregateScore) : 0;
        } else {
            ratingScore.cleanlinessScore = 0;
            ratingScore.friendlinessScore = (0);
            ratingScore.servicesScore = (0);
            ratingScore.aggregateScore = (0);
        }
        baseLodgeData.ratingScore = ratingScore;
        // The mapped aggregate is taken as given and is not recomputed from the three component
        // scores.
        baseLodgeData.overallRating = ratingScore.aggregateScore;
        baseLodgeData.reviewList = new ArrayList<>();
        List<BaseLodgeData.Review> reviewList = new ArrayList<>();
        return baseLodgeData;
    }

    /**
     * Its fields are package-private, so this class writes them directly, while code outside the
     * package goes through the accessors.
     */
    public static class Room implements Serializable {
        String roomType;
        String roomPrice;

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public String getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(String roomPrice) {
            this.roomPrice = roomPrice;
        }
    }

    /**
     * The ratings keep the integer values read in initReview. overallRating is derived from them
     * there, or set through setOverallRating.
     */
    public static class Review implements Serializable {
        public String title;
        public String reviewedBy;
        public String review;
        public int ratingFriendliness;
        public int ratingCleanliness;
        public int ratingServices;
        public float overallRating;
        public String reviewDate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public String getReviewedBy() {
            return reviewedBy;
        }

        public void setReviewedBy(String reviewedBy) {
            this.reviewedBy = reviewedBy;
        }

        public void setOverallRating(float overallRating) {
            this.overallRating = overallRating;
        }

        /**
         * Returns a new RatingScore on each call, built from the three integer ratings, with
         * aggregateScore left at 0. Changing the returned object does not affect this review.
         */
        public RatingScore getRatingScore() {
            RatingScore score = new RatingScore();
            score.cleanlinessScore = ratingCleanliness;
            score.friendlinessScore = ratingFriendliness;
            score.servicesScore = ratingServices;
            return score;
        }
    }

    /**
     * All four scores default to 0. Their package-private fields let initRating and mapLodgeData
     * assign them without the setters.
     */
    public static class RatingScore implements Serializable {
        float cleanlinessScore = 0;
        float servicesScore = 0;
        float friendlinessScore = 0;
        float aggregateScore = 0;

        public float getCleanlinessScore() {
            return cleanlinessScore;
        }

        public void setCleanlinessScore(float cleanlinessScore) {
            this.cleanlinessScore = cleanlinessScore;
        }

        public float getServicesScore() {
            return servicesScore;
        }

        public void setServicesScore(float servicesScore) {
            this.servicesScore = servicesScore;
        }

        public float getFriendlinessScore() {
            return friendlinessScore;
        }

        public void setFriendlinessScore(float friendlinessScore) {
            this.friendlinessScore = friendlinessScore;
        }

        public float getAggregateScore() {
            return aggregateScore;
        }

        public void setAggregateScore(float aggregateScore) {
            this.aggregateScore = aggregateScore;
        }

    }
}
