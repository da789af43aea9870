/*
 * Declares two Retrofit GETs on one product, each returned as an RxJava Single: the product itself
 * and its options. Both send the shop id under the query name restaurantId.
 */
package com.renretix.detail.businesslogic.service

import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.results.GetProductOptionsByProductIDResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * One product of a shop, and its options.
 */
interface ProductService {
    /**
     * productId 15 with shopId 3 requests products/15?restaurantId=3.
     */
    @GET("products/{productId}")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getProduct(
        @Path("productId") productId: Long,
        @Query("restaurantId") shopId: Long
    ): Single<MenuProduct>

    /**
     * max is typed as a String, so it goes into the query exactly as the caller writes it, after
     * restaurantId.
     */
    @GET("products/{productId}/options")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getOptions(
        @Path("productId") productId: Long,
        @Query("restaurantId") shopId: Long,
        @Query("max") max: String
    ): Single<GetProductOptionsByProductIDResult>
}
