/*
 * Suspend contract for location lookups: reverse lookup of coordinates given as strings, plus
 * areas, cities, one city by name and street types. Each result is wrapped in Result so callers
 * branch on Success or Failure, and countryId for cities defaults to null.
 */
package com.renretix.location_core.services.repositories

import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.StreetType

interface LocationCitiesRepository {
    suspend fun getLocationDataForCoordinates(lat: String, lng: String): Result<LocationDataForCoordinates>
    suspend fun getAreasForCity(cityId: Long, withRestaurants: Boolean): Result<List<Area>>
    suspend fun getCitiesForCountry(countryId: Long? = null): Result<List<City>>
    suspend fun getCityByName(countryId: Long?, cityName: String): Result<City?>
    suspend fun getStreetTypes(countryId: Long): Result<List<StreetType>>
}
