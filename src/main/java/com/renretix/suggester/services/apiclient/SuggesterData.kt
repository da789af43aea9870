/*
 * Declares a single Retrofit call for type-ahead suggestions. Retrofit builds the implementation
 * and parses the response body into SuggesterResponse with the converter it was built with.
 */
package com.renretix.suggester.services.apiclient

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.suggester.services.dtos.SuggesterResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The type-ahead endpoint: suggestions for the typed text, for one business type around the user's
 * point.
 */
interface SuggesterData {

    /**
     * The five values become query parameters in declared order, e.g.
     * lat=-34.9&lng=-56.2&country=1&businessType=restaurant&text=piz. Retrofit URL-encodes each
     * value, so spaces in text are escaped.
     */
    @GET("suggester?")
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    fun getSuggestions(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("country") countryId: Long,
        @Query("businessType") businessType: String,
        @Query("text") text: String
    ): Deferred<SuggesterResponse>
}
