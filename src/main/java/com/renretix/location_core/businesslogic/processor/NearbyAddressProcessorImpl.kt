/*
 * Searches the user's saved locations for one near the coordinates held in the repository. A match
 * is stored on ProcessorResult as nearUserAddress and passed on to the next processor. Otherwise
 * the user is sent to the validation map with the result's location.
 */
package com.renretix.location_core.businesslogic.processor

import com.renretix.location_core.commons.LocationMonolithFlows
import com.renretix.location_core.utils.AddressUtilities
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

internal class NearbyAddressProcessorImpl(
    private val locationDataRepository: LocationDataRepository,
    private val flows: LocationMonolithFlows
) : NearbyAddressProcessor {

    internal var nextProcessor: ResolveLocationFlowProcessor? = null

    /**
     * The coordinates come from the repository, not from ProcessorResult.coordinates, and a null
     * myLocations list is passed as an empty list.
     */
    private fun getNearAddress(): Address? = AddressUtilities.nearFoundAddress(
        addressList = locationDataRepository.myLocations ?: emptyList(),
        latitude = locationDataRepository.latitude,
        longitude = locationDataRepository.longitude
    )

    override suspend fun resolve(processorResult: ProcessorResult) {
        val nearFoundAddress = getNearAddress()

        if (nearFoundAddress != null) {
            // This must be written before forwarding because AddressValidatedProcessorImpl reads
            // nearUserAddress to choose its branch.
            processorResult.nearUserAddress = nearFoundAddress
            nextProcessor?.resolve(processorResult)
        } else {
            flows.gotoSearchValidationMap(processorResult.location)
        }
    }

    override suspend fun setNextProcessor(processor: ResolveLocationFlowProcessor) {
        nextProcessor = processor
    }
}
