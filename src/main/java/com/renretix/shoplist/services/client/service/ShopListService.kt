/*
 * Declares the Retrofit endpoints for the shop list: a component page and a categories component,
 * each keyed by business type in the path. Both return Deferred values instead of suspending,
 * which the call extension needs, since it hands the Deferred to the API manager and waits on its
 * callbacks.
 */
package com.renretix.shoplist.services.client.service

import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("TooManyFunctions")
@JvmSuppressWildcards
internal interface ShopListService {

    /**
     * nextPage is marked encoded, so a token that already contains escapes goes into the URL as it
     * is instead of being encoded twice.
     */
    @ParseVersion
    @GET("shoplist/{businessType}?")
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    fun getComponentAsync(
        @Path("businessType") businessType: String,
        @Query("point") point: String,
        @Query("country") countryId: Long,
        @Query("categories") categories: Long?,
        @Query("commandId") commandId: String?,
        @Query("value") searchQuery: String?,
        @Query(value = "nextPage", encoded = true) nextPage: String?,
        @Query("includePaymentMethods") includePaymentMethods: String
    ): Deferred<NetworkComponent>

    @ParseVersion
    @GET("shoplist/categories/{businessType}?")
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    fun getCategoriesComponentAsync(
        @Path("businessType") businessType: String,
        @Query("point") point: String,
        @Query("country") countryId: Long,
        @Query("hash") hash: String?
    ): Deferred<NetworkComponent>
}
