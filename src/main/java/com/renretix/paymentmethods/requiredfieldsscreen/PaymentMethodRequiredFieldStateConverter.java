/*
 * Decides which required-field state applies to a payment method, using whether it is online, a
 * ticket or cash type, and whether the shop requires a payment amount. The Context given to the
 * constructor is used only to read the cash label string used in that choice.
 */
package com.renretix.paymentmethods.requiredfieldsscreen;

import android.content.Context;

import com.renretix.R;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.shopping.Shop;

public class PaymentMethodRequiredFieldStateConverter {

    private Context context;

    public PaymentMethodRequiredFieldStateConverter(Context context) {
        this.context = context;
    }

    public PaymentMethodRequiredFieldState.RequiredFieldState getState(PaymentMethod paymentMethod, Shop shop, boolean isTicketPaymentMethod) {
        PaymentMethodRequiredFieldState.RequiredFieldState state = PaymentMethodRequiredFieldState.RequiredFieldState.CASH_OPTIONAL;
        // Online and ticket methods are checked first, so they get CVV even when the method is
        // also cash type. A cash method stays CASH_OPTIONAL unless the shop requires an amount.
        // Every other method gets TICKETS.
        if (paymentMethod.isOnline() || isTicketPaymentMethod) {
            state = PaymentMethodRequiredFieldState.RequiredFieldState.CVV;
        } else if (paymentMethod.isCashType() || paymentMethod.getDescriptionES().equals(context.getString(R.string.checkout_cash_payment_method_name))) {
            if (shop.getMandatoryPaymentAmount()) {
                state = PaymentMethodRequiredFieldState.RequiredFieldState.CASH_MANDATORY;
            }
        } else {
            state = PaymentMethodRequiredFieldState.RequiredFieldState.TICKETS;
        }
        return state;
    }

}
