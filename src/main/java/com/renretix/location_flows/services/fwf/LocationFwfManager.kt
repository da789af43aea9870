/*
 * Contract for reading a location feature flag, either as its whole result or only as enabled or
 * not.
 */
package com.renretix.location_flows.services.fwf

import com.renretix.models.fwf.FwfResult

interface LocationFwfManager {
    suspend fun getResultFeature(flag: LocationFwfFlags, forceRequest: Boolean): FwfResult
    suspend fun requestFeature(flag: LocationFwfFlags, forceRequest: Boolean): Boolean
}
