package com.renretix.presenters.creditcards;

import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.models.Session;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.models.shopping.Shop;

/**
 * What the saved cards' presenter needs from Android: its messages, and the tracking of the card
 * chosen and of the debit/credit filter's experiment.
 */
public interface CardContextWrapper {

    String getMustSelectCard();

    String getSecurityCodeInvalid();

    String getServiceError();

    /**
     * The message for a voucher the backend refused, from the reason it gave.
     */
    String getVoucherErrorMessageForResult(String reason);

    void trackSelect(Session session, Shop shop, CheckoutStateRepository checkoutStateRepository, PaymentState paymentState);

    void trackEventFwf(FwfResult fwfResult);
}
