/*
 * Remote lookups of location data: the place data for a point, a city's areas, a country's cities
 * and a country's street types. Each call answers a Result holding either the value or a failure.
 */
package com.renretix.location_core.services.datasoruce

import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.StreetType

interface LocationCitiesRemoteDataSource {
    /**
     * The point arrives as latitude and longitude strings.
     */
    suspend fun getLocationDataForCoordinates(lat: String, lng: String): Result<LocationDataForCoordinates>
    suspend fun getAreasForCity(cityId: Long, withRestaurants: Boolean): Result<List<Area>>
    suspend fun getCitiesForCountry(countryId: Long): Result<List<City>>
    suspend fun getStreetTypes(countryId: Long): Result<List<StreetType>>
}
