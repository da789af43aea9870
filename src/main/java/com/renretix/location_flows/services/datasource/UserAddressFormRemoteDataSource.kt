/*
 * Maps the API client's answer for a country's address form onto the location core's Result, so
 * callers above see one result type whatever the request returned.
 */
package com.renretix.location_flows.services.datasource

import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.bdui.core.FormContent
import com.renretix.location_flows.services.apiclient.UserAddressFormApiClient
import com.renretix.models.response.Response

interface UserAddressFormRemoteDataSource {
    suspend fun getComponents(countryId: Long): Result<List<FormContent>>
}

internal class UserAddressFormRemoteDataSourceImpl(
    private val apiClient: UserAddressFormApiClient
) : UserAddressFormRemoteDataSource {
    /**
     * Success carries the output and Failed carries its error. Any other response becomes a
     * failure built with no error.
     */
    override suspend fun getComponents(countryId: Long): Result<List<FormContent>> =
        when (val response = apiClient.getComponents(countryId)) {
            is Response.Success -> Result.Success(response.output)
            is Response.Failed -> Result.Failure(response.error)
            else -> Result.Failure()
        }
}
