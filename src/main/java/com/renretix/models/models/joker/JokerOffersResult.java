package com.renretix.models.models.joker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The joker offers the user got: the joker session (id and token), when it ends, its tiers and
 * the shops' offers.
 */
public class JokerOffersResult implements Serializable {

    private long id;
    private String token;
    private RemainingTime remainingTime = new RemainingTime();
    private List<Tier> tiers = new ArrayList<>();
    private List<JokerOffer> offers;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public RemainingTime getRemainingTime() {
        return remainingTime;
    }

    public List<Tier> getTiers() {
        return tiers;
    }

    public List<JokerOffer> getOffers() {
        return offers;
    }

    /**
     * When the joker session ends, in milliseconds since the epoch.
     */
    public static class RemainingTime implements Serializable {

        private long timestampFinish;

        public long getTimestampFinish() {
            return timestampFinish;
        }
    }
}
