package com.renretix.models.models.joker;

import java.io.Serializable;

/**
 * A step of a joker offer: from this cart amount on, this discount.
 */
public class Tier implements Serializable {

    private double amount;
    private double discount;

    public Tier() {
    }

    public Tier(double amount, double discount) {
        this.amount = amount;
        this.discount = discount;
    }

    public double getAmount() {
        return amount;
    }

    public double getDiscount() {
        return discount;
    }
}
