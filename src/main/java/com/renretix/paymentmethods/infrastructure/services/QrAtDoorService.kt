/*
 * Describes the two checkout calls of paying at the door by QR. Each call fills the country code
 * and checkout type into the path. The payment-methods call turns its answer into a
 * PaymentMethodsResult, while the card-config call hands back the raw body.
 */
package com.renretix.paymentmethods.infrastructure.services

import com.renretix.paymentmethods.domain.entities.PaymentMethodsResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The checkout of a payment at the door by QR: the user's cards for it and a new card's check. */
interface QrAtDoorService {
    /**
     * For example, country "UY" gives a GET to checkout/UY/{checkoutType}/payment-methods.
     */
    @GET("checkout/{countryCode}/{checkoutType}/payment-methods")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getPaymentMethods(
        @Path("countryCode") countryCode: String,
        @Path("checkoutType") checkoutType: String
    ): PaymentMethodsResult

    /**
     * The bin goes in the query string, as in card-config?bin=450799. The raw ResponseBody return
     * means a caller that only needs success or failure parses nothing.
     */
    @GET("checkout/{countryCode}/{checkoutType}/card-config")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getCardConfig(
        @Path("countryCode") countryCode: String,
        @Path("checkoutType") checkoutType: String,
        @Query("bin") cardBin: String
    ): ResponseBody
}
