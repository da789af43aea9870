/*
 * Retrofit description of the stamps endpoint: a GET on the relative path stamps whose body
 * becomes a StampsListResponse, returned as a Deferred that StampsApiClient passes to ApiManager.
 */
package com.renretix.stamps.services.apiclient

import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.stamps.services.dtos.StampsListResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET

interface StampsServices {

    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.BASE_GW)
    @GET("stamps")
    fun getStamps(): Deferred<StampsListResponse>
}
