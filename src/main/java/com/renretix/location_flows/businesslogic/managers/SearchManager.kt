package com.renretix.location_flows.businesslogic.managers

import com.renretix.location_flows.businesslogic.entities.SearchPrediction
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromAutocompleteService
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromRecentlySearched
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromUserAddresses
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The suggestions for what the user typed, from every source the address search has.
 */
interface SearchManager {
    suspend fun execute(query: String): List<SearchPrediction>
}

/**
 * Asks the three sources at once and lists the user's own addresses first, then the recently
 * searched ones, then the autocomplete service's.
 */
class SearchManagerImpl(
    private val getPredictionsFromAutocompleteService: GetPredictionsFromAutocompleteService,
    private val getPredictionsFromUserAddresses: GetPredictionsFromUserAddresses,
    private val getPredictionsFromRecentlySearched: GetPredictionsFromRecentlySearched,
) : SearchManager {

    override suspend fun execute(query: String): List<SearchPrediction> = coroutineScope {
        val userAddresses = async { getPredictionsFromUserAddresses(query) }
        val recentlySearched = async { getPredictionsFromRecentlySearched(query) }
        val autocomplete = async { getPredictionsFromAutocompleteService(query) }
        userAddresses.await() + recentlySearched.await() + autocomplete.await()
    }
}
