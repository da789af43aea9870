/*
 * Checks that the checkout has a payment method selected in the injected payment state, and lets a
 * free order through without one. A failure counts as a payment error and opens the payment method
 * choice.
 */
package com.renretix.presenters.checkout.validator;

import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;

import kotlin.Lazy;

/**
 * The order needs a payment method, unless it costs nothing.
 */
public class PaymentMethodValidator implements FieldValidator {

    private CheckoutStateRepository checkoutStateRepository;
    private Lazy<PaymentState> paymentState = PeyaKoinJavaComponent.inject(PaymentState.class);

    public PaymentMethodValidator(CheckoutStateRepository checkoutStateRepository) {
        this.checkoutStateRepository = checkoutStateRepository;
    }

    @Override
    public boolean isValid() {
        // The free-order check runs first and short-circuits, so for a free order the lazy payment
        // state is never resolved here.
        return checkoutStateRepository.isFreeOrder() || paymentState.getValue().getSelectedPaymentMethod() != null;
    }

    @Override
    public void hintErrorToUser(CheckOutLauncherEvents checkOutLauncherEvents) {
        checkOutLauncherEvents.onPaymentMethodTap(false, false);
    }

    @Override
    public boolean isAddressError() {
        return false;
    }

    @Override
    public boolean isPaymentError() {
        return true;
    }
}
