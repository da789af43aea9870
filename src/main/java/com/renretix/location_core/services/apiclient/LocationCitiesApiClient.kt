/*
 * Declares the backend lookups for location data. Each call suspends and returns a Response that
 * holds either the result or a failure.
 */
package com.renretix.location_core.services.apiclient

import com.renretix.location_core.services.dtos.CityForCoordinateResult
import com.renretix.location_core.services.dtos.GetAreasForCityResult
import com.renretix.location_core.services.dtos.GetCitiesForCountryResult
import com.renretix.models.models.location.StreetType
import com.renretix.models.response.Response

/**
 * Cities, areas, street types and the city of a point, from the backend.
 */
interface LocationCitiesApiClient {
    suspend fun getCitiesForCountry(countryId: Long): Response<GetCitiesForCountryResult>
    /**
     * withRestaurants is passed to the backend unchanged.
     */
    suspend fun getAreasForCity(cityId: Long, withRestaurants: Boolean): Response<GetAreasForCityResult>
    /**
     * The coordinates go as strings, formatted by the caller.
     */
    suspend fun getCityForCoordinates(lat: String, lng: String): Response<CityForCoordinateResult>
    suspend fun getStreetTypes(countryId: Long): Response<List<StreetType>>
}
