package com.renretix.models.payments.callbacks;

/**
 * Reports how the tokenization of a card with a payment provider went.
 */
public interface PaymentProviderTokenInfo {

    void sendSuccessfulTokenizeInfo(String provider, String token);

    void sendFailureTokenizeInfo(String provider, String message);
}
