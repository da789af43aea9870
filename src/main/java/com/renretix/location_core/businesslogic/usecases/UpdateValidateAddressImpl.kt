package com.renretix.location_core.businesslogic.usecases

import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.models.models.location.Address

/**
 * Saves the user's address, now validated, on the backend; its own area is kept.
 */
internal class UpdateValidateAddressImpl(
    private val userAddressRepository: UserAddressRepository
) : UpdateValidateAddress {
    override suspend fun invoke(address: Address) {
        userAddressRepository.updateValidatedAddress(address, null)
    }
}
