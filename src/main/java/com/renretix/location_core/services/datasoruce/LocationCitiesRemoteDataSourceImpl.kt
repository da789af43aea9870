/*
 * Answers the remote location lookups through the API client and turns each client Response into a
 * Result with the private toResult. A success keeps only the part of the response the caller asked
 * for. A failure carries the backend error along, and any other response fails with no error.
 */
package com.renretix.location_core.services.datasoruce

import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.location_core.extensions.toDomainEntity
import com.renretix.location_core.services.apiclient.LocationCitiesApiClient
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.StreetType
import com.renretix.models.response.Response

internal class LocationCitiesRemoteDataSourceImpl(
    private val locationCitiesApiClient: LocationCitiesApiClient
) : LocationCitiesRemoteDataSource {

    override suspend fun getLocationDataForCoordinates(lat: String, lng: String): Result<LocationDataForCoordinates> =
        locationCitiesApiClient.getCityForCoordinates(lat, lng).toResult { it.toDomainEntity() }

    /**
     * Only the areas list of the response is kept.
     */
    override suspend fun getAreasForCity(cityId: Long, withRestaurants: Boolean): Result<List<Area>> =
        locationCitiesApiClient.getAreasForCity(cityId, withRestaurants).toResult { it.areas }

    override suspend fun getCitiesForCountry(countryId: Long): Result<List<City>> =
        locationCitiesApiClient.getCitiesForCountry(countryId).toResult { it.cities }

    /**
     * The response output is already the list, so it passes through unchanged.
     */
    override suspend fun getStreetTypes(countryId: Long): Result<List<StreetType>> =
        locationCitiesApiClient.getStreetTypes(countryId).toResult { it }

    /**
     * A success maps its output; a failure keeps the backend error; anything else fails with none.
     */
    private fun <T, R> Response<T>.toResult(map: (T) -> R): Result<R> = when (this) {
        is Response.Success -> Result.Success(map(output))
        is Response.Failed -> Result.Failure(error)
        else -> Result.Failure()
    }
}
