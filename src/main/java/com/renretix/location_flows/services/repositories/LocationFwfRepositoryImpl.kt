/*
 * Serves feature-flag results and enabled states by reading the local data source first and asking
 * the manager only when nothing is stored or a refresh is forced, then saving the manager's answer
 * locally. getCurrentVariationByCampaign and isFlagEnabled read only the local store, so they
 * reflect whatever getResultFeature or requestFeature last saved.
 */
package com.renretix.location_flows.services.repositories

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.location_flows.services.datasource.LocationFwfLocalDataSource
import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.location_flows.services.fwf.LocationFwfManager
import com.renretix.models.fwf.FwfResult

internal class LocationFwfRepositoryImpl(
    private val fwfLocalDataSource: LocationFwfLocalDataSource,
    private val fwfManager: LocationFwfManager
) : LocationFwfRepository {

    override suspend fun getCurrentVariationByCampaign(flag: LocationFwfFlags): String {
        return fwfLocalDataSource.getFwfResult(flag)?.variation.orEmpty()
    }

    override suspend fun getResultFeature(flag: LocationFwfFlags, forceUpdate: Boolean): FwfResult? {
        // A forced update skips the local read, and a missing stored result also falls through to
        // the manager; whatever the manager returns, null included, is saved for flag before being
        // returned.
        return (if (forceUpdate) null else fwfLocalDataSource.getFwfResult(flag)) ?: run {
            fwfManager.getResultFeature(flag, forceUpdate).also { fwfResult -> fwfLocalDataSource.saveFwfResult(flag, fwfResult) }
        }
    }

    override suspend fun isFlagEnabled(flag: LocationFwfFlags): Boolean {
        return fwfLocalDataSource.getFwfFlagEnabled(flag).toNotNullable()
    }

    override suspend fun requestFeature(flag: LocationFwfFlags, forceRequest: Boolean): Boolean {
        // Same cache-then-fetch order as getResultFeature: a stored false is returned as is,
        // because only a missing value reaches the manager.
        return (if (forceRequest) null else fwfLocalDataSource.getFwfFlagEnabled(flag)) ?: run {
            fwfManager.requestFeature(flag, forceRequest).also { enabled -> fwfLocalDataSource.saveFwfFlag(flag, enabled) }
        }
    }
}
