/*
 * Turns reverse geocoding Responses into location core's Result with a ReverseGeoCodedAddress. The
 * two clients are called one after the other, never together. The second call happens only when
 * the first did not succeed, and whichever Response is used last is the one converted.
 */
package com.renretix.location_flows.services.datasource

import com.renretix.location_core.businesslogic.entities.domain.reverse.ReverseGeoCodedAddress
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.extensions.toDomainEntity
import com.renretix.location_flows.services.apiclient.GeoLocationApiClient
import com.renretix.location_flows.services.apiclient.GeoLocationApiClientLegacy
import com.renretix.models.response.Response

/**
 * The address at a point, as a domain entity.
 */
interface GeoLocationRemoteDataSource {
    /**
     * Failure carries the backend error when there is one, and none otherwise.
     */
    suspend fun reverseGeoCoding(latitude: Double, longitude: Double, countryId: Long): Result<ReverseGeoCodedAddress>
}

/**
 * Asks the current client first; when it gives no address, the legacy one.
 */
internal class GeoLocationRemoteDataSourceImpl(
    private val apiClientLegacy: GeoLocationApiClientLegacy,
    private val apiClient: GeoLocationApiClient
) : GeoLocationRemoteDataSource {

    override suspend fun reverseGeoCoding(latitude: Double, longitude: Double, countryId: Long): Result<ReverseGeoCodedAddress> {
        // When the current client fails, only the legacy answer is kept, so the first error is
        // dropped; legacy errors decide the Result.
        val response = apiClient.reverseGeoCoding(latitude, longitude, countryId)
            .takeIf { it is Response.Success }
            ?: apiClientLegacy.reverseGeoCoding(latitude, longitude, countryId)
        return when (response) {
            is Response.Success -> Result.Success(response.output.toDomainEntity())
            is Response.Failed -> Result.Failure(response.error)
            else -> Result.Failure()
        }
    }
}
