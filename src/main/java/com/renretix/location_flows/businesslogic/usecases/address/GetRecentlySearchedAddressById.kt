/*
 * Declares a suspending lookup of one recently searched address by its string id, with a nullable
 * result.
 */
package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress

interface GetRecentlySearchedAddressById {
    suspend operator fun invoke(id: String): RecentlySearchedAddress?
}
