/*
 * Resolves which address to work with. A usable id selects the saved user address with that id;
 * any other id selects the draft address from the temporary address repository.
 */
package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_flows.services.repositories.TemporaryAddressRepository
import com.renretix.models.models.location.Address

internal class GetSavedAddressByIdOrDraftAddressImpl(
    private val userAddressRepository: UserAddressRepository,
    private val temporaryAddressRepository: TemporaryAddressRepository
) : GetSavedAddressByIdOrDraftAddress {
    override suspend operator fun invoke(addressId: Long?): Address? {
        // Only ids greater than zero count as saved addresses. Null, 0 and negative ids such as -1
        // all fall through to the draft address.
        return if (addressId != null && addressId > 0) {
            userAddressRepository.getAddressById(addressId)
        } else {
            temporaryAddressRepository.getTemporaryAddress()
        }
    }
}
