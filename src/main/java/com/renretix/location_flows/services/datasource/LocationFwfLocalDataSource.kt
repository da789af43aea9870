package com.renretix.location_flows.services.datasource

import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.models.fwf.FwfResult

/**
 * The flag results and enabled states already fetched in this run of the app.
 */
interface LocationFwfLocalDataSource {
    fun getFwfResult(flag: LocationFwfFlags): FwfResult?
    fun saveFwfResult(flag: LocationFwfFlags, fwfResult: FwfResult)
    fun getFwfFlagEnabled(flag: LocationFwfFlags): Boolean?
    fun saveFwfFlag(flag: LocationFwfFlags, enabled: Boolean)
}
