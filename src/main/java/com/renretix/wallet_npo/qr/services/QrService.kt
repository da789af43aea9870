/*
 * Retrofit calls for orders paid on delivery, both suspending, so they must be called from a
 * coroutine; the confirmation posts the scanned code, and the order can then be read back.
 */
package com.renretix.wallet_npo.qr.services

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.wallet_npo.qr.domain.DeliveryConfirmation
import com.renretix.wallet_npo.qr.domain.OrderResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The orders paid on delivery: confirming one with its QR code, and reading it back. */
interface QrService {
    /**
     * The reply is returned as a raw ResponseBody and is not parsed; the order id is a String
     * here, while getOrder takes a Long.
     */
    @POST("orders/{orderId}/delivery-confirmation")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun confirmDelivery(@Path("orderId") orderId: String, @Body confirmation: DeliveryConfirmation): ResponseBody

    /**
     * The JSON is mapped onto OrderResponse, whose defaults fill any fields that are missing.
     */
    @GET("orders/{orderId}")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getOrder(@Path("orderId") orderId: Long): OrderResponse
}
