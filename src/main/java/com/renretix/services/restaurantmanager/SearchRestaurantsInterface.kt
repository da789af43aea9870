package com.renretix.services.restaurantmanager

import com.renretix.models.results.SearchRestaurantsResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The shops that match a search: the query names the point, country, text, filters, sort and page.
 */
@ServiceInfo(name = "SearchRestaurants", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface SearchRestaurantsInterface {

    @GET("search/restaurants")
    fun searchRestaurants(@QueryMap parameters: Map<String, String>): Observable<SearchRestaurantsResult>
}
