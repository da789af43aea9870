/*
 * Declares the legacy endpoint that lists a country's cities.
 */
package com.renretix.services.citymanager

import com.renretix.models.results.GetCitiesResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The cities of a country.
 */
@ServiceInfo(name = "Cities", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface CitiesInterface {

    /**
     * The country id goes in the path, and the answer is parsed into GetCitiesResult.
     */
    @GET("countries/{countryId}/cities")
    fun getCities(@Path("countryId") countryId: Long): Observable<GetCitiesResult>
}
