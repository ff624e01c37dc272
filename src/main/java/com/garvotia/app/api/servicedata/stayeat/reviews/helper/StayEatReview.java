package com.garvotia.app.api.servicedata.stayeat.reviews.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one review. stay_eat_id is held as a string, the same type as StayEat ids, and
 * any lookup is left to callers.
 */
public class StayEatReview {

    @Expose
    private String id;

    @Expose
    @SerializedName("stay_eat_id")
    private String stayEatId;

    @Expose
    private String title;

    @Expose
    @SerializedName("review_text")
    private String reviewText;

    /**
     * The three ratings are separate strings. An overall score needs each one parsed, and a null
     * or non-numeric value makes that parse fail unless it is handled. Nothing here bounds their
     * range.
     */
    @Expose
    @SerializedName("rating_cleanliness")
    private String ratingCleanliness;

    @Expose
    @SerializedName("rating_service")
    private String ratingService;

    @Expose
    @SerializedName("rating_friendliness")
    private String ratingFriendliness;

    /**
     * The reviewer is stored exactly as given, with no check that it is non-empty.
     */
    @Expose
    @SerializedName("reviewed_by")
    private String reviewedBy;

    /**
     *
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return The stayEatId
     */
    public String getStayEatId() {
        return stayEatId;
    }

    /**
     *
     * @param stayEatId The stay_eat_id
     */
    public void setStayEatId(String stayEatId) {
        this.stayEatId = stayEatId;
    }

    /**
     *
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return The reviewText
     */
    public String getReviewText() {
        return reviewText;
    }

    /**
     *
     * @param reviewText The review_text
     */
    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    /**
     *
     * @return The ratingCleanliness
     */
    public String getRatingCleanliness() {
        return ratingCleanliness;
    }

    /**
     *
     * @param ratingCleanliness The rating_cleanliness
     */
    public void setRatingCleanliness(String ratingCleanliness) {
        this.ratingCleanliness = ratingCleanliness;
    }

    /**
     *
     * @return The ratingService
     */
    public String getRatingService() {
        return ratingService;
    }

    /**
     *
     * @param ratingService The rating_service
     */
    public void setRatingService(String ratingService) {
        this.ratingService = ratingService;
    }

    /**
     *
     * @return The ratingFriendliness
     */
    public String getRatingFriendliness() {
        return ratingFriendliness;
    }

    /**
     *
     * @param ratingFriendliness The rating_friendliness
     */
    public void setRatingFriendliness(String ratingFriendliness) {
        this.ratingFriendliness = ratingFriendliness;
    }

    /**
     *
     * @return The reviewedBy
     */
    public String getReviewedBy() {
        return reviewedBy;
    }

    /**
     *
     * @param reviewedBy The reviewed_by
     */
    public void setReviewedBy(String reviewedBy) {
        this.reviewedBy = reviewedBy;
    }

}
