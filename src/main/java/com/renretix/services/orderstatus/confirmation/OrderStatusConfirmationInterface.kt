/*
 * Declares two calls on one path, orders/confirmation/poll. A GET reads the options, and a
 * form-encoded POST records the user's pick.
 */
package com.renretix.services.orderstatus.confirmation

import com.renretix.models.results.GetConfirmationPollOptionsResult
import com.renretix.models.results.InsertPollResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The exit poll asked on the order confirmation: its options for a country, and the user's choice.
 */
@ServiceInfo(name = "ConfirmationPoll", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface OrderStatusConfirmationInterface {

    /**
     * A null countryId drops the parameter from the query.
     */
    @GET("orders/confirmation/poll")
    fun getExitPoll(@Query("countryId") countryId: Long?): Observable<GetConfirmationPollOptionsResult>

    /**
     * FormUrlEncoded sends optionId and position as form fields in the body. A null optionId is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("orders/confirmation/poll")
    fun sendExitPoll(@Field("optionId") optionId: Long?, @Field("position") position: Int): Observable<InsertPollResult>
}
