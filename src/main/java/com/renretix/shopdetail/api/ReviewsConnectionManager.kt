/*
 * Fetches a shop's reviews through the Retrofit interface declared inside the class. getReviews
 * asks the injected ConnectionManager for a ReviewsInterface request object, calls it with the
 * four arguments to get an Observable, and hands that Observable and the caller's callback to
 * executeService. The Disposable that executeService returns goes straight back to the caller.
 */
package com.renretix.shopdetail.api

import com.renretix.models.results.GetReviewsByRestaurantIDResult
import com.renretix.services.core.ServiceInfo
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A shop's reviews, a page at a time (max from offset), leaving out comments shorter than
 * minLength; the returned Disposable cancels the call.
 */
class ReviewsConnectionManager(private val connectionManager: ConnectionManager<GetReviewsByRestaurantIDResult, ReviewsInterface>) {

    fun getReviews(
        restaurantId: Long,
        max: Int,
        offset: Int,
        minLength: Int,
        callback: ConnectionCallback<GetReviewsByRestaurantIDResult>
    ): Disposable {
        // A new request object is created on every call, and nothing is kept between calls.
        val request = connectionManager.createRequest(ReviewsInterface::class.java)
        return connectionManager.executeService(request.getReviews(restaurantId, max, offset, minLength), callback)
    }

    @ServiceInfo(name = "Reviews", url = "https://mobile-api.food-orders.example/mobile/v3/")
    interface ReviewsInterface {
        /**
         * restaurantId fills the {restaurantId} path segment; max, offset and minLength are sent
         * as query parameters of the same names.
         */
        @GET("restaurants/{restaurantId}/reviews")
        fun getReviews(
            @Path("restaurantId") restaurantId: Long,
            @Query("max") max: Int,
            @Query("offset") offset: Int,
            @Query("minLength") minLength: Int
        ): Observable<GetReviewsByRestaurantIDResult>
    }
}
