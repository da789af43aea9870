package com.renretix.activities.checkout;

import com.renretix.models.models.payment.PaymentMethod;

/**
 * The screen that holds the checkout's payment method row: told when the user asks to change the
 * payment method, with the method chosen now (null when none is).
 */
public interface OnEditPaymentMethodListener {
    void onEditPaymentMethod(PaymentMethod paymentMethod);
}
