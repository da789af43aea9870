/*
 * Declares the Retrofit interfaces that the wallet's actions and repository call: balance and
 * history, the top-up checkout, card deletion and know-your-customer. Every method suspends,
 * targets the WS_GW1 gateway through ServiceInfo and is marked ParseVersion. Every call except
 * card deletion puts the country in the path. The checkout calls also take a checkout type, which
 * PostTopUpConfirmation sets to "topUp".
 */
package com.renretix.wallet.infrastructure.services

import com.renretix.models.results.DeleteCreditCardResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.wallet.domain.entities.CardConfiguration
import com.renretix.wallet.domain.entities.CheckoutDetail
import com.renretix.wallet.domain.entities.CheckoutDetailBody
import com.renretix.wallet.domain.entities.Expiration
import com.renretix.wallet.domain.entities.KycCompliance
import com.renretix.wallet.domain.entities.KycComplianceProfile
import com.renretix.wallet.domain.entities.KycForm
import com.renretix.wallet.domain.entities.KycTaxIdSuggestion
import com.renretix.wallet.domain.entities.KycTaxIdValidation
import com.renretix.wallet.domain.entities.Movement
import com.renretix.wallet.domain.entities.Occupation
import com.renretix.wallet.domain.entities.PaymentMethod
import com.renretix.wallet.domain.entities.PaymentMethodsResult
import com.renretix.wallet.domain.entities.TopUpConfirmationBody
import com.renretix.wallet.domain.entities.WalletBalance
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The wallet's balance, movements and expirations of the user in a country. */
interface WalletService {
    /**
     * WalletRepository keeps this result as its stored balance, together with the countryId passed
     * in.
     */
    @GET("wallet/{countryId}/balance")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getBalance(@Path("countryId") countryId: String): WalletBalance

    /**
     * Paged by the page and size query parameters, which WalletRepository.getMovements passes
     * through unchanged.
     */
    @GET("wallet/{countryId}/movements")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getMovements(
        @Path("countryId") countryId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): List<Movement>

    /**
     * Paged the same way as movements.
     */
    @GET("wallet/{countryId}/expirations")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getExpirations(
        @Path("countryId") countryId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): List<Expiration>
}

/** The checkout of a top-up: its payment methods, a card's configuration and the priced top-up. */
interface CheckoutService {
    /**
     * Returns the payment method id along with the user's cards, the allowed amounts and the
     * suggested amounts; all except the id may be null.
     */
    @GET("checkout/{countryCode}/{checkoutType}/payment-methods")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getPaymentMethods(
        @Path("countryCode") countryCode: String,
        @Path("checkoutType") checkoutType: String
    ): PaymentMethodsResult

    /**
     * Fetches one payment method by id, including the provider that the card tokenizers receive
     * through toPaymentMethod.
     */
    @GET("checkout/{countryCode}/{checkoutType}/payment-methods/{paymentMethodId}")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getPaymentMethod(
        @Path("countryCode") countryCode: String,
        @Path("checkoutType") checkoutType: String,
        @Path("paymentMethodId") paymentMethodId: Int
    ): PaymentMethod

    /**
     * The card's bin goes as the bin query parameter. The answer says whether a security code is
     * asked for and which amounts the card allows.
     */
    @GET("checkout/{countryCode}/{checkoutType}/card-config")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getCardConfig(
        @Path("countryCode") countryCode: String,
        @Path("checkoutType") checkoutType: String,
        @Query("bin") cardBin: String
    ): CardConfiguration

    /**
     * The amount, payment method and optional card id travel in the body. The response gives the
     * amount loaded, the total charged, the discount and the promotion text.
     */
    @POST("checkout/{countryCode}/{checkoutType}/details")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getCheckoutDetails(
        @Path("countryCode") countryCode: String,
        @Path("checkoutType") checkoutType: String,
        @Body body: CheckoutDetailBody
    ): CheckoutDetail

    /**
     * The body carries the card token, its fingerprint, the card and the amount; the response is
     * kept as a raw ResponseBody and not parsed into a type.
     */
    @POST("checkout/{countryCode}/{checkoutType}/confirm")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun confirmTopUp(
        @Path("countryCode") countryCode: String,
        @Path("checkoutType") checkoutType: String,
        @Body body: TopUpConfirmationBody
    ): ResponseBody
}

/** The user's saved cards. */
interface PaymentService {
    /**
     * cardId is nullable, but Retrofit rejects a null path value with an exception before sending.
     */
    @DELETE("payments/cards/{cardId}")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun deleteCreditCard(@Path("cardId") cardId: String?): DeleteCreditCardResult
}

/** Occupations answer of the know-your-customer service. */
data class OccupationsResult(val occupations: List<Occupation>)

/** The know-your-customer service of the wallet. */
interface KycService {
    /**
     * The occupations come wrapped in OccupationsResult rather than as a bare list.
     */
    @GET("kyc/{countryCode}/occupations")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getKycOccupations(@Path("countryCode") countryCode: String): OccupationsResult

    @GET("kyc/{countryCode}/form")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getKycForm(@Path("countryCode") countryCode: String): KycForm

    @GET("kyc/{countryCode}/compliance")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getKycCompliance(@Path("countryCode") countryCode: String): KycCompliance

    @GET("kyc/{countryCode}/tax-id/suggestion")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getKycTaxIdSuggestion(
        @Path("countryCode") countryCode: String,
        @Query("document") document: String
    ): KycTaxIdSuggestion

    /**
     * The tax id goes unchanged as the taxId query parameter; the answer carries valid and an
     * optional reason.
     */
    @GET("kyc/{countryCode}/tax-id/validation")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getKycTaxIdValidation(
        @Path("countryCode") countryCode: String,
        @Query("taxId") taxId: String
    ): KycTaxIdValidation

    /**
     * The answers map and occupation id go as the request body, and the reply is the updated
     * KycCompliance.
     */
    @POST("kyc/{countryCode}/compliance/profile")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun postKycComplianceProfile(
        @Path("countryCode") countryCode: String,
        @Body profile: KycComplianceProfile
    ): KycCompliance
}
