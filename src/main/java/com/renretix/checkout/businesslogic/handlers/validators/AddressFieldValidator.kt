/*
 * Checks the address requirement and, when it fails, opens the address editor through
 * DetailRowActions.
 */
package com.renretix.checkout.businesslogic.handlers.validators

import com.renretix.checkout.businesslogic.handlers.DetailRowActions
import com.renretix.models.checkout.CheckoutStateRepository

/**
 * A delivered order needs the user's address; a pick-up needs none.
 */
class AddressFieldValidator(private val checkoutStateRepository: CheckoutStateRepository) {

    /**
     * Passes whenever canShowAddress is false. Otherwise an address must be selected.
     */
    fun isValid(): Boolean =
        !checkoutStateRepository.canShowAddress() || checkoutStateRepository.selectedAddress != null

    /**
     * Steers the user to the address row to fix it.
     */
    fun hintErrorToUser(detailRowActions: DetailRowActions) {
        detailRowActions.onUserAddressClicked()
    }
}
