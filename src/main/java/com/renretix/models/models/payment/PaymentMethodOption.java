package com.renretix.models.models.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One card brand or wallet an online payment method accepts, with its name and image.
 */
public class PaymentMethodOption implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
