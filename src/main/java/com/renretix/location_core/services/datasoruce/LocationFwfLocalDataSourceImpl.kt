package com.renretix.location_core.services.datasoruce

import com.renretix.location_core.services.fwf.LocationFwfFlags
import com.renretix.models.fwf.FwfResult
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the results in memory; a new process asks for them again.
 */
internal class LocationFwfLocalDataSourceImpl : LocationFwfLocalDataSource {
    private val results = ConcurrentHashMap<LocationFwfFlags, FwfResult>()

    override fun getFwfResult(flag: LocationFwfFlags): FwfResult? = results[flag]

    override fun saveFwfResult(flag: LocationFwfFlags, fwfResult: FwfResult) {
        results[flag] = fwfResult
    }
}
