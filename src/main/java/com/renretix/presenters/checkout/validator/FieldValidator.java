package com.renretix.presenters.checkout.validator;

import com.renretix.presenters.checkout.CheckOutLauncherEvents;

/**
 * One check of the order before it is sent: whether it passes, how the user is led to mend it, and
 * whether a failure counts as an address or a payment error.
 */
public interface FieldValidator {
    boolean isValid();

    void hintErrorToUser(CheckOutLauncherEvents checkOutLauncherEvents);

    boolean isAddressError();

    boolean isPaymentError();
}
