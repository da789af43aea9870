/*
 * Asks the date service for a country's current server time on an IO thread and reports on the
 * main thread. A time string goes to onServerDateSuccess, while a missing time or any error goes
 * to onServerDateFail.
 */
package com.renretix.presenters.common

import com.google.gson.annotations.SerializedName
import com.renretix.presenters.base.Task
import com.renretix.presenters.common.callback.GetServerDateTaskCallback
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The server's date and time in the country (the shops' schedules are told in it): the cart keeps it as the shop's
 * date before it asks for delivery times.
 */
class GetServerDateTask(private val serverDateInterface: ServerDateInterface) :
    Task<GetServerDateTask.RequestValues, GetServerDateTaskCallback>() {

    override fun execute(requestValues: RequestValues, callback: GetServerDateTaskCallback): Disposable {
        this.requestValues = requestValues
        this.callback = callback
        // A null time in an otherwise successful answer is treated as a failure too, so a
        // ResponseValue always carries a time.
        return serverDateInterface.getServerDate(requestValues.countryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.time?.let { callback.onServerDateSuccess(ResponseValue(it)) } ?: callback.onServerDateFail()
            }, { callback.onServerDateFail() })
    }

    class RequestValues(val countryId: Long) : Task.RequestValues()

    class ResponseValue(val time: String) : Task.ResponseValue()

    /**
     * Nullable with a default, so an answer without a time still parses and execute can then
     * report it as a failure.
     */
    class ServerDateResult(@SerializedName("time") val time: String? = null)

    @ServiceInfo(name = "GetServerDate", url = "https://mobile-api.food-orders.example/mobile/v3/")
    interface ServerDateInterface {
        /**
         * The country id fills the path: for country 1 the request is countries/1/date.
         */
        @GET("countries/{countryId}/date")
        fun getServerDate(@Path("countryId") countryId: Long): Observable<ServerDateResult>
    }
}
