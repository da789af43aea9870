/*
 * Check that passes when a delivery type is selected and, for a pick-up, a phone that is not blank
 * is selected too. On failure it opens the delivery type choice if the type is missing, otherwise
 * the phone choice. It is classed as neither an address nor a payment error.
 */
package com.renretix.presenters.checkout.validator;

import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.models.payment.DeliveryType;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;

/**
 * The order needs a delivery type, and a pick-up needs a phone for the shop to reach the user.
 */
public class DeliveryTypeAndPhoneValidator implements FieldValidator {

    private CheckoutStateRepository checkoutStateRepository;

    public DeliveryTypeAndPhoneValidator(CheckoutStateRepository checkoutStateRepository) {
        this.checkoutStateRepository = checkoutStateRepository;
    }

    @Override
    public boolean isValid() {
        DeliveryType deliveryType = checkoutStateRepository.getSelectedDeliveryType();
        // A missing type fails before the phone is looked at.
        if (deliveryType == null) {
            return false;
        }
        String phone = checkoutStateRepository.getSelectedPhoneNumber();
        // Only PICK_UP needs the phone. For example, another type with a null phone passes;
        // PICK_UP with "  " trims to empty and fails; PICK_UP with a number passes.
        return deliveryType != DeliveryType.PICK_UP || (phone != null && !phone.trim().isEmpty());
    }

    @Override
    public void hintErrorToUser(CheckOutLauncherEvents checkOutLauncherEvents) {
        // Tests the type first, as isValid does, so the user is led to the first field that
        // failed. With a type set, the failure can only be the phone.
        if (checkoutStateRepository.getSelectedDeliveryType() == null) {
            checkOutLauncherEvents.onDeliveryTypeTap();
        } else {
            checkOutLauncherEvents.onPhoneTap();
        }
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
