/*
 * Declares the loyalty-program endpoints for Retrofit. Every call is tagged for the WS_GW1 base
 * through ServiceInfo and marked ParseVersion, and each returns a Single that gives one answer or
 * one error. Program calls put the program id in the path as a string, while order benefits use
 * the numeric order id. Checking and subscribing both send the same kind of string map as the JSON
 * body.
 */
package com.renretix.servicecore.services

import com.renretix.models.results.BenefitsGeneratedResult
import com.renretix.models.results.PendingBenefitsResult
import com.renretix.models.results.ProgramCheckResult
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.models.results.ProgramTermsResult
import com.renretix.models.results.SubscriptionsResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The loyalty programs (alliances): the user's subscriptions, a program's terms, checking a
 * document, subscribing and unsubscribing, the benefits pending and those an order earned.
 */
interface AlliancesService {

    /**
     * The user's subscriptions are filtered by the country given in the countryId query.
     */
    @GET("loyalties/subscriptions")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getSubscriptions(@Query("countryId") countryId: Long): Single<SubscriptionsResult>

    /**
     * Fetches the terms of the program named in the path.
     */
    @GET("loyalties/programs/{programId}/terms")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getProgramTerms(@Path("programId") programId: String): Single<ProgramTermsResult>

    /**
     * Posts the document fields as the JSON body of the check, and the answer is parsed into
     * ProgramCheckResult. addSubscription sends the same kind of map.
     */
    @POST("loyalties/programs/{programId}/check")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun checkSubscription(@Path("programId") programId: String, @Body document: Map<String, String>): Single<ProgramCheckResult>

    /**
     * Posts the document to the program's subscriptions and parses the answer into
     * ProgramSubscriptionResult.
     */
    @POST("loyalties/programs/{programId}/subscriptions")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun addSubscription(@Path("programId") programId: String, @Body document: Map<String, String>): Single<ProgramSubscriptionResult>

    /**
     * Sends no body: the country goes in the query. The answer is the raw ResponseBody, which is
     * not parsed.
     */
    @DELETE("loyalties/programs/{programId}/subscriptions")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun deleteSubscription(@Path("programId") programId: String, @Query("countryId") countryId: Long): Single<ResponseBody>

    /**
     * Lists the program's pending benefits as a PendingBenefitsResult.
     */
    @GET("loyalties/programs/{programId}/pendingBenefits")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getPendingBenefits(@Path("programId") programId: String): Single<PendingBenefitsResult>

    /**
     * Keyed by the order's Long id, not by a program.
     */
    @GET("loyalties/orders/{orderId}/benefits")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getBenefitsGenerated(@Path("orderId") orderId: Long): Single<BenefitsGeneratedResult>
}
