/*
 * Declares the Retrofit GET for the saved addresses, answered as GetSavedAddressResult.
 */
package com.renretix.services.usermanager

import com.renretix.location_core.services.dtos.GetSavedAddressResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The logged user's saved addresses in a country.
 */
@ServiceInfo(name = "Addresses", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface AddressesInterface {

    /**
     * countryId is not nullable, so it is always in the query.
     */
    @GET("users/myAddresses")
    fun getUserAddresses(@Query("countryId") countryId: Long): Observable<GetSavedAddressResult>
}
