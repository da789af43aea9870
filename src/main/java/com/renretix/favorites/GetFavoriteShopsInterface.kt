package com.renretix.favorites

import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's favourite shops in a country, with whether each delivers to the given point and,
 * when asked, the payment methods they take.
 */
@ServiceInfo(name = "GetFavoriteShops", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface GetFavoriteShopsInterface {

    @GET("users/favorites")
    fun getRxFavorites(
        @Query("countryId") countryId: Long,
        @Query("lat") latitude: String,
        @Query("lng") longitude: String,
        @Query("includePaymentMethods") includePaymentMethods: String
    ): Observable<GetFavoriteShopsResult>
}
