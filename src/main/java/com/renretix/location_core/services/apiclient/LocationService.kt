/*
 * Retrofit interface for location lookups: cities and street types per country, areas per city,
 * and the city at a coordinate. Each method is a suspend call whose response is handled by its
 * @ParseVersion parser class and cached under its @CacheInfo key, and its @ServiceInfo path
 * repeats its @GET path.
 */
package com.renretix.location_core.services.apiclient

import com.renretix.location_core.services.dtos.CityForCoordinateResult
import com.renretix.location_core.services.dtos.GetAreasForCityResult
import com.renretix.location_core.services.dtos.GetCitiesForCountryResult
import com.renretix.models.models.location.StreetType
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationService {
    @ParseVersion(CitiesForCountryParser::class)
    @CacheInfo(key = "getCitiesForCountry")
    @ServiceInfo(path = "countries/{countryId}/cities")
    @GET("countries/{countryId}/cities")
    suspend fun getCities(
        @Path("countryId") countryId: Long
    ): GetCitiesForCountryResult

    @ParseVersion(AreasForCityParser::class)
    @CacheInfo(key = "getAreasForCity")
    @ServiceInfo(path = "cities/{cityId}/areas")
    @GET("cities/{cityId}/areas")
    suspend fun getAreas(
        @Path("cityId") cityId: Long,
        @Query(value = "withRestaurants") withRestaurants: Boolean
    ): GetAreasForCityResult

    @ParseVersion(CityForCoordinateParser::class)
    @CacheInfo(key = "getCityForCoordinates")
    @ServiceInfo(path = "locations/city")
    @Errors(CpgErrorParser::class)
    @GET("locations/city")
    suspend fun getCityForCoordinates(
        @Query(value = "lat") lat: String,
        @Query(value = "lng") lng: String
    ): CityForCoordinateResult

    @ParseVersion(StreetTypeParser::class)
    @CacheInfo(key = "getStreetTypes")
    @ServiceInfo(path = "countries/{countryId}/streetTypes")
    @GET("countries/{countryId}/streetTypes")
    suspend fun getStreetTypes(@Path("countryId") countryId: Long): List<StreetType>
}
