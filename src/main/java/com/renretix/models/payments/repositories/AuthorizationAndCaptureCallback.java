package com.renretix.models.payments.repositories;

/**
 * The answer to a card type request: the card type, or the failure.
 */
public interface AuthorizationAndCaptureCallback {

    void success(String cardType);

    void error(Throwable throwable);
}
