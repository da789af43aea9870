package com.renretix.models.models.shopping;

import java.io.Serializable;

/**
 * A user's review of an order: who wrote it, when ("yyyy-MM-dd'T'HH:mm:ss'Z'"), its score and
 * comment; its order hash opens the review to see it.
 */
public class Review implements Serializable {

    private String orderHash;
    private String userName;
    private String registeredDate;
    private double score;
    private String comment;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOrderHash() {
        return orderHash;
    }

    public void setOrderHash(String orderHash) {
        this.orderHash = orderHash;
    }
}
