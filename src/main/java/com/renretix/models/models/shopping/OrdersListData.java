package com.renretix.models.models.shopping;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the user's past orders as the orders list shows it, kept in the session: the order's id,
 * when it was placed ("yyyy-MM-dd'T'HH:mm:ss'Z'"), its shop, its state, and its review (null while
 * it has none) with whether it still takes one. An order made empty (no id) stands for none.
 */
public class OrdersListData implements Serializable {

    @SerializedName("id")
    private Long orderId;
    private String registeredDate;
    private String restaurantName;
    private Shop shop;
    private String state;
    private boolean acceptsReview;
    private Review review;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isAcceptsReview() {
        return acceptsReview;
    }

    public void setAcceptsReview(boolean acceptsReview) {
        this.acceptsReview = acceptsReview;
    }

    /** The order takes no review now and has none to show. */
    public boolean doesNotAcceptReview() {
        return !acceptsReview && review == null;
    }

    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
    }
}
