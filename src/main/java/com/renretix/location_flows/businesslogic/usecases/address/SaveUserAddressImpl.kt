package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Address

/**
 * Implementation of the UseCase for saving a user's validated address.
 *
 * This class interacts with the UserAddressRepository to either create a new address
 * or update an existing one, based on the provided Address object's ID.
 *
 * @property userAddressRepository Repository for managing user address data operations.
 */
class SaveUserAddressImpl(
    private val userAddressRepository: UserAddressRepository
) : SaveUserAddress {

    /**
     * Both branches pass null as the second argument. The repository's Result is returned
     * unchanged, so failures reach the caller as they are.
     */
    override suspend operator fun invoke(address: Address): Result<Long> {
        // A zero id also counts as unsaved, so an id of 0 never reaches the update call.
        return if (address.id == null || address.id == 0L) {
            // If the address ID is null or zero, it is treated as a new address.
            userAddressRepository.createValidatedAddress(address, null)
        } else {
            // Otherwise, it is treated as an existing address that needs to be updated.
            userAddressRepository.updateValidatedAddress(address, null)
        }
    }
}
