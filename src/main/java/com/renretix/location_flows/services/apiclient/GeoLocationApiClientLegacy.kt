/*
 * Runs reverse geocoding against the location/reverse path, without the plural. The service
 * returns a Deferred, and ApiManager's callbacks settle it, not a suspend call. reverseGeoCoding
 * builds the request first and then suspends until ApiManager reports success or an error. It
 * returns one of three Response kinds.
 */
package com.renretix.location_flows.services.apiclient

import com.renretix.location_flows.services.dtos.ReverseGeoCodingResult
import com.renretix.models.response.Response
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.core.ApiClient
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.http.GET
import retrofit2.http.Query
import kotlin.coroutines.resume

/**
 * The older reverse geocoding request, run through [ApiManager]'s callbacks.
 */
interface GeoLocationApiClientLegacy {
    suspend fun reverseGeoCoding(latitude: Double, longitude: Double, countryId: Long): Response<ReverseGeoCodingResult>
}

/**
 * The method returns a Deferred rather than suspending, because ApiManager.call takes the request
 * object and drives it.
 */
interface GeoLocationLegacyService {
    @ParseVersion
    @ServiceInfo(path = "location/reverse")
    @GET("location/reverse")
    fun reverseGeoCodingAsync(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("countryId") countryId: Long
    ): Deferred<ReverseGeoCodingResult>
}

/**
 * ServiceErrorManager is not used here; errors come back in the form ApiManager gives them.
 */
class GeoLocationApiClientLegacyImpl(
    private val apiClient: ApiClient,
    private val apiManager: ApiManager
) : GeoLocationApiClientLegacy {

    /**
     * The service error goes back as Response.Failed; a fault building the request as Response.Error.
     */
    override suspend fun reverseGeoCoding(latitude: Double, longitude: Double, countryId: Long): Response<ReverseGeoCodingResult> {
        // Only creating the service and the Deferred happens in this try; the request's own
        // outcome arrives later through the callbacks.
        val request = try {
            apiClient.create(GeoLocationLegacyService::class, GeoLocationLegacyService::reverseGeoCodingAsync)
                .reverseGeoCodingAsync(latitude, longitude, countryId)
        } catch (throwable: Throwable) {
            // Error, not Failed, marks a fault before any request was sent.
            return Response.Error(throwable)
        }
        // Suspends until one of ApiManager's callbacks resumes the continuation with the outcome.
        return suspendCancellableCoroutine { continuation ->
            apiManager.call(request, onError = { continuation.resume(Response.Failed(it)) }) {
                // On success the parsed result is wrapped as given; on error, ApiManager's error
                // goes into Failed unchanged.
                continuation.resume(Response.Success(it))
            }
        }
    }
}
