/*
 * Builds search predictions from recently searched addresses, but only while
 * RecentlySearchedAddressIsEnabled reports true. Otherwise it returns an empty list without
 * running the lookup.
 */
package com.renretix.location_flows.businesslogic.usecases.predictions

import com.renretix.location_flows.businesslogic.entities.PredictionOrigin
import com.renretix.location_flows.businesslogic.entities.SearchPrediction
import com.renretix.location_flows.businesslogic.usecases.RecentlySearchedAddressIsEnabled
import com.renretix.location_flows.businesslogic.usecases.address.RecentlySearchedByQuery
import com.renretix.models.extensions.notNull

internal class GetPredictionsFromRecentlySearchedImpl(
    private val recentlySearchedAddressIsEnabled: RecentlySearchedAddressIsEnabled,
    private val recentlySearchedByQuery: RecentlySearchedByQuery
) : GetPredictionsFromRecentlySearched {
    override suspend fun invoke(query: String): List<SearchPrediction> {

        // if feature flag is enabled
        return if (recentlySearchedAddressIsEnabled.invoke()) {
            // The query reaches the lookup unchanged, so unlike the autocomplete source, no
            // minimum length applies here.
            val recentlySearchedAddresses = recentlySearchedByQuery(query)

            recentlySearchedAddresses.map {
                // The title is the door-number address string. The subtitle adds areaName after a
                // comma when notNull holds, so an address without an area shows the same text in
                // both fields.
                SearchPrediction(
                    id = it.id,
                    title = it.toDoorNumberAddressString(),
                    subtitle = if (it.areaName.notNull()) "${it.toDoorNumberAddressString()}, ${it.areaName}" else it.toDoorNumberAddressString(),
                    origin = PredictionOrigin.FROM_RECENTLY_SEARCHED_ADDRESS
                )
            }
        } else {
            listOf()
        }
    }
}
