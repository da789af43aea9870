/*
 * Ties the recently-searched-address feature to the ADDRESS_PERSISTENCE flag read from the
 * location flag repository.
 */
package com.renretix.location_flows.businesslogic.usecases

import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.location_flows.services.repositories.LocationFwfRepository

/**
 * @see RecentlySearchedAddressIsEnabled
 */
internal class RecentlySearchedAddressIsEnabledImpl(
    private val fwfRepository: LocationFwfRepository,
) : RecentlySearchedAddressIsEnabled {

    /**
     * Returns whether the address persistence feature flag is enabled.
     */
    override suspend operator fun invoke(): Boolean {
        // A missing flag result gives false, so the feature stays off unless the flag is present
        // and enabled.
        return fwfRepository.getResultFeature(LocationFwfFlags.ADDRESS_PERSISTENCE)?.isEnabled == true
    }
}
