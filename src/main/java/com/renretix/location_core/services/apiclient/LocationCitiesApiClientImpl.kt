/*
 * Answers the location lookups. For each endpoint it builds LocationService through the shared
 * ApiClient and makes the call inside call. Callers get a Response instead of an exception.
 */
package com.renretix.location_core.services.apiclient

import com.renretix.location_core.services.dtos.CityForCoordinateResult
import com.renretix.location_core.services.dtos.GetAreasForCityResult
import com.renretix.location_core.services.dtos.GetCitiesForCountryResult
import com.renretix.models.models.location.StreetType
import com.renretix.models.response.Response
import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * The constructor arguments go to BaseApiClient; apiClient and serviceErrorManager are used from
 * there.
 */
class LocationCitiesApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager
) : BaseApiClient(apiClient, apiManager, serviceErrorManager), LocationCitiesApiClient {

    override suspend fun getCitiesForCountry(countryId: Long): Response<GetCitiesForCountryResult> = call {
        apiClient.create(LocationService::class, LocationService::getCities).getCities(countryId)
    }

    override suspend fun getAreasForCity(cityId: Long, withRestaurants: Boolean): Response<GetAreasForCityResult> = call {
        apiClient.create(LocationService::class, LocationService::getAreas).getAreas(cityId, withRestaurants)
    }

    override suspend fun getCityForCoordinates(lat: String, lng: String): Response<CityForCoordinateResult> = call {
        apiClient.create(LocationService::class, LocationService::getCityForCoordinates).getCityForCoordinates(lat, lng)
    }

    override suspend fun getStreetTypes(countryId: Long): Response<List<StreetType>> = call {
        apiClient.create(LocationService::class, LocationService::getStreetTypes).getStreetTypes(countryId)
    }

    /**
     * Any failure, building the service or calling it, comes back as Response.Failed; cancellation is rethrown.
     */
    private suspend fun <T> call(block: suspend () -> T): Response<T> = try {
        // block runs inside the try, so a failure while creating the service is caught as well as
        // one from the request.
        Response.Success(block())
    } catch (cancellation: CancellationException) {
        // This catch sits before the Throwable one, so a cancelled coroutine stops instead of
        // getting a Failed result.
        throw cancellation
    } catch (throwable: Throwable) {
        // serviceErrorManager.process turns the throwable into the error that the Failed response
        // carries.
        Response.Failed(serviceErrorManager.process(throwable))
    }
}
