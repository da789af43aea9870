/*
 * Contract for reading location feature flags: the current variation name of a flag's campaign,
 * its nullable full result (forceUpdate defaults to false), and whether it is enabled.
 */
package com.renretix.location_flows.services.repositories

import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.models.fwf.FwfResult

interface LocationFwfRepository {
    suspend fun getCurrentVariationByCampaign(flag: LocationFwfFlags): String
    suspend fun getResultFeature(flag: LocationFwfFlags, forceUpdate: Boolean = false): FwfResult?
    suspend fun isFlagEnabled(flag: LocationFwfFlags): Boolean
    suspend fun requestFeature(flag: LocationFwfFlags, forceRequest: Boolean): Boolean
}
