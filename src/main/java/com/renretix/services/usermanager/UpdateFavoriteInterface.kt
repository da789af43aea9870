/*
 * Declares two calls on the same path, users/favorites/{shopId}. Only the HTTP method tells adding
 * from removing.
 */
package com.renretix.services.usermanager

import com.renretix.models.results.UpdateFavoriteResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Adds a shop to the user's favourites, or takes it out.
 */
@ServiceInfo(name = "UpdateFavorite", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface UpdateFavoriteInterface {

    @POST("users/favorites/{shopId}")
    fun addUserFavorite(@Path("shopId") shopId: Long): Observable<UpdateFavoriteResult>

    /**
     * Same path and result type as addUserFavorite. Only DELETE instead of POST differs.
     */
    @DELETE("users/favorites/{shopId}")
    fun deleteUserFavorite(@Path("shopId") shopId: Long): Observable<UpdateFavoriteResult>
}
