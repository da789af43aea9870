package com.renretix.cart.service.services

import com.renretix.cart.service.repository.models.SavedCartResult
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit endpoint of a saved cart: the cart as it was left, with the lines whose availability
 * changed since.
 */
interface SavedCartService {

    @GET("carts/{guid}/saved")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @CacheInfo
    @ParseVersion
    suspend fun getSavedCartService(@Path("guid") cartGuid: String): SavedCartResult
}
