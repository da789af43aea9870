package com.renretix.models.models.stamps;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Stamps of a program that are no longer active: how many and until when they counted.
 */
public class StampInactive implements Serializable {
    @SerializedName("quantity")
    private int quantity;

    @SerializedName("expirationDate")
    private Date expirationDate;

    public int getQuantity() {
        return quantity;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }
}
