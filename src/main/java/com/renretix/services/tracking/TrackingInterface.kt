package com.renretix.services.tracking

import com.renretix.models.tracking.TrackingResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The marketing campaign the app was installed from, looked up by the install referrer's values.
 */
@ServiceInfo(name = "GetTrackingInfo", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface TrackingInterface {

    @GET("tracking/campaign")
    fun getTrackingInfo(@QueryMap params: Map<String, String>): Observable<TrackingResult>
}
