/*
 * Holds one lodge review as plain text fields, covering its three ratings, date, author and sync
 * status, and prints them all on a single line. Unlike the other holders in this package, it does
 * not implement Serializable.
 */
package com.garvotia.app.pojo;

public class LodgeReview {

    /**
     * Every field, ids and ratings included, is a String, so nothing is parsed or range-checked
     * here: "5" and "five" are stored alike.
     */
    String id;
    String lodgeId;
    String title;
    String review;
    String date;
    String ratingService;
    String ratingCleanliness;
    String ratingFriendliness;
    String reviewedBy;
    /**
     * Free text set by callers; this class defines no fixed set of sync states.
     */
    String reviewSyncStatus;

    public LodgeReview() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLodgeId() {
        return lodgeId;
    }

    public void setLodgeId(String lodgeId) {
        this.lodgeId = lodgeId;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRatingService() {
        return ratingService;
    }

    public void setRatingService(String ratingService) {
        this.ratingService = ratingService;
    }

    public String getRatingCleanliness() {
        return ratingCleanliness;
    }

    public void setRatingCleanliness(String ratingCleanliness) {
        this.ratingCleanliness = ratingCleanliness;
    }

    public String getRatingFriendliness() {
        return ratingFriendliness;
    }

    public void setRatingFriendliness(String ratingFriendliness) {
        this.ratingFriendliness = ratingFriendliness;
    }

    public String getReviewedBy() {
        return reviewedBy;
    }

    public void setReviewedBy(String reviewedBy) {
        this.reviewedBy = reviewedBy;
    }

    public String getReviewSyncStatus() {
        return reviewSyncStatus;
    }

    public void setReviewSyncStatus(String reviewSyncStatus) {
        this.reviewSyncStatus = reviewSyncStatus;
    }

    /**
     * Joins every field as "label: value" pairs separated by "; ", with no trailing separator. An
     * unset field appears as "null", because StringBuilder appends a null String that way.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("id: ");
        builder.append(getId());
        builder.append("; ");
        builder.append("lodge id: ");
        builder.append(getLodgeId());
        builder.append("; ");
        builder.append("title: ");
        builder.append(getTitle());
        builder.append("; ");
        builder.append("review: ");
        builder.append(getReview());
        builder.append("; ");
        builder.append("date: ");
        builder.append(getDate());
        builder.append("; ");
        builder.append("service rating: ");
        builder.append(getRatingService());
        builder.append("; ");
        builder.append("cleanliness rating: ");
        builder.append(getRatingCleanliness());
        builder.append("; ");
        builder.append("friendliness rating: ");
        builder.append(getRatingFriendliness());
        builder.append("; ");
        builder.append("review by: ");
        builder.append(getReviewedBy());
        builder.append("; ");
        builder.append("sync status: ");
        builder.append(getReviewSyncStatus());
        return builder.toString();
    }

}
