/*
 * Check that passes when the address row is not shown, or when an address is selected. On failure
 * it opens the address choice and reports itself as an address error.
 */
package com.renretix.presenters.checkout.validator;

import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;

/**
 * A delivered order needs an address; a pick-up needs none.
 */
public class AddressValidator implements FieldValidator {

    private CheckoutStateRepository checkoutStateRepository;

    public AddressValidator(CheckoutStateRepository checkoutStateRepository) {
        this.checkoutStateRepository = checkoutStateRepository;
    }

    @Override
    public boolean isValid() {
        // When canShowAddress is false the check passes whatever the address; when it is true it
        // passes only with a non-null selected address.
        return !checkoutStateRepository.canShowAddress() || checkoutStateRepository.getSelectedAddress() != null;
    }

    @Override
    public void hintErrorToUser(CheckOutLauncherEvents checkOutLauncherEvents) {
        checkOutLauncherEvents.onAddressTap();
    }

    @Override
    public boolean isAddressError() {
        // Always true, so this check's failures are classed as address errors.
        return true;
    }

    @Override
    public boolean isPaymentError() {
        return false;
    }
}
