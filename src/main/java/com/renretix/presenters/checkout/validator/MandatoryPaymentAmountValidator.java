/*
 * Checks at checkout that a cash payment states how much the user pays, but only when the selected
 * shop asks for it. It reads the shop from the checkout state and the method from the injected
 * payment state, counts a failure as a payment error, and hints it by opening the payment method
 * choice.
 */
package com.renretix.presenters.checkout.validator;

import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.models.shopping.Shop;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;

import kotlin.Lazy;

/**
 * A shop that asks for it needs the amount the user pays in cash.
 */
public class MandatoryPaymentAmountValidator implements FieldValidator {

    private CheckoutStateRepository checkoutStateRepository;
    /**
     * Resolved through the Koin component on the first getValue, so the payment state is looked up
     * when isValid first runs, not when the validator is built.
     */
    private Lazy<PaymentState> paymentState = PeyaKoinJavaComponent.inject(PaymentState.class);

    public MandatoryPaymentAmountValidator(CheckoutStateRepository checkoutStateRepository) {
        this.checkoutStateRepository = checkoutStateRepository;
    }

    @Override
    public boolean isValid() {
        Shop shop = checkoutStateRepository.getSelectedShop();
        PaymentMethod paymentMethod = paymentState.getValue().getSelectedPaymentMethod();
        // Every case where the rule doesn't apply passes: no shop, a shop without the flag, no
        // method chosen, or a method that isn't cash.
        if (shop == null || !shop.getMandatoryPaymentAmount() || paymentMethod == null || !paymentMethod.isCashType()) {
            return true;
        }
        // A null amount or one of 0.0 fails, while 150.0 passes; a negative amount fails as well.
        return paymentMethod.getAmount() != null && paymentMethod.getAmount() > 0.0;
    }

    @Override
    public void hintErrorToUser(CheckOutLauncherEvents checkOutLauncherEvents) {
        checkOutLauncherEvents.onPaymentMethodTap(true, false);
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
