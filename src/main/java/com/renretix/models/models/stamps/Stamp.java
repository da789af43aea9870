/*
 * Models a stamp card: how many stamps the user has against how many are needed, plus an expiry
 * date, a state string and an average, all filled by Gson through the @SerializedName keys.
 * canRedeem combines the counts with the state, which is compared through the State enum's
 * lowercase strings.
 */
package com.renretix.models.models.stamps;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class Stamp implements Serializable {
    private static final long serialVersionUID = 2156334254117101730L;

    @SerializedName("inactives")
    private ArrayList<StampInactive> inactives;

    @SerializedName("average")
    private Double average;

    @SerializedName("expirationDate")
    private Date expirationDate;

    @SerializedName("has")
    private int has;

    @SerializedName("needed")
    private int needed;

    @SerializedName("state")
    private String state;

    public Stamp() {
    }

    public Stamp(int has, int needed, Date expirationDate) {
        this.has = has;
        this.needed = needed;
        this.expirationDate = expirationDate;
    }

    public Double getAverage() {
        return average;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public int getHas() {
        return has;
    }

    public ArrayList<StampInactive> getInactives() {
        return inactives;
    }

    public int getNeeded() {
        return needed;
    }

    public String getState() {
        return state;
    }

    public void setAverage(Double average) {
        this.average = average;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setHas(int has) {
        this.has = has;
    }

    public void setInactives(ArrayList<StampInactive> inactives) {
        this.inactives = inactives;
    }

    public void setNeeded(int needed) {
        this.needed = needed;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isState(State state) {
        // The state string is matched case-insensitively against the enum's text, so "Active"
        // matches ACTIVE. A null state throws NullPointerException, so state must be set before
        // this is called.
        return this.state.equalsIgnoreCase(state.toString());
    }

    public Boolean canRedeem() {
        // && binds tighter than ||. An abandoned card is redeemable with any stamps at all; any
        // other card only when it is full. With needed 10 and has 3, the result is true if
        // abandoned and false if active; has 10 while active gives true. needed 0 is never
        // redeemable.
        return isState(State.ABANDONED) && (needed > 0) && (has > 0)
                || !isState(State.ABANDONED) && (needed > 0) && (has == needed);
    }

    public enum State {
        ACTIVE("active"),
        ABANDONED("abandoned"),
        /**
         * The constant name differs from its text; state strings are matched against "expired".
         */
        EXPIRATED("expired");

        private String state;

        State(String state) {
            this.state = state;
        }

        @NotNull
        @Override
        public String toString() {
            return state;
        }
    }
}
