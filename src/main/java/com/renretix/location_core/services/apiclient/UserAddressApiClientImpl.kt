/*
 * Answers the saved-address calls. For each endpoint it builds UserAddressService through the
 * shared ApiClient and runs the call inside call, so failures come back as Response values. Create
 * and update send the address as an AddressDT made by toAddressDT, so both share the same field
 * mapping and area rule. List and delete pass their arguments unchanged.
 */
package com.renretix.location_core.services.apiclient

import com.renretix.location_core.services.dtos.DeleteUserAddressesResult
import com.renretix.location_core.services.dtos.GetSavedAddressResult
import com.renretix.location_core.services.dtos.SaveAddressResult
import com.renretix.models.apidata.AddressDT
import com.renretix.models.models.location.Address
import com.renretix.models.response.Response
import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient

class UserAddressApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager
) : BaseApiClient(apiClient, apiManager, serviceErrorManager), UserAddressApiClient {

    /**
     * Example: an address in area 3 saved with areaIdToOverride 7 is sent with areaId 7. With null
     * it keeps 3, and if both are null no area is sent.
     */
    override suspend fun createValidatedAddress(address: Address, areaIdToOverride: Long?): Response<SaveAddressResult> = call {
        apiClient.create(UserAddressService::class, UserAddressService::saveValidatedAddressAsync)
            .saveValidatedAddressAsync(address.toAddressDT(areaIdToOverride))
    }

    override suspend fun deleteUserAddresses(addressesId: String): Response<DeleteUserAddressesResult> = call {
        apiClient.create(UserAddressService::class, UserAddressService::deleteUserAddresses)
            .deleteUserAddresses(addressesId)
    }

    /**
     * countryId may be null and is passed to the endpoint unchanged.
     */
    override suspend fun getUserAddresses(countryId: Long?): Response<GetSavedAddressResult> = call {
        apiClient.create(UserAddressService::class, UserAddressService::getUserAddressesAsync)
            .getUserAddressesAsync(countryId)
    }

    /**
     * address.id picks which saved address is updated; the body comes from toAddressDT, as in
     * create.
     */
    override suspend fun updateValidatedAddress(address: Address, areaIdToOverride: Long?): Response<SaveAddressResult> = call {
        apiClient.create(UserAddressService::class, UserAddressService::updateValidatedAddressAsync)
            .updateValidatedAddressAsync(address.id, address.toAddressDT(areaIdToOverride))
    }

    /**
     * Any failure, building the service or calling it, comes back as Response.Failed.
     */
    private suspend fun <T> call(block: suspend () -> T): Response<T> = try {
        // block runs inside the try, so errors from building the service are caught as well as
        // those from the request.
        Response.Success(block())
    } catch (throwable: Throwable) {
        // The throwable goes through serviceErrorManager.process before it is wrapped.
        Response.Failed(serviceErrorManager.process(throwable))
    }

    /**
     * The area sent is [areaIdToOverride] when given, else the address's own.
     */
    private fun Address.toAddressDT(areaIdToOverride: Long?) = AddressDT(
        street = street,
        doorNumber = getDoorNumber(),
        corner = corner,
        complement = complement,
        notes = notes,
        alias = alias,
        phone = phone,
        zipCode = zipCode,
        latitude = getLatitude(),
        longitude = getLongitude(),
        areaId = areaIdToOverride ?: area?.id,
        isValidated = isValidated
    )
}
