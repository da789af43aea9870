/*
 * Retrofit endpoint for the user's saved addresses, with the country passed as a query parameter;
 * for example, countryId 3 is sent as users/myAddresses?countryId=3. Unlike the other clients, it
 * sets a ServiceInfo path rather than a gateway type.
 */
package com.renretix.useraccount.v2.infrastructure.apiClients

import com.renretix.location_core.services.dtos.GetSavedAddressResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AddressClient {

    /** The logged user's saved addresses in the country. */
    @ParseVersion
    @ServiceInfo(path = "users/myAddresses")
    @GET("users/myAddresses")
    fun getUserAddresses(@Query("countryId") countryId: Long): Single<GetSavedAddressResult>
}
