/*
 * Remote calls on the user's saved addresses: create or update a validated address, each answering
 * a Long, list them for an optional country, and delete them.
 */
package com.renretix.location_core.services.datasoruce

import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Address

interface UserAddressRemoteDataSource {
    suspend fun createValidatedAddress(address: Address, areaIdToOverride: Long?): Result<Long>
    /**
     * The ids to delete arrive as one string.
     */
    suspend fun deleteUserAddresses(addressesId: String): Result<List<Long>>
    suspend fun getUserAddresses(countryId: Long?): Result<List<Address>>
    suspend fun updateValidatedAddress(address: Address, areaIdToOverride: Long?): Result<Long>
}
