/*
 * Declares the Retrofit endpoints for carts: opening a cart, reading it, changing its details or
 * items, reading pre-order times and turning it into an order. Each call returns an RxJava Single
 * that emits one parsed result or an error, so each subscription makes one request. Calls on an
 * existing cart put its guid into the URL path and, when they change it, send a request body and
 * get the whole cart back as GetCartResult. Every endpoint carries ParseVersion, CacheInfo and a
 * ServiceInfo type, and all but getPreOrderTimes use WS_GW1.
 */
package com.renretix.cart.service.repository.service

import com.renretix.cart.service.repository.models.AddItemToCartRequest
import com.renretix.cart.service.repository.models.CartToOrderRequest
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.cart.service.repository.models.PreOrderTimeResponse
import com.renretix.cart.service.repository.models.RemoveItemFromCartRequest
import com.renretix.cart.service.repository.models.StartCartRequest
import com.renretix.cart.service.repository.models.UpdateCartRequest
import com.renretix.cart.service.repository.models.UpdateItemIntoCartRequest
import com.renretix.models.results.CartPreorderTimeSingle
import com.renretix.models.results.CartToOrderResult
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.annotations.Timeout
import com.renretix.servicecore.internal.core.errors.SupportedErrors
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CartData {

    /**
     * Same path as getPreorderTimes, but sent through WS_GW2 and parsed as one
     * PreOrderTimeResponse instead of a list, so pick by the response shape you need.
     */
    @GET("preordertimes/{guid}")
    @ParseVersion
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS_GW2)
    fun getPreOrderTimes(@Path("guid") guid: String): Single<PreOrderTimeResponse>

    /**
     * The only endpoint with its own timeout of 60 seconds, and the only one that lists errors for
     * the call: ERROR_PREORDER_TIME_SLOT_FULL and RST_CLOSED.
     */
    @POST("orders")
    @Timeout(value = 60, unit = TimeUnit.SECONDS)
    @Errors(
        errors =
        [SupportedErrors.ERROR_PREORDER_TIME_SLOT_FULL,
            SupportedErrors.RST_CLOSED]
    )
    @ParseVersion
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    fun convertCartToOrder(@Body order: CartToOrderRequest): Single<CartToOrderResult>

    /**
     * The only cart call without a guid in its path; the body alone describes the new cart.
     */
    @POST("carts")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    @CacheInfo
    fun startCart(
        @Body startCartRequest: StartCartRequest
    ): Single<GetCartResult>

    @GET("carts/{guid}")
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getCart(@Path("guid") guid: String): Single<GetCartResult>

    @GET("preordertimes/{guid}")
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getPreorderTimes(@Path("guid") guid: String): Single<List<CartPreorderTimeSingle>>

    /**
     * POST on the items path adds items, PUT on the same path (updateItemIntoCart) changes them,
     * and removal is a PUT on carts/{guid}/remove, not a DELETE.
     */
    @POST("carts/{guid}/items")
    @ParseVersion
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    fun addItemToCart(
        @Path("guid") guid: String,
        @Body addItemsToCartRequest: AddItemToCartRequest
    ): Single<GetCartResult>

    /**
     * Changes the cart itself rather than its items; the reply is the updated cart.
     */
    @PUT("carts/{guid}")
    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    fun updateCartInfo(
        @Path("guid") guid: String,
        @Body updateCartRequest: UpdateCartRequest
    ): Single<GetCartResult>

    @PUT("carts/{guid}/items")
    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    fun updateItemIntoCart(
        @Path("guid") guid: String,
        @Body updateItemIntoCartRequest: UpdateItemIntoCartRequest
    ): Single<GetCartResult>

    @PUT("carts/{guid}/remove")
    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    fun removeItemFromCart(
        @Path("guid") guid: String,
        @Body removeItemFromCartRequest: RemoveItemFromCartRequest
    ): Single<GetCartResult>
}
