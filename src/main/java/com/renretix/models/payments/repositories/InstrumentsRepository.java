/*
 * Declares the lookup of a user's saved cards for a purchase; it returns nothing, and the result
 * or failure arrives through the PaymentInstrumentsCallback it is given.
 */
package com.renretix.models.payments.repositories;

import com.renretix.models.payments.callbacks.PaymentInstrumentsCallback;

/**
 * The user's saved payment instruments (cards) for a purchase.
 */
public interface InstrumentsRepository {

    void getUserInstruments(Long userId, String country, Double amount, Long partnerId, String cartId,
                            String application, String applicationVersion,
                            PaymentInstrumentsCallback paymentInstrumentsCallback);
}
