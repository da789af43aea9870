package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.models.models.location.Address

/**
 * One of the user's saved addresses, by its id; null when there is none with that id.
 */
interface GetAddressById {
    suspend operator fun invoke(addressId: Long): Address?
}

class GetAddressByIdImpl(private val userAddressRepository: UserAddressRepository) : GetAddressById {
    override suspend operator fun invoke(addressId: Long): Address? = userAddressRepository.getAddressById(addressId)
}
