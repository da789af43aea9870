/*
 * Updates the user's searched location: each public method passes work to launchTask, which writes
 * a LocationSearched to the location data repository, saves it as the last used address, and then
 * notifies listeners. updateUserLocationSearched first looks for a saved address near the searched
 * coordinates and uses it when that address is validated. updateValidateAddressSearched changes
 * the search's Address in place from reverse geocoding and persists the validation before storing
 * it.
 */
package com.renretix.location_core.businesslogic.managers

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.usecases.SaveLastUsedAddress
import com.renretix.location_core.businesslogic.usecases.SetLocationSearchedInLocationDataRepository
import com.renretix.location_core.businesslogic.usecases.UpdateValidateAddress
import com.renretix.location_core.extensions.toAddressSearched
import com.renretix.location_core.extensions.toValidationAddressSearched
import com.renretix.location_core.utils.AddressUtilities
import com.renretix.models.location.repositories.LocationChangeNotifier
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

/**
 * Every public method passes dispatcherType, DispatcherType.IO unless given, to launchTask.
 */
internal class UpdateLocationManagerImpl(
    private val locationDataRepository: LocationDataRepository,
    private val setLocationSearchedInLocationDataRepository: SetLocationSearchedInLocationDataRepository,
    private val updateValidateAddress: UpdateValidateAddress,
    private val saveLastUsedAddress: SaveLastUsedAddress,
    private val dispatcherType: DispatcherType = DispatcherType.IO
) : UpdateLocationManager {

    override fun updateUserLocationSearched(locationSearched: LocationSearched) {
        launchTask(dispatcherType = dispatcherType) {
            // A null list from the repository is treated as having no saved addresses.
            val addresses = locationDataRepository.getMyLocations() ?: emptyList()
            val foundAddress = AddressUtilities.nearFoundAddress(addresses, locationSearched.coordinates.lat, locationSearched.coordinates.lng)
            // A nearby address replaces the search only when it is validated; an unvalidated or
            // missing match keeps the search as given.
            val updatedLocationSearched = if (foundAddress != null && foundAddress.isValidated) {
                locationSearched.toAddressSearched(foundAddress)
            } else {
                locationSearched
            }
            setLocationSearchedInLocationDataRepository(updatedLocationSearched)
            // Saves the same location that was written to the repository.
            saveLastUsedAddress(updatedLocationSearched)
            // Notification comes after both calls return, so it follows the stored location.
            notifyLocationChange()
        }
    }

    /**
     * Stores the search as given, without looking for a nearby saved address.
     */
    override fun updateUserLocationSearchedNotNearLocation(locationSearched: LocationSearched) {
        launchTask(dispatcherType = dispatcherType) {
            setLocationSearchedInLocationDataRepository(locationSearched)
            saveLastUsedAddress(locationSearched)
            notifyLocationChange()
        }
    }

    override fun updateValidateAddressSearched(locationSearched: LocationSearched) {
        launchTask(dispatcherType = dispatcherType) {

            // Only a validation search updates its address and the repository; any other subtype
            // is just saved as last used and notified.
            if (locationSearched is LocationSearched.ValidationAddressSearched) {
                val address = updateAddressData(locationSearched)
                // The address is already marked validated and updated from reverse geocoding when
                // it is passed to updateValidateAddress.
                validateAddress(address)
                val updatedLocationSearched = locationSearched.toValidationAddressSearched(address)
                setLocationSearchedInLocationDataRepository(updatedLocationSearched)
            }

            // Saves the incoming locationSearched object; for a validation search,
            // updateAddressData has already changed its address in place.
            saveLastUsedAddress(locationSearched)

            notifyLocationChange()
        }
    }

    private fun updateAddressData(locationSearched: LocationSearched.ValidationAddressSearched): Address {
        val address = locationSearched.address
        // Mutates the Address held by locationSearched rather than a copy.
        address.isValidated = true
        locationSearched.reverseGeoCodedAddress?.let {
            address.latitude = it.lat.toString()
            address.longitude = it.lng.toString()
            address.street = it.street
            // A blank or missing door from reverse geocoding leaves the existing door number.
            if (!it.door.isNullOrBlank()) {
                address.doorNumber = it.door
            }
        }
        return address
    }

    private suspend fun saveLastUsedAddress(locationSearched: LocationSearched) {
        saveLastUsedAddress.invoke(locationSearched)
    }

    private suspend fun validateAddress(address: Address) {
        updateValidateAddress.invoke(address)
    }

    /**
     * A repository that does not implement LocationChangeNotifier sends no notification.
     */
    private suspend fun notifyLocationChange() {
        (locationDataRepository as? LocationChangeNotifier)?.notifyLocationChange()
    }
}
