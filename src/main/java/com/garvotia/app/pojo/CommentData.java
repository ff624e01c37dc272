/*
 * Gson turns this object into the POST body, using each @SerializedName key as the JSON name and
 * the field name for title, timestamp and hash. Callers fill every value through setters. Only id
 * and lodgeId can be read back, which lets the sender match the unique_id echoed in the response
 * to the local row.
 */
package com.garvotia.app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the review POST (create/stay-eat-review). The keys of the review itself are those of a
 * downloaded StayEatReview; unique_id carries the local review row id, which the server echoes in
 * CommentSyncResponse, and timestamp/hash authenticate the request like the list queries.
 */
public class CommentData implements Serializable {

    /**
     * The local row id is carried as a String, so it goes out as a JSON string rather than a
     * number.
     */
    @Expose
    @SerializedName("unique_id")
    private String id;

    /**
     * Sent as a JSON number; it is 0 if never set.
     */
    @Expose
    @SerializedName("stay_eat_id")
    private long lodgeId;

    @Expose
    private String title;

    @Expose
    @SerializedName("review_text")
    private String description;

    @Expose
    @SerializedName("reviewed_by")
    private String reviewer;

    @Expose
    @SerializedName("review_date")
    private String reviewDate;

    /**
     * The three ratings are ints, so an unset rating is posted as 0 instead of being left out.
     */
    @Expose
    @SerializedName("rating_cleanliness")
    private int cleanlinessRating;

    @Expose
    @SerializedName("rating_friendliness")
    private int friendlinessRating;

    @Expose
    @SerializedName("rating_service")
    private int serviceRating;

    /**
     * Unlike the int ratings, String fields left null are dropped from the JSON under Gson's
     * default settings, which do not serialize nulls.
     */
    @Expose
    private String timestamp;

    @Expose
    private String hash;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getLodgeId() {
        return lodgeId;
    }

    public void setLodgeId(long lodgeId) {
        this.lodgeId = lodgeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public void setCleanlinessRating(int cleanlinessRating) {
        this.cleanlinessRating = cleanlinessRating;
    }

    public void setFriendlinessRating(int friendlinessRating) {
        this.friendlinessRating = friendlinessRating;
    }

    public void setServiceRating(int serviceRating) {
        this.serviceRating = serviceRating;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
