/*
 * Declares the Retrofit endpoint that returns the home structure as a NetworkComponent tree,
 * wrapped in a Deferred. The area, country, latitude, longitude and city name are sent as query
 * parameters. Caching, parse-version and base URL come from the project's own annotations.
 */
package com.renretix.home_bdui.services.apiclient

import com.renretix.core.backendframework.entities.dtos.NetworkComponent
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeServices {

    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("/v4/home")
    fun getHomeStructure(
        @Query("area_id") areaId: Int,
        @Query("country_id") countryId: Long,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("city_name") cityName: String
    ): Deferred<NetworkComponent>
}
