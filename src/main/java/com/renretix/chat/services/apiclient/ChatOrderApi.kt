package com.renretix.chat.services.apiclient

import com.renretix.chat.services.dtos.OrderResponse
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path

/** The order status service, read for the order a chat is about. */
interface ChatOrderApi {
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.BASE_GW)
    @GET("orders/{orderId}/status")
    fun getOrderStatusAsync(@Path("orderId") orderId: Long): Deferred<OrderResponse>
}
