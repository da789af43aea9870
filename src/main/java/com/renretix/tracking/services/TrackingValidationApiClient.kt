package com.renretix.tracking.services

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The tracking validation service: checks an event's parameters against its definition. Built on
 * the Retrofit qualified "trackingRetrofit" (servicecore's NetworkModule).
 */
interface TrackingValidationApiClient {

    @GET("validate")
    fun validateTrackingEvent(
        @Query("event") event: String,
        @QueryMap params: Map<String, String>
    ): Deferred<TrackingValidationResponse>
}
