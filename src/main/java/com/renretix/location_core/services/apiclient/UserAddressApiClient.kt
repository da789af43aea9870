/*
 * Declares the backend calls on the user's saved addresses: create, delete, list and update. Each
 * call suspends and returns a Response.
 */
package com.renretix.location_core.services.apiclient

import com.renretix.location_core.services.dtos.DeleteUserAddressesResult
import com.renretix.location_core.services.dtos.GetSavedAddressResult
import com.renretix.location_core.services.dtos.SaveAddressResult
import com.renretix.models.models.location.Address
import com.renretix.models.response.Response

/**
 * The user's saved addresses on the backend.
 */
interface UserAddressApiClient {
    /**
     * When areaIdToOverride is not null, it replaces the address's own area in what is sent.
     */
    suspend fun createValidatedAddress(address: Address, areaIdToOverride: Long?): Response<SaveAddressResult>
    /**
     * The ids go as one string, built by the caller.
     */
    suspend fun deleteUserAddresses(addressesId: String): Response<DeleteUserAddressesResult>
    suspend fun getUserAddresses(countryId: Long?): Response<GetSavedAddressResult>
    suspend fun updateValidatedAddress(address: Address, areaIdToOverride: Long?): Response<SaveAddressResult>
}
