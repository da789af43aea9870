package com.renretix.models.models.shopping;

import java.io.Serializable;

/**
 * A user's review of an order; its order hash opens the review to see it.
 */
public class Review implements Serializable {

    private String orderHash;

    public String getOrderHash() {
        return orderHash;
    }

    public void setOrderHash(String orderHash) {
        this.orderHash = orderHash;
    }
}
