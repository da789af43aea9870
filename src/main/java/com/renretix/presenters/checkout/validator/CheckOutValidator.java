package com.renretix.presenters.checkout.validator;

import com.renretix.presenters.checkout.CheckOutLauncherEvents;

/**
 * Validates the whole order before it is sent and counts the address and payment errors found.
 */
public interface CheckOutValidator {
    boolean validateModel();

    void hintErrorToUser(CheckOutLauncherEvents checkOutLauncherEvents);

    int getErrorOnPayment();

    int getErrorsAddressNotSubmitted();
}
