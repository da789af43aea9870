/*
 * Fetches the user's saved addresses for the country held in a shared ProcessorResult, as one step
 * in a chain of processors. On success, the addresses are written into that ProcessorResult and
 * stored through the location data repository. The same object then goes to the next processor, if
 * one was set through setNextProcessor. On any other result, the chain ends here, and the user's
 * searched location is set from the current coordinates, city and country instead.
 */
package com.renretix.location_core.businesslogic.processor

import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.extensions.default
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Country

internal class UserAddressesProcessorImpl(
    private val userAddressRepository: UserAddressRepository,
    private val locationDataRepository: LocationDataRepository,
    private val updateLocationManager: UpdateLocationManager
) : UserAddressesProcessor {

    /**
     * Null makes this the last step: resolve then stops after storing the addresses.
     */
    internal var nextProcessor: ResolveLocationFlowProcessor? = null

    private fun updateUserLocationWithCurrentLocation(processorResult: ProcessorResult) {
        // Missing values are replaced with defaults so the update always receives a complete
        // object; no reverse-geocoded address is passed.
        val geoLocationSearched = LocationSearched.GeoLocationSearched(
            reverseGeoCodedAddress = null,
            coordinates = processorResult.coordinates ?: Coordinates(Double.default(), Double.default()),
            city = processorResult.locationForCoordinates?.city ?: City(),
            country = processorResult.locationForCoordinates?.country ?: Country()
        )
        updateLocationManager.updateUserLocationSearched(geoLocationSearched)
    }

    override suspend fun resolve(processorResult: ProcessorResult) {
        // The country id is derived by ProcessorResult.countryId, so an unresolved country still
        // produces a request with that fallback value.
        when (val result = userAddressRepository.getUserAddresses(processorResult.countryId)) {
            is Result.Success -> {
                val userAddresses = result.value
                // Assigned before the next processor runs so later steps can read the addresses
                // from the shared object.
                processorResult.userAddresses = userAddresses
                locationDataRepository.setMyLocations(userAddresses)
                nextProcessor?.resolve(processorResult)
            }
            else -> {
                // Fallback path: the next processor is not called, so the flow ends with the
                // current location applied.
                this.updateUserLocationWithCurrentLocation(processorResult)
            }
        }
    }

    override suspend fun setNextProcessor(processor: ResolveLocationFlowProcessor) {
        this.nextProcessor = processor
    }
}
