/*
 * The user's saved addresses: create or update validated ones, delete several by id, list them for
 * an optional country, and find one by id.
 */
package com.renretix.location_core.services.repositories

import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Address

interface UserAddressRepository {
    suspend fun createValidatedAddress(address: Address, areaIdToOverride: Long?): Result<Long>
    suspend fun deleteUserAddresses(addressesId: List<Long>): Result<List<Long>>
    /**
     * Unlike the other calls, this answers a nullable Address rather than a Result.
     */
    suspend fun getAddressById(addressId: Long?): Address?
    suspend fun getUserAddresses(countryId: Long?): Result<List<Address>>
    suspend fun updateValidatedAddress(address: Address, areaIdToOverride: Long?): Result<Long>
}
