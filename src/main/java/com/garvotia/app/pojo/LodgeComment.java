/*
 * Holds what the comment form collects: the reviewer, the review text and three ratings, plus the
 * place id and the lodge the review is about. Every field has a getter and a setter. Its names
 * differ from the posted CommentData (commentTitle, servicesRating), and it has an email that
 * CommentData does not carry.
 */
package com.garvotia.app.pojo;

import java.io.Serializable;

/**
 * A review as written on the comment form, before it is stored in review_stay_eat. Serializable so
 * that it can travel in a loader's Bundle.
 */
public class LodgeComment implements Serializable {

    /**
     * Stays 0 until set.
     */
    private long placeId;
    private String userName;
    private String emailId;
    private String commentTitle;
    private String comment;
    /**
     * Serializing this object also serializes the lodge, so a non-null lodgeData whose class is
     * not Serializable makes the write fail with NotSerializableException.
     */
    private BaseLodgeData lodgeData;
    /**
     * Each rating is 0 until set, so 0 cannot be told apart from "not rated".
     */
    private int servicesRating;
    private int friendlinessRating;
    private int cleanlinessRating;

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public BaseLodgeData getLodgeData() {
        return lodgeData;
    }

    public void setLodgeData(BaseLodgeData lodgeData) {
        this.lodgeData = lodgeData;
    }

    public int getServicesRating() {
        return servicesRating;
    }

    public void setServicesRating(int servicesRating) {
        this.servicesRating = servicesRating;
    }

    public int getFriendlinessRating() {
        return friendlinessRating;
    }

    public void setFriendlinessRating(int friendlinessRating) {
        this.friendlinessRating = friendlinessRating;
    }

    public int getCleanlinessRating() {
        return cleanlinessRating;
    }

    public void setCleanlinessRating(int cleanlinessRating) {
        this.cleanlinessRating = cleanlinessRating;
    }
}
