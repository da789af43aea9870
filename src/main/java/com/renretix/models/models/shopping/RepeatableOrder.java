package com.renretix.models.models.shopping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A past order that can be ordered again: its shop, the products it had and when it was placed
 * (registeredDate, "yyyy-MM-dd'T'HH:mm:ss'Z'").
 */
public class RepeatableOrder implements Serializable {
    private long id;
    private Shop shop;
    private List<RepeatOrderDetail> details = new ArrayList<>();
    private String registeredDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public List<RepeatOrderDetail> getDetails() {
        return details;
    }

    public void setDetails(List<RepeatOrderDetail> details) {
        this.details = details;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }
}
