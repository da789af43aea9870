/*
 * Starts a lookup of the user's location. If a last-used address exists, it is resolved directly.
 * Otherwise the device location is fetched, and on success its coordinates are stored and passed
 * through a chain of processors. Both public entry points go through fetchLocationWithPermission,
 * which maps each LocationResolved outcome to one action; they differ only in how a missing
 * permission is handled. Fetch errors and a missing location both fall back to the
 * search-by-address flow.
 */
package com.renretix.location_core.businesslogic.managers

import com.renretix.location_core.businesslogic.actions.ResolveLocationWithLastUsedAddress
import com.renretix.location_core.businesslogic.exception.NoLocationPermissionException
import com.renretix.location_core.businesslogic.exception.NoLocationServiceException
import com.renretix.location_core.businesslogic.processor.AddressValidatedProcessor
import com.renretix.location_core.businesslogic.processor.CheckUserLoginProcessor
import com.renretix.location_core.businesslogic.processor.LocationForCoordinatesProcessor
import com.renretix.location_core.businesslogic.processor.NearbyAddressProcessor
import com.renretix.location_core.businesslogic.processor.ProcessorResult
import com.renretix.location_core.businesslogic.processor.UserAddressesProcessor
import com.renretix.location_core.businesslogic.tracking.LocationTracking
import com.renretix.location_core.businesslogic.usecases.GetLastUsedAddress
import com.renretix.location_core.commons.LocationMonolithFlows
import com.renretix.location_core.services.GetLocationManager
import com.renretix.location_core.services.LocationResolved
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Coordinates

class FetchLocationManagerImpl(
    private val getLocationManager: GetLocationManager,
    private val locationDataRepository: LocationDataRepository,
    private val flows: LocationMonolithFlows,
    private val locationTracking: LocationTracking,
    private val addressValidatedProcessor: AddressValidatedProcessor,
    private val checkUserLoginProcessor: CheckUserLoginProcessor,
    private val locationForCoordinatesProcessor: LocationForCoordinatesProcessor,
    private val nearbyAddressProcessor: NearbyAddressProcessor,
    private val userAddressesProcessor: UserAddressesProcessor,
    private val getLastUsedAddress: GetLastUsedAddress,
    private val resolveLocationWithLastUsedAddress: ResolveLocationWithLastUsedAddress
) : FetchLocationManager {

    @Throws(NoLocationPermissionException::class, NoLocationServiceException::class)
    override suspend fun executeUserLocationRequesting() {
        // The returned address picks the path: null leads to a device location fetch, and any
        // other value skips the device entirely.
        val lastUsedAddress = getLastUsedAddress.invoke()

        when (lastUsedAddress) {
            // On this path a missing permission is not handled here but thrown to the caller as
            // NoLocationPermissionException.
            null -> fetchLocationWithPermission {
                throw NoLocationPermissionException()
            }

            else -> resolveLocationWithLastUsedAddress.invoke(lastUsedAddress)
        }
    }

    @Throws(NoLocationPermissionException::class, NoLocationServiceException::class)
    override suspend fun fetchGpsLocation() {
        // Unlike executeUserLocationRequesting, a missing permission here opens the
        // search-by-address flow instead of throwing.
        fetchLocationWithPermission(onRequestPermissionAction = {
            flows.gotoSearchByAddressAux()
        })
    }

    @Throws(NoLocationPermissionException::class, NoLocationServiceException::class)
    private suspend fun fetchLocationWithPermission(
        onRequestPermissionAction: () -> Unit
    ) {
        // The nested negated checks pick one branch per outcome: OnLocationUpdate is handled,
        // OnLocationUpdateError goes to address search, NotPermission runs the caller's action,
        // and any other result does nothing.
        when (val locationResolved = getLocationManager.fetchLocation()) {
            !is LocationResolved.OnLocationUpdate -> when (locationResolved) {
                !is LocationResolved.OnLocationUpdateError -> when (locationResolved) {
                    !is LocationResolved.NotPermission -> Unit
                    else -> onRequestPermissionAction.invoke()
                }
                else -> flows.gotoSearchByAddressAux()
            }
            else -> handleLocationUpdate(locationResolved)
        }
    }

    private suspend fun handleLocationUpdate(locationResolved: LocationResolved.OnLocationUpdate) {
        // A successful update may still carry a null location; that case takes the same
        // address-search fallback as an error.
        locationResolved.location?.let { location ->
            resolveCoordinates(location.latitude, location.longitude)
        } ?: flows.gotoSearchByAddressAux()
    }

    private suspend fun resolveCoordinates(latitude: Double, longitude: Double) {
        // Tracking is recorded with the raw coordinates before anything is stored or resolved.
        locationTracking.trackAddressSubmittedStarted(latitude, longitude)
        // Both coordinates are written to the repository before the chain starts, whatever the
        // chain later does.
        locationDataRepository.setLatitude(latitude)
        locationDataRepository.setLongitude(longitude)
        // Chain: coordinates -> user login check -> user addresses -> nearby address -> address validated
        locationForCoordinatesProcessor.setNextProcessor(checkUserLoginProcessor)
        // The links are set again on every call, so the chain order does not depend on any earlier
        // setup of these injected processors.
        checkUserLoginProcessor.setNextProcessor(userAddressesProcessor)
        userAddressesProcessor.setNextProcessor(nearbyAddressProcessor)
        nearbyAddressProcessor.setNextProcessor(addressValidatedProcessor)
        // The chain starts from a result holding only these coordinates, handed to the first
        // processor.
        val result = ProcessorResult(Coordinates(latitude, longitude))
        locationForCoordinatesProcessor.resolve(result)
    }
}
