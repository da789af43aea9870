/*
 * Asks the backend for the address at a coordinate. GeoLocationService describes the GET request
 * with lat, lng and countryId. GeoLocationApiClientImpl builds the service and runs it in one try,
 * so success becomes Response.Success and any throwable becomes Response.Failed with the processed
 * error.
 */
package com.renretix.location_flows.services.apiclient

import com.renretix.location_flows.services.dtos.ReverseGeoCodingResult
import com.renretix.models.response.Response
import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.core.ApiClient
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Reverse geocoding of the backend: the address found at a point of a country.
 */
interface GeoLocationApiClient {
    /**
     * The three arguments become the lat, lng and countryId query parameters.
     */
    suspend fun reverseGeoCoding(latitude: Double, longitude: Double, countryId: Long): Response<ReverseGeoCodingResult>
}

/**
 * The newer path, plural locations/reverse, which the legacy client does not use.
 */
interface GeoLocationService {
    @ParseVersion
    @ServiceInfo(path = "locations/reverse")
    @GET("locations/reverse")
    suspend fun reverseGeoCoding(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("countryId") countryId: Long
    ): ReverseGeoCodingResult
}

/**
 * Dependencies go to BaseApiClient, which exposes apiClient and serviceErrorManager here.
 */
class GeoLocationApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager
) : BaseApiClient(apiClient, apiManager, serviceErrorManager), GeoLocationApiClient {

    /**
     * Any failure, building the service or calling it, comes back as Response.Failed.
     */
    override suspend fun reverseGeoCoding(latitude: Double, longitude: Double, countryId: Long): Response<ReverseGeoCodingResult> = try {
        // The service is built inside the try, so a failure to build it also reaches the catch.
        Response.Success(
            apiClient.create(GeoLocationService::class, GeoLocationService::reverseGeoCoding)
                .reverseGeoCoding(latitude, longitude, countryId)
        )
    } catch (throwable: Throwable) {
        // Errors are normalised by ServiceErrorManager before the caller sees them.
        Response.Failed(serviceErrorManager.process(throwable))
    }
}
