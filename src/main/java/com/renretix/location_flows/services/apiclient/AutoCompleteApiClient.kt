/*
 * Asks the backend for address suggestions and place details. AutoCompleteApiClient is the
 * contract, and AutoCompleteService describes the two HTTP requests for the service builder.
 * AutoCompleteApiClientImpl builds the service for each call and runs it through call. That step
 * turns the result into Response.Success, or any exception into Response.Failed after
 * ServiceErrorManager processes it, so callers never see a throw.
 */
package com.renretix.location_flows.services.apiclient

import com.renretix.location_flows.services.dtos.PlaceResult
import com.renretix.location_flows.services.dtos.Prediction
import com.renretix.models.response.Response
import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.core.ApiClient
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The address autocomplete of the backend: suggestions for typed text in a country, and the
 * details of a suggested place.
 */
interface AutoCompleteApiClient {
    /**
     * query goes out as the input parameter next to countryId.
     */
    suspend fun getPredictions(query: String, countryId: Long): Response<List<Prediction>>

    suspend fun getPlace(placeId: String): Response<PlaceResult>
}

/**
 * Retrofit-style description of the two GET requests; the methods suspend and return the parsed
 * body.
 */
interface AutoCompleteService {
    @ParseVersion
    @ServiceInfo(path = "locations/autocomplete")
    @GET("locations/autocomplete")
    suspend fun getPredictions(
        @Query("input") query: String,
        @Query("countryId") countryId: Long
    ): List<Prediction>

    /**
     * placeId is put into the path, so getPlace("abc") requests locations/places/abc.
     */
    @ParseVersion
    @ServiceInfo(path = "locations/places/{placeId}")
    @GET("locations/places/{placeId}")
    suspend fun getPlace(@Path("placeId") placeId: String): PlaceResult
}

/**
 * Its three dependencies are handed to BaseApiClient, and the methods below use apiClient and
 * serviceErrorManager through it.
 */
class AutoCompleteApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager
) : BaseApiClient(apiClient, apiManager, serviceErrorManager), AutoCompleteApiClient {

    /**
     * The service is created on each request, inside call, so a failure to create it is also
     * turned into a Response.
     */
    override suspend fun getPredictions(query: String, countryId: Long): Response<List<Prediction>> = call {
        apiClient.create(AutoCompleteService::class, AutoCompleteService::getPredictions).getPredictions(query, countryId)
    }

    override suspend fun getPlace(placeId: String): Response<PlaceResult> = call {
        apiClient.create(AutoCompleteService::class, AutoCompleteService::getPlace).getPlace(placeId)
    }

    /**
     * Any failure, building the service or calling it, comes back as Response.Failed.
     */
    private suspend fun <T> call(block: suspend () -> T): Response<T> = try {
        Response.Success(block())
    } catch (throwable: Throwable) {
        // The raw throwable is never returned; only the processed error is.
        Response.Failed(serviceErrorManager.process(throwable))
    }
}
