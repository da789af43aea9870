/*
 * Builds the search query from the filter preference, merges in any extra parameters and the GA
 * ids, and sends it through SearchRestaurantsInterface.
 */
package com.renretix.services.restaurantmanager.restaurantfilter

import com.renretix.models.results.SearchRestaurantsResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import com.renretix.services.restaurantmanager.SearchRestaurantsInterface
import com.renretix.shoplist.services.BaseFilterPreference
import io.reactivex.disposables.Disposable

/**
 * Runs a filtered shop search: the filter preference's query (point, text, filters, sort, page) with
 * the given GA ids and any further parameters (a swimlane's code).
 */
class RestaurantFilterConnectionManager(
    private val connectionManager: ConnectionManager<SearchRestaurantsResult, SearchRestaurantsInterface>
) {

    /**
     * JvmOverloads gives Java callers an overload without extraParameters, which then defaults to
     * an empty map.
     */
    @JvmOverloads
    fun executeFilter(
        filterPreference: BaseFilterPreference,
        gaTrackingId: String?,
        gaClientId: String?,
        callback: ConnectionCallback<SearchRestaurantsResult>,
        extraParameters: Map<String, String> = emptyMap()
    ): Disposable {
        val parameters = filterPreference.createQueryMap()
        // Extra parameters go in after the preference's own, so on a shared key the extra value
        // wins. createQueryMap must return a mutable map for this to work.
        parameters.putAll(extraParameters)
        // Null GA ids are skipped rather than sent. When present, they overwrite any gaTrackingId
        // or gaClientId set by the earlier maps.
        gaTrackingId?.let { parameters["gaTrackingId"] = it }
        gaClientId?.let { parameters["gaClientId"] = it }
        val request = connectionManager.createRequest(SearchRestaurantsInterface::class.java)
        return connectionManager.executeService(request.searchRestaurants(parameters), callback)
    }
}
