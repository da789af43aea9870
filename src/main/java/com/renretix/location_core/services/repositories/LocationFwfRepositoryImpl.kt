/*
 * Serves flag results from the in-memory local store first and asks the manager only on a miss or
 * a forced request. Whatever the manager answers is saved, so later unforced calls reuse it.
 */
package com.renretix.location_core.services.repositories

import com.renretix.location_core.services.datasoruce.LocationFwfLocalDataSource
import com.renretix.location_core.services.fwf.LocationFwfFlags
import com.renretix.location_core.services.fwf.LocationFwfManager
import com.renretix.models.fwf.FwfResult

internal class LocationFwfRepositoryImpl(
    private val fwfLocalDataSource: LocationFwfLocalDataSource,
    private val fwfManager: LocationFwfManager
) : LocationFwfRepository {

    /**
     * A kept result answers unless [forceRequest]; a fetched one is kept for the next call.
     */
    override suspend fun getResultFeature(flag: LocationFwfFlags, forceRequest: Boolean): FwfResult {
        // Forcing skips the read, and forceRequest is also passed on to the manager; the fresh
        // result then replaces the kept one.
        return (if (forceRequest) null else fwfLocalDataSource.getFwfResult(flag))
            ?: fwfManager.getResultFeature(flag, forceRequest).also { fwfLocalDataSource.saveFwfResult(flag, it) }
    }
}
