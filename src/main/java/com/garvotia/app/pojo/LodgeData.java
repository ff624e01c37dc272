/*
 * Carries the display data for one lodge: identity, contact and price text, an overall rating, a
 * status and price string for each amenity, and nested objects for review scores, rooms and
 * reviews. Every field is filled through setters on an empty object, and none has a default beyond
 * Java's null, 0 and 0f. Each nested type is Serializable too, so a whole lodge can be serialized
 * as long as the lists assigned to it are serializable as well.
 */
package com.garvotia.app.pojo;

import java.io.Serializable;
import java.util.List;

public class LodgeData implements Serializable {

    /**
     * Four scores kept as text exactly as supplied; nothing here parses or averages them, so
     * aggregateScore is whatever the caller sets.
     */
    public static class ReviewScore implements Serializable {
        String cleanlinessScore;
        String servicesScore;
        String friendlinessScore;
        String aggregateScore;

        public ReviewScore() { }

        public String getCleanlinessScore() {
            return cleanlinessScore;
        }

        public void setCleanlinessScore(String cleanlinessScore) {
            this.cleanlinessScore = cleanlinessScore;
        }

        public String getServicesScore() {
            return servicesScore;
        }

        public void setServicesScore(String servicesScore) {
            this.servicesScore = servicesScore;
        }

        public String getFriendlinessScore() {
            return friendlinessScore;
        }

        public void setFriendlinessScore(String friendlinessScore) {
            this.friendlinessScore = friendlinessScore;
        }

        public String getAggregateScore() {
            return aggregateScore;
        }

        public void setAggregateScore(String aggregateScore) {
            this.aggregateScore = aggregateScore;
        }

    }

    /**
     * One room offering with its type and price, both as text, so any currency or number format
     * passes through unchanged.
     */
    public static class Room implements Serializable {
        String roomType;
        String roomPrice;

        public Room() {

        }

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
     * A single review, plus allReviewSummary, a summary field carried on each review object rather
     * than on the lodge itself.
     */
    public static class Review implements Serializable {
        String title;
        String review;
        String reviewedBy;
        String allReviewSummary;

        public Review() {
        }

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

        public String getAllReviewSummary() {
            return allReviewSummary;
        }

        public void setAllReviewSummary(String allReviewSummary) {
            this.allReviewSummary = allReviewSummary;
        }

    }

    /**
     * Fields are package-private, so classes in this package can read or write them directly
     * without going through the setters.
     */
    String location;
    String contactNumber;
    String highlights;
    String priceRange;
    String picture;
    /**
     * Amenities come as a status string and a price string each, except the western-style toilet,
     * which has a status only.
     */
    String wifiStatus;
    String wifiPrice;
    String phoneStatus;
    String phonePrice;
    String showerStatus;
    String showerPrice;
    String hotShowerStatus;
    String hotShowerPrice;
    String westernStyleToiletStatus;
    String chargingStatus;
    String chargingPrice;
    String campingStatus;
    String campingPrice;
    String name;
    /**
     * The only numeric rating on the lodge. It stays 0 until set, so a never-set rating looks the
     * same as a real zero.
     */
    float overallRating;
    /**
     * The id and placeId are numeric here, whereas LodgeReview keeps its ids as strings.
     */
    long id;
    long placeId;

    /**
     * All three stay null until their setters run. The lists are stored as given, not copied, so
     * later changes to a passed list show through the getters.
     */
    ReviewScore reviewScore;
    List<Room> roomList;
    List<Review> reviewList;

    public LodgeData() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public float getOverallRating() {
        return overallRating;
    }

    public void setOverallRating(float overallRating) {
        this.overallRating = overallRating;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getHighlights() {
        return highlights;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getWifiStatus() {
        return wifiStatus;
    }

    public void setWifiStatus(String wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public String getWifiPrice() {
        return wifiPrice;
    }

    public void setWifiPrice(String wifiPrice) {
        this.wifiPrice = wifiPrice;
    }

    public String getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(String phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public String getPhonePrice() {
        return phonePrice;
    }

    public void setPhonePrice(String phonePrice) {
        this.phonePrice = phonePrice;
    }

    public String getCampingStatus() {
        return campingStatus;
    }

    public void setCampingStatus(String campingStatus) {
        this.campingStatus = campingStatus;
    }

    public String getCampingPrice() {
        return campingPrice;
    }

    public void setCampingPrice(String campingPrice) {
        this.campingPrice = campingPrice;
    }

    public String getShowerStatus() {
        return showerStatus;
    }

    public void setShowerStatus(String showerStatus) {
        this.showerStatus = showerStatus;
    }

    public String getShowerPrice() {
        return showerPrice;
    }

    public void setShowerPrice(String showerPrice) {
        this.showerPrice = showerPrice;
    }

    public String getHotShowerStatus() {
        return hotShowerStatus;
    }

    public void setHotShowerStatus(String hotShowerStatus) {
        this.hotShowerStatus = hotShowerStatus;
    }

    public String getWesternStyleToiletStatus() {
        return westernStyleToiletStatus;
    }

    public void setWesternStyleToiletStatus(String westernStyleToiletStatus) {
        this.westernStyleToiletStatus = westernStyleToiletStatus;
    }

    public String getHotShowerPrice() {
        return hotShowerPrice;
    }

    public void setHotShowerPrice(String hotShowerPrice) {
        this.hotShowerPrice = hotShowerPrice;
    }

    public String getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(String chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public String getChargingPrice() {
        return chargingPrice;
    }

    public void setChargingPrice(String chargingPrice) {
        this.chargingPrice = chargingPrice;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes reviews changes this
     * lodge's data.
     */
    public List<Review> getReviewList() {
        return reviewList;
    }

    /**
     * Keeps the caller's reference; passing null clears the reviews.
     */
    public void setReviewList(List<Review> reviewList) {
        this.reviewList = reviewList;
    }

    /**
     * Shares the room list the same way as the review list: the list returned is the one stored.
     */
    public List<Room> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    public ReviewScore getReviewScore() {
        return reviewScore;
    }

    /**
     * Replaces the score object by reference, so later edits to the passed object are visible
     * through getReviewScore.
     */
    public void setReviewScore(ReviewScore reviewScore) {
        this.reviewScore = reviewScore;
    }

}
