package com.renretix.models.payments.repositories;

/**
 * The payment methods the user can pay with: the card type a bin belongs to and the methods to
 * include for the user's country.
 */
public interface PaymentMethodsRepository {

    void getCardType(String bin, String countryCode, AuthorizationAndCaptureCallback callback);

    String getIncludePaymentMethods();
}
