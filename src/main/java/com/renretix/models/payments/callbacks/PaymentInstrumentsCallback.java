package com.renretix.models.payments.callbacks;

import com.renretix.models.models.payment.CreditCard;

import java.util.List;

/**
 * The answer of the instruments request: the purchase intent and the user's cards, or the failure.
 */
public interface PaymentInstrumentsCallback {

    void onSuccess(String purchaseIntentId, List<CreditCard> creditCards);

    void onFailure(String message);
}
