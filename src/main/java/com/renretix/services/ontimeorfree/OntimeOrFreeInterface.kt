/*
 * Declares the Retrofit GET for the campaign. Its ServiceInfo gives the service's name and the URL
 * it is under.
 */
package com.renretix.services.ontimeorfree

import com.renretix.models.models.campaign.OntimeOrFree
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The on-time-or-free campaign of a city.
 */
@ServiceInfo(name = "OntimeOrFree", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface OntimeOrFreeInterface {

    /**
     * Both ids go into the query string, as countryId and cityId.
     */
    @GET("campaigns/ontimeOrFree")
    fun getOntimeOrFree(@Query("countryId") countryId: Long, @Query("cityId") cityId: Long): Observable<OntimeOrFree>
}
