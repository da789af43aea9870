// Stand-in for the Ingenico NPS Android SDK (com.github.ingeniconpslatam.nps, jitpack only): the data of a new card
// to tokenize.
package com.github.ingeniconpslatam.nps;

public class CardData {
    String number;
    String holderName;
    String expirationDate;
    String securityCode;

    public CardData setNumber(String number) {
        this.number = number;
        return this;
    }

    public CardData setHolderName(String holderName) {
        this.holderName = holderName;
        return this;
    }

    /** The expiration date as YYMM. */
    public CardData setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    public CardData setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
        return this;
    }
}
