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
    /** The option's place in the card form's list; options at 0 or below are not shown. */
    @SerializedName("index")
    private int index;
    /** The card brand the option stands for (e.g. VISA). */
    @SerializedName("type")
    private String type;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }
}
