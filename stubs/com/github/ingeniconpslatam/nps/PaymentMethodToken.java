// Stand-in for the Ingenico NPS Android SDK (com.github.ingeniconpslatam.nps, jitpack only): a card token.
package com.github.ingeniconpslatam.nps;

public class PaymentMethodToken {
    private final String id;

    PaymentMethodToken(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
