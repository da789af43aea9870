package com.renretix.models.apidata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The order as it is sent (the checkout's OrderBuilder makes it); the checkout state keeps the last
 * one sent, which the purchase tracking reads.
 */
public class SaveOrderDT implements Serializable {

    @SerializedName("order")
    public OrderDT order;

    public SaveOrderDT(OrderDT order) {
        this.order = order;
    }
}
