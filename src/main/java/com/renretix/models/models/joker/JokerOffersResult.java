package com.renretix.models.models.joker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The joker offers the user got: the joker session (id and token), the milliseconds left until it
 * ends, its tiers and the shops' offers.
 */
public class JokerOffersResult implements Serializable {

    private long id;
    private String token;
    private double remainingTime;
    private List<Tier> tiers = new ArrayList<>();
    private List<JokerOffer> offers;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public Double getRemainingTime() {
        return remainingTime;
    }

    public List<Tier> getTiers() {
        return tiers;
    }

    public List<JokerOffer> getOffers() {
        return offers;
    }
}
