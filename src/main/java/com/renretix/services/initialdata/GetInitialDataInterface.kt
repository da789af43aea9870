package com.renretix.services.initialdata

import com.renretix.models.results.InitialDataResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The country's initial data, asked for its channels (the favourites list marks its shops with them).
 */
@ServiceInfo(name = "GetInitialData", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface GetInitialDataInterface {

    @GET("initialData")
    fun getRxChannels(
        @Query("countryId") countryId: Long,
        @Query("onlyChannels") onlyChannels: Boolean
    ): Observable<InitialDataResult>
}
