package com.renretix.presenters.terms.api

import com.renretix.models.models.payment.TermsAndConditionsModel
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The user's acceptance of the country's terms and conditions: whether the latest version is
 * accepted, and accepting it.
 */
@ServiceInfo(name = "TermsAndConditions", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface TermsAndConditionsInterface {

    @GET("users/terms/{countryId}")
    fun getTermsAndConditions(@Path("countryId") countryId: Long): Observable<TermsAndConditionsModel>

    /** The body names the country, the device and the app that accept. */
    @POST("users/terms")
    fun postTermsAndConditions(@Body model: TermsAndConditionsRegisterModel): Observable<TermsAndConditionsModel>
}
