/*
 * Serves location lookups: coordinates, areas and street types go straight to the remote data
 * source, while city lists are cached on the country objects in LocationDataRepository.
 * getCitiesForCountry picks the country, returns its cached cities if any, and otherwise fetches
 * them and stores them through CountryRepository. getCityByName builds on it and picks one city by
 * name.
 */
package com.renretix.location_core.services.repositories

import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.location_core.services.datasoruce.LocationCitiesRemoteDataSource
import com.renretix.location_core.utils.AddressUtilities
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.StreetType

class LocationCitiesRepositoryImpl(
    private val locationCitiesRemoteDataSource: LocationCitiesRemoteDataSource,
    private val locationDataRepository: LocationDataRepository,
    private val countryRepository: CountryRepository,
) : LocationCitiesRepository {

    override suspend fun getLocationDataForCoordinates(lat: String, lng: String): Result<LocationDataForCoordinates> {
        return locationCitiesRemoteDataSource.getLocationDataForCoordinates(lat, lng)
    }

    override suspend fun getAreasForCity(cityId: Long, withRestaurants: Boolean): Result<List<Area>> {
        return locationCitiesRemoteDataSource.getAreasForCity(cityId, withRestaurants)
    }

    override suspend fun getCitiesForCountry(countryId: Long?): Result<List<City>> {
        // An explicit countryId wins, then the selected country's id; with neither it fails at
        // once without a remote call. Example: null with selected country 7 looks up country 7.
        val country = countryId ?: locationDataRepository.selectedCountry?.id ?: return Result.Failure()

        // Cached cities win; otherwise fetch them remotely and store them on the countries
        val cachedCities = locationDataRepository.availableCountries?.get(country)?.cities.orEmpty()
        // An empty cached list counts as missing, so a country with no cities is fetched again on
        // each call.
        if (cachedCities.isNotEmpty()) return Result.Success(cachedCities)

        return locationCitiesRemoteDataSource.getCitiesForCountry(country).also { result ->
            if (result is Result.Success) {
                // A Failure is returned unchanged and nothing is cached, so the next call tries
                // the remote source again.
                countryRepository.saveCitiesWithinAvailableCountry(country, result.value)
                // Also written into the selected country when the requested country is that one.
                if (country == locationDataRepository.selectedCountry?.id) {
                    countryRepository.saveCitiesWithinSelectedCountry(result.value)
                }
            }
        }
    }

    override suspend fun getCityByName(countryId: Long?, cityName: String): Result<City?> {
        val result = getCitiesForCountry(countryId)
        if (result is Result.Success) {
            // A failed list fetch and a name with no match both yield Failure(), so a Success from
            // here never holds null despite the City? type.
            val city: City? = AddressUtilities.getCityByName(result.value, cityName)
            if (city != null) return Result.Success(city)
        }
        return Result.Failure()
    }

    override suspend fun getStreetTypes(countryId: Long): Result<List<StreetType>> {
        return locationCitiesRemoteDataSource.getStreetTypes(countryId)
    }
}
