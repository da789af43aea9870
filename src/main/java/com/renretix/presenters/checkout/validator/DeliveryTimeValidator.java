/*
 * Check that passes once any delivery time is selected. On failure it reports a fixed error
 * message through the launcher events. It is classed as neither an address nor a payment error.
 */
package com.renretix.presenters.checkout.validator;

import android.content.Context;

import com.renretix.R;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;

/**
 * The order needs a delivery time (as soon as possible or a scheduled one).
 */
public class DeliveryTimeValidator implements FieldValidator {

    private Context context;
    private CheckoutStateRepository checkoutStateRepository;

    public DeliveryTimeValidator(Context context, CheckoutStateRepository checkoutStateRepository) {
        this.context = context;
        this.checkoutStateRepository = checkoutStateRepository;
    }

    @Override
    public boolean isValid() {
        // Only null fails; the contents of the selected time are not inspected.
        return checkoutStateRepository.getSelectedDeliveryTime() != null;
    }

    @Override
    public void hintErrorToUser(CheckOutLauncherEvents checkOutLauncherEvents) {
        // The message is resolved from the context each time the hint is given.
        checkOutLauncherEvents.onError(context.getString(R.string.checkout_details_delivery_schedule_not_selected));
    }

    @Override
    public boolean isAddressError() {
        return false;
    }

    @Override
    public boolean isPaymentError() {
        return false;
    }
}
