/*
 * Passes a flag lookup for a LocationFwfFlags entry straight to LocationFwfRepository, with
 * forceRequest unchanged, and returns the repository's FwfResult.
 */
package com.renretix.location_core.businesslogic.usecases.fwf

import com.renretix.location_core.services.fwf.LocationFwfFlags
import com.renretix.location_core.services.repositories.LocationFwfRepository
import com.renretix.models.fwf.FwfResult

internal class GetResultFeatureImpl(
    private val fwfRepository: LocationFwfRepository
) : GetResultFeature {
    override suspend fun invoke(fwfFeature: LocationFwfFlags, forceRequest: Boolean): FwfResult {
        return fwfRepository.getResultFeature(fwfFeature, forceRequest)
    }
}
