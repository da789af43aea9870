/*
 * Retrofit calls on an order's survey, both at orders/{orderId}/survey: GET reads the survey for a
 * review type and POST sends the answers. Each call returns a Deferred that the caller awaits, and
 * both use the same ServiceInfo base type and ParseVersion.
 */
package com.renretix.review.services.apiclient

import com.renretix.review.businesslogic.entities.ReviewResult
import com.renretix.review.businesslogic.entities.Survey
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ReviewApi {

    /**
     * The survey of an order for the given review type (RIDER or VERTICALS).
     */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.BASE_GW)
    @GET("orders/{orderId}/survey")
    fun getSurveyAsync(@Path("orderId") orderId: Long, @Query("type") type: String): Deferred<Survey>

    /**
     * The raw ResponseBody is left unparsed; ReviewRepositoryImpl reports only success or failure.
     */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.BASE_GW)
    @POST("orders/{orderId}/survey")
    fun saveReviewAsync(@Path("orderId") orderId: Long, @Body reviewResult: ReviewResult): Deferred<ResponseBody>
}
