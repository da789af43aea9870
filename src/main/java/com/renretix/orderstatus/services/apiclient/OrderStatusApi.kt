/*
 * Declares the Retrofit calls for the user's current orders and for one order's status and map
 * tracking. Each call returns a Deferred that the caller awaits. All three calls go to the BASE_GW
 * host and carry the same cache and parse annotations.
 */
package com.renretix.orderstatus.services.apiclient

import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.services.dtos.OrderTrackingResponse
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderStatusApi {

    /**
     * The user's orders in progress (and the finished ones still waiting for a review).
     */
    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.BASE_GW)
    @GET("orders/current")
    fun getCurrentOrdersAsync(@Query("userId") userId: Long?): Deferred<List<Order>>

    /**
     * The order id fills the {orderId} path segment, so it can't be null here. This differs from
     * getCurrentOrdersAsync, whose userId query parameter may be null.
     */
    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.BASE_GW)
    @GET("orders/{orderId}/status")
    fun getOrderStatusAsync(@Path("orderId") orderId: Long): Deferred<OrderStatusResponse>

    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.BASE_GW)
    @GET("orders/{orderId}/tracking")
    fun getOrderTrackingAsync(@Path("orderId") orderId: Long): Deferred<OrderTrackingResponse>
}
