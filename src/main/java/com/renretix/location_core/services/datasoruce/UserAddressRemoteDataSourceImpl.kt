/*
 * Wraps UserAddressApiClient calls and converts each Response into a Result: Success unwraps the
 * response output, Failed becomes a Failure carrying its error, and any other Response type
 * becomes a Failure with no error. Create and update report the address id as a Long, delete
 * reports the ids listed in the response, and the address fetch passes the optional country id
 * straight to the client.
 */
package com.renretix.location_core.services.datasoruce

import com.renretix.location_core.services.apiclient.UserAddressApiClient
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Address
import com.renretix.models.response.Response

internal class UserAddressRemoteDataSourceImpl(private val userAddressApiClient: UserAddressApiClient) :
    UserAddressRemoteDataSource {
    override suspend fun createValidatedAddress(
        address: Address,
        areaIdToOverride: Long?,
    ): Result<Long> {
        val apiResponse = userAddressApiClient.createValidatedAddress(address, areaIdToOverride)
        return when (apiResponse) {
            is Response.Success -> {
                val id = apiResponse.output.id
                // A successful call whose output has no id is still reported as Failure, with no
                // error attached.
                if (id != null) Result.Success(id.toLong()) else Result.Failure()
            }

            is Response.Failed -> Result.Failure(apiResponse.error)

            else -> Result.Failure()
        }
    }
    
    /**
     * addressesId is forwarded unchanged to the client as one string; the result carries whatever
     * ids the response output lists.
     */
    override suspend fun deleteUserAddresses(addressesId: String): Result<List<Long>> {
        val apiResponse = userAddressApiClient.deleteUserAddresses(addressesId)
        return when (apiResponse) {
            is Response.Success -> Result.Success(
                apiResponse.output.addressesId,
            )

            is Response.Failed -> Result.Failure(apiResponse.error)

            else -> Result.Failure()
        }
    }
    
    override suspend fun getUserAddresses(countryId: Long?): Result<List<Address>> {
        val apiResponse = userAddressApiClient.getUserAddresses(countryId)
        return when (apiResponse) {
            is Response.Success -> Result.Success(apiResponse.output.address)

            is Response.Failed -> Result.Failure(apiResponse.error)

            else -> Result.Failure()
        }
    }
    
    override suspend fun updateValidatedAddress(
        address: Address,
        areaIdToOverride: Long?,
    ): Result<Long> {
        val apiResponse = userAddressApiClient.updateValidatedAddress(address, areaIdToOverride)
        return when (apiResponse) {
            is Response.Success -> {
                val id = apiResponse.output.id
                // Without an id in the response, the id of the updated address is reported
                Result.Success(id?.toLong() ?: address.id ?: 0L)
            }

            is Response.Failed -> Result.Failure(apiResponse.error)

            else -> Result.Failure()
        }
    }
}
