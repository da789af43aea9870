/*
 * Checks that a cash amount the user entered covers the cart total, and shows an insufficient-cash
 * message when it does not. The payment state comes lazily from the Koin component. Every failure
 * counts as a payment error.
 */
package com.renretix.presenters.checkout.validator;

import android.content.Context;

import com.renretix.R;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;

import kotlin.Lazy;

public class EnoughCashValidator implements FieldValidator {

    private Context context;
    private Lazy<PaymentState> paymentState = PeyaKoinJavaComponent.inject(PaymentState.class);

    public EnoughCashValidator(Context context) {
        this.context = context;
    }

    @Override
    public void hintErrorToUser(final CheckOutLauncherEvents checkOutLauncherEvents) {
        checkOutLauncherEvents.onError(context.getString(R.string.checkout_insufficient_payment_cash_msg));
    }

    @Override
    public boolean isValid() {
        PaymentMethod selectedPaymentMethod = paymentState.getValue().getSelectedPaymentMethod();
        // Only a selected cash method with a positive amount is checked; a zero amount or any
        // other method passes. Example: amount 100 with total 120 fails, and amount 120 passes.
        if (selectedPaymentMethod != null && selectedPaymentMethod.isCashType() && selectedPaymentMethod.getAmount() > 0.0) {
            return !(selectedPaymentMethod.getAmount() < paymentState.getValue().getCartTotal());
        }
        return true;
    }

    @Override
    public boolean isPaymentError() {
        return true;
    }

    @Override
    public boolean isAddressError() {
        return false;
    }
}
