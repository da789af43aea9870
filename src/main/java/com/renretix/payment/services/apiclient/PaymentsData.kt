/*
 * Declares the Retrofit calls to the gateway's payment endpoints. Each method returns an RxJava
 * Single that emits the decoded response once or fails with the call's error. Reads pass their
 * arguments as query parameters, writes send a body serialized from a request object, and card
 * deletion puts the card id into the path. In every method the @ServiceInfo path equals the
 * Retrofit path, under UrlProvider.Type.BASE_GW, so a path changed in one annotation should change
 * in the other. The interface keeps no state between calls.
 */
package com.renretix.payment.services.apiclient

import com.renretix.models.apidata.GetWebPayUrlDT
import com.renretix.models.models.payment.CardType
import com.renretix.payment.businesslogic.entities.PaymentCampaign
import com.renretix.payment.businesslogic.entities.ProviderTokenInfo
import com.renretix.payment.services.dtos.BinCampaignsResponse
import com.renretix.payment.services.dtos.PaymentInstrumentsRequest
import com.renretix.payment.services.dtos.PaymentInstrumentsResponse
import com.renretix.payment.services.dtos.PaymentMethod
import com.renretix.payment.services.dtos.PaymentOptionsRequest
import com.renretix.payment.services.dtos.PaymentScheme
import com.renretix.payment.services.dtos.TokenInfoResponse
import com.renretix.payment.services.dtos.WebPayUrlResponse
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import com.renretix.models.results.DeleteCreditCardResult
import com.renretix.models.results.GetCreditCardsResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The payments service: a card's type from its bin, WebPay transactions, tokenization reports, the payment
 * options, schemes and instruments, and the discounts of payment methods and card bins.
 */
interface PaymentsData {

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/cards")
    @ParseVersion
    @GET("payments/cards")
    fun getUserCards(@Query("partner") shopId: Long?): Single<GetCreditCardsResult>

    /**
     * cardId replaces the {id} segment of the path and is URL-encoded by Retrofit.
     */
    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/cards/{id}")
    @ParseVersion
    @DELETE("payments/cards/{id}")
    fun deleteUserCard(@Path("id") cardId: String): Single<DeleteCreditCardResult>

    /**
     * Both bin and country are non-null, unlike the nullable partner of getUserCards.
     */
    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/card-type")
    @ParseVersion
    @GET("payments/card-type")
    fun getCardType(@Query("bin") bin: String, @Query("country") countryCode: String): Single<CardType>

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/webpay/init")
    @ParseVersion
    @POST("payments/webpay/init")
    fun initWebpayTransaction(@Body body: GetWebPayUrlDT): Single<WebPayUrlResponse>

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/tokenize-info")
    @ParseVersion
    @POST("payments/tokenize-info")
    fun sendTokenInfo(@Body body: ProviderTokenInfo): Single<TokenInfoResponse>

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/discounts")
    @ParseVersion
    @GET("payments/discounts")
    fun getPaymentMethodDiscounts(
        @Query("country") countryId: Long,
        @Query("partner") partnerId: Long
    ): Single<List<PaymentCampaign>>

    /**
     * Every id is always sent as a query value, and so is initiative; a null iins is left out of
     * the URL.
     */
    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/discount-campaigns")
    @ParseVersion
    @GET("payments/discount-campaigns")
    fun getDiscountCampaigns(
        @Query("country") countryId: Long,
        @Query("city") cityId: Long,
        @Query("partner") partnerId: Long,
        @Query("iins") iins: String?,
        @Query("initiative") initiative: String
    ): Single<BinCampaignsResponse>

    /**
     * Unlike the other lookups here, the options lookup is a POST, so its criteria travel in the
     * PaymentOptionsRequest body and not in the query.
     */
    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/options")
    @ParseVersion
    @POST("payments/options")
    fun getPaymentOptions(@Body body: PaymentOptionsRequest): Single<List<PaymentMethod>>

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/schemes")
    @ParseVersion
    @GET("payments/schemes")
    fun getPaymentSchemes(
        @Query("country") countryId: Long,
        @Query("payment_method_id") paymentMethodId: Int
    ): Single<List<PaymentScheme>>

    /**
     * Despite the set prefix this is a POST whose body carries the user, route, method and card
     * fields of PaymentInstrumentsRequest.
     */
    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/instruments")
    @ParseVersion
    @POST("payments/instruments")
    fun setPaymentInstruments(@Body body: PaymentInstrumentsRequest): Single<PaymentInstrumentsResponse>
}
