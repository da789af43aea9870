/*
 * Declares a suspending search of recently searched addresses, with an empty query as the default.
 */
package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress

interface RecentlySearchedByQuery {
    suspend operator fun invoke(query: String = ""): List<RecentlySearchedAddress>
}
