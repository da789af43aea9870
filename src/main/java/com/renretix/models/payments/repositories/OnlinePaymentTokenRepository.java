package com.renretix.models.payments.repositories;

import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.PaymentMethod;

/**
 * Turns a card into the payment provider's token, and fetches the web payment page for the
 * providers that pay on the web. The answers come through the {@link OnlinePaymentTokenCallback}.
 */
public interface OnlinePaymentTokenRepository {

    void checkRavelinAntiFraud(OnlinePaymentTokenCallback callback);

    void clearSpreedly();

    void getToken(PaymentMethod paymentMethod, CreditCard creditCard, OnlinePaymentTokenCallback callback,
                  boolean hasAntiFraud);

    void getWebPayUrl(Long shopId, String businessTypeId, String orderGuid, OnlinePaymentTokenCallback callback);
}
