/*
 * Declares the PUT on users/me that carries the whole User as its body.
 */
package com.renretix.services.usermanager.update

import com.renretix.models.models.profile.User
import com.renretix.models.results.RegisterUpdateUserResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Updates the logged user's data (the token names the user).
 */
@ServiceInfo(name = "UpdateUser", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface UpdateUserInterface {

    /**
     * countryId is a String here, not a Long as in the Addresses and Orders calls.
     */
    @PUT("users/me")
    fun updateUser(@Query("countryId") countryId: String, @Body user: User): Observable<RegisterUpdateUserResult>
}
