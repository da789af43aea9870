/*
 * Stores flag results and enabled states in two separate concurrent maps keyed by flag. Saving one
 * kind of value never fills the other map. Later saves for the same flag replace earlier ones.
 */
package com.renretix.location_flows.services.datasource

import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.models.fwf.FwfResult
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the results in memory; a new process asks for them again.
 */
internal class LocationFwfLocalDataSourceImpl : LocationFwfLocalDataSource {
    /**
     * Concurrent maps allow reads and writes from several threads without outside locking.
     */
    private val results = ConcurrentHashMap<LocationFwfFlags, FwfResult>()
    private val enabledFlags = ConcurrentHashMap<LocationFwfFlags, Boolean>()

    /**
     * Null means nothing has been saved for this flag yet, which is not the same as a stored
     * result.
     */
    override fun getFwfResult(flag: LocationFwfFlags): FwfResult? = results[flag]

    override fun saveFwfResult(flag: LocationFwfFlags, fwfResult: FwfResult) {
        results[flag] = fwfResult
    }

    /**
     * null means never saved, while false means saved as disabled.
     */
    override fun getFwfFlagEnabled(flag: LocationFwfFlags): Boolean? = enabledFlags[flag]

    override fun saveFwfFlag(flag: LocationFwfFlags, enabled: Boolean) {
        enabledFlags[flag] = enabled
    }
}
