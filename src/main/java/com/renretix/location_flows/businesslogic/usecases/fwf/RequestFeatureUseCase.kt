package com.renretix.location_flows.businesslogic.usecases.fwf

import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.location_flows.services.repositories.LocationFwfRepository

/**
 * Whether a location flag is on; with [forceRequest] it is asked again instead of read from the
 * cache.
 */
class RequestFeatureUseCase(private val locationFwfRepository: LocationFwfRepository) {
    suspend operator fun invoke(flag: LocationFwfFlags, forceRequest: Boolean = false): Boolean =
        locationFwfRepository.requestFeature(flag, forceRequest)
}
