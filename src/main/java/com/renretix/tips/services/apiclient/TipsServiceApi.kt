/*
 * Retrofit interface for reading the tip of an order and posting a new tip; both are suspend
 * functions that throw when the call fails.
 */
package com.renretix.tips.services.apiclient

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.tips.services.dtos.SendTipRequest
import com.renretix.tips.services.dtos.TipDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TipsServiceApi {

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "tips/orders/{orderId}")
    @ParseVersion
    @GET("tips/orders/{orderId}")
    suspend fun getTip(@Path("orderId") orderId: Long): TipDTO

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "tips")
    @ParseVersion
    @POST("tips")
    suspend fun sendTip(@Body body: SendTipRequest)
}
