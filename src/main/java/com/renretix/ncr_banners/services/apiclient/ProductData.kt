/*
 * Retrofit endpoint that fetches one product of a shop from products/{productId}, with shopId as a
 * query parameter. It returns a Deferred MenuProduct that the caller awaits.
 */
package com.renretix.ncr_banners.services.apiclient

import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductData {

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("products/{productId}")
    fun getProductById(@Path("productId") productId: Long, @Query("shopId") shopId: Long): Deferred<MenuProduct>
}
