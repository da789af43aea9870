/*
 * Acts on the nearby address that an earlier step stored in ProcessorResult as nearUserAddress.
 * When that address is marked validated, it is recorded as the user's searched location together
 * with the city and country from the coordinates lookup. Otherwise the user is sent to the
 * validation map with that address.
 */
package com.renretix.location_core.businesslogic.processor

import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.businesslogic.tracking.LocationTracking
import com.renretix.location_core.commons.LocationMonolithFlows
import com.renretix.models.models.location.City

internal class AddressValidatedProcessorImpl(
    private val flows: LocationMonolithFlows,
    private val updateLocationManager: UpdateLocationManager,
    private val locationTracking: LocationTracking
) : AddressValidatedProcessor {

    internal var nextProcessor: ResolveLocationFlowProcessor? = null

    override suspend fun resolve(processorResult: ProcessorResult) {
        // isValidated alone picks the branch, and the matching event is tracked only on the
        // validated path, before the location update.
        if (processorResult.nearUserAddress.isValidated) {
            locationTracking.trackLocationMatching()
            val address = processorResult.nearUserAddress
            // When locationForCoordinates is null, city falls back to a default City() while
            // country is passed on as null.
            updateLocationManager.updateUserLocationSearched(
                LocationSearched.AddressSearched(
                    address = address,
                    city = processorResult.locationForCoordinates?.city ?: City(),
                    country = processorResult.locationForCoordinates?.country
                )
            )
        } else {
            // The unvalidated address itself is handed to the map, not processorResult.location.
            flows.gotoSearchValidationMap(processorResult.nearUserAddress)
        }
    }

    override suspend fun setNextProcessor(processor: ResolveLocationFlowProcessor) {
        nextProcessor = processor
    }
}
