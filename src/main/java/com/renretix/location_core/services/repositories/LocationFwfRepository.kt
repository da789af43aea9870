/*
 * Gives the FwfResult of a location feature flag through a single suspend call.
 */
package com.renretix.location_core.services.repositories

import com.renretix.location_core.services.fwf.LocationFwfFlags
import com.renretix.models.fwf.FwfResult

interface LocationFwfRepository {
    suspend fun getResultFeature(flag: LocationFwfFlags, forceRequest: Boolean): FwfResult
}
