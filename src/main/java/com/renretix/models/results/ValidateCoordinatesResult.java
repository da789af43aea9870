/*
 * Carries a shop's delivery answer for one point, read by the SerializedName keys from the
 * response. The primitive fields fall back to false or 0 when a key is absent, while the boxed
 * Integer and Double fields stay null, so a missing amount can be told apart from zero.
 * createTrackingData copies part of it into ShippingCostTrackingData.
 */
package com.renretix.models.results;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a shop delivers to a point, and if so the zone, the shipping cost, the minimum order
 * and the delivery time there.
 */
public class ValidateCoordinatesResult extends WSResult {
    /**
     * Also false when the key is missing, so an absent answer reads as no delivery.
     */
    @SerializedName("deliver")
    private boolean deliver;
    @SerializedName("deliveryZoneId")
    private int deliveryZoneId;
    @SerializedName("deliveryTimeId")
    private int deliveryTimeId;
    @SerializedName("deliveryTime")
    private String deliveryTime;
    @SerializedName("deliveryMinMinutes")
    private Integer deliveryMinMinutes;
    @SerializedName("deliveryMaxMinutes")
    private Integer deliveryMaxMinutes;
    /**
     * Null when the key is missing, which differs from a shipping cost of 0.
     */
    @SerializedName("shippingAmount")
    private Double shippingAmount;
    @SerializedName("shopShippingAmount")
    private Double shopShippingAmount;
    @SerializedName("minDeliveryAmount")
    private Double minDeliveryAmount;
    /**
     * Tells whether the shipping amount is a percentage rather than a fixed fee;
     * createTrackingData passes it on as deliveryFeeIsPercentage.
     */
    @SerializedName("percentage")
    private boolean percentage;

    public boolean isDeliver() {
        return deliver;
    }

    public int getDeliveryZoneId() {
        return deliveryZoneId;
    }

    public int getDeliveryTimeId() {
        return deliveryTimeId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public Integer getDeliveryMinMinutes() {
        return deliveryMinMinutes;
    }

    public Integer getDeliveryMaxMinutes() {
        return deliveryMaxMinutes;
    }

    public Double getShippingAmount() {
        return shippingAmount;
    }

    public Double getShopShippingAmount() {
        return shopShippingAmount;
    }

    public Double getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public boolean isPercentage() {
        return percentage;
    }
}
