/*
 * Three suspend Retrofit calls: a GET for Ingenico's session by country, and a POST pair that
 * starts and finishes the One Click inscription. Each POST sends its request object as the request
 * body.
 */
package com.renretix.payment.services.apiclient

import com.renretix.payment.services.dtos.FinishOneClickRequest
import com.renretix.payment.services.dtos.FinishOneClickResponse
import com.renretix.payment.services.dtos.IngenicoTokenSessionResponse
import com.renretix.payment.services.dtos.InitOneClickRequest
import com.renretix.payment.services.dtos.InitOneClickResponse
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The payment providers' sessions: Ingenico's tokenizing session and WebPay One Click inscription.
 */
interface PaymentProvidersData {

    /**
     * The result is nullable, and a null country is left out of the query, so callers must handle
     * a missing session.
     */
    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/ingenico/session")
    @ParseVersion
    @GET("payments/ingenico/session")
    suspend fun getIngenicoTokenSession(@Query("country") country: String?): IngenicoTokenSessionResponse?

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/webpay/oneclick/init")
    @ParseVersion
    @POST("payments/webpay/oneclick/init")
    suspend fun initInscriptionOneClick(@Body body: InitOneClickRequest): InitOneClickResponse

    /**
     * Unlike init, finish declares a nullable result, so its caller must check for null.
     */
    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/webpay/oneclick/finish")
    @ParseVersion
    @POST("payments/webpay/oneclick/finish")
    suspend fun finishInscriptionOneClick(@Body body: FinishOneClickRequest): FinishOneClickResponse?
}
