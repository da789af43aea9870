/*
 * Retrofit interface for the one call that starts checkout: the body is POSTed to
 * checkout/select-payment-method and the reply is parsed into StartCheckoutResponse.
 */
package com.renretix.fintech_checkout.infraestructure.services

import com.renretix.fintech_checkout.domain.entities.StartCheckoutBody
import com.renretix.fintech_checkout.domain.entities.StartCheckoutResponse
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckoutService {

    /**
     * Because this is a suspend function, it must be called from a coroutine, and HTTP or parsing
     * failures surface as thrown exceptions, not as a null result.
     */
    @POST("checkout/select-payment-method")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    @CacheInfo
    suspend fun startCheckout(@Body startCheckoutBody: StartCheckoutBody): StartCheckoutResponse

}
