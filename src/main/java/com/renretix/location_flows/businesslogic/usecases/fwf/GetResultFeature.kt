package com.renretix.location_flows.businesslogic.usecases.fwf

import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.location_flows.services.repositories.LocationFwfRepository
import com.renretix.models.fwf.FwfResult

/**
 * The answer of a location flag; with [forceRequest] it is asked again instead of read from the
 * cache.
 */
interface GetResultFeature {
    suspend operator fun invoke(flag: LocationFwfFlags, forceRequest: Boolean = false): FwfResult
}

internal class GetResultFeatureImpl(private val locationFwfRepository: LocationFwfRepository) : GetResultFeature {
    /**
     * A flag with no answer counts as disabled.
     */
    override suspend fun invoke(flag: LocationFwfFlags, forceRequest: Boolean): FwfResult =
        locationFwfRepository.getResultFeature(flag, forceRequest) ?: FwfResult(flag.value, false)
}
