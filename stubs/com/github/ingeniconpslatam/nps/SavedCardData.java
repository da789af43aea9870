// Stand-in for the Ingenico NPS Android SDK (com.github.ingeniconpslatam.nps, jitpack only): a card saved before
// (its payment method id) with the security code entered now, to get a fresh token for it.
package com.github.ingeniconpslatam.nps;

public class SavedCardData {
    String paymentMethodId;
    String securityCode;

    public SavedCardData setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
        return this;
    }

    public SavedCardData setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
        return this;
    }
}
