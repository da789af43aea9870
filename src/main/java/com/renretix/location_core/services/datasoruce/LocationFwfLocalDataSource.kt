package com.renretix.location_core.services.datasoruce

import com.renretix.location_core.services.fwf.LocationFwfFlags
import com.renretix.models.fwf.FwfResult

/**
 * The flag results already fetched in this run of the app.
 */
interface LocationFwfLocalDataSource {
    fun getFwfResult(flag: LocationFwfFlags): FwfResult?
    fun saveFwfResult(flag: LocationFwfFlags, fwfResult: FwfResult)
}
