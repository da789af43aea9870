/*
 * Retrofit declaration of the saved-instruments lookup as a suspend GET. Its seven query arguments
 * describe the user, country, amount, partner, cart and calling app. Retrofit leaves out any query
 * argument passed as null, so each of them may be omitted.
 */
package com.renretix.payment.services.apiclient

import com.renretix.payment.services.dtos.InstrumentsResponse
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The payment instruments (saved cards) service.
 */
interface CerberusData {

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/instruments")
    @GET("payments/instruments")
    @ParseVersion
    suspend fun getUserInstruments(
        @Query("user_id") userId: Long?,
        @Query("country") country: String?,
        @Query("amount") amount: Double?,
        @Query("partner_id") partnerId: Long?,
        @Query("cart_id") cartId: String?,
        @Query("application") application: String?,
        @Query("application_version") applicationVersion: String?
    ): InstrumentsResponse
}
