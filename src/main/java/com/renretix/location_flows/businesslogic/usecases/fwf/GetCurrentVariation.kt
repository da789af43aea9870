package com.renretix.location_flows.businesslogic.usecases.fwf

import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.location_flows.services.repositories.LocationFwfRepository

/**
 * The variation of a location experiment the user was last given; empty when none is known.
 */
interface GetCurrentVariation {
    suspend operator fun invoke(flag: LocationFwfFlags): String
}

internal class GetCurrentVariationImpl(private val locationFwfRepository: LocationFwfRepository) : GetCurrentVariation {
    override suspend fun invoke(flag: LocationFwfFlags): String = locationFwfRepository.getCurrentVariationByCampaign(flag)
}
