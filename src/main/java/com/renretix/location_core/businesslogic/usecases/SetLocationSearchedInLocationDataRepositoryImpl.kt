/*
 * Saves a searched location into the shared location repository, choosing the fields to write by
 * the kind of search. invoke first writes the fields every search carries (country, city,
 * coordinates), then passes the search to one saver per subtype. Each saver sets the area id and
 * the last search type, and clears whichever of home address or entered street it sets to null.
 * Address-based searches also rebuild the stored list of user locations from the addresses fetched
 * for the repository's country id.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.extensions.toStreet
import com.renretix.models.enums.SearchType
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

internal class SetLocationSearchedInLocationDataRepositoryImpl(
    private val locationDataRepository: LocationDataRepository,
    private val getUserAddresses: GetUserAddresses
) : SetLocationSearchedInLocationDataRepository {

    override suspend fun invoke(locationSearched: LocationSearched) {
        // Runs before the branch-specific saver, so the common fields are written first and the
        // saver's writes follow them.
        setDefaultData(locationSearched = locationSearched)
        when (locationSearched) {
            is LocationSearched.ManualSearched -> saveLocationForManualSearch(locationSearched = locationSearched)
            is LocationSearched.GeoLocationSearched -> saveLocationForGeoLocation(locationSearched = locationSearched)
            is LocationSearched.AddressSearched -> saveLocationForAddress(locationSearched = locationSearched)
            is LocationSearched.AreaSearched -> saveLocationForArea(locationSearched = locationSearched)
            is LocationSearched.ValidationAddressSearched -> saveValidationAddressSearched(locationSearched = locationSearched)
        }
    }

    private fun saveLocationForArea(locationSearched: LocationSearched.AreaSearched) {
        locationDataRepository.searchArea = locationSearched.area
        // The area id is taken through toNotNullable before toInt, so a missing id goes through
        // whatever default that extension gives rather than failing on null here.
        locationDataRepository.areaId = locationSearched.area.id.toNotNullable().toInt()
        locationDataRepository.homeAddress = null
        locationDataRepository.lastSearchTpe = SearchType.AREA
    }

    internal suspend fun saveLocationForAddress(locationSearched: LocationSearched.AddressSearched) {
        // myLocations is refreshed before homeAddress is written, and this suspends while user
        // addresses are fetched.
        updateMyLocationsData(address = locationSearched.address)
        locationDataRepository.homeAddress = locationSearched.address
        // An address with no area passes null into toNotNullable, so its area id comes from that
        // extension's fallback.
        locationDataRepository.areaId = locationSearched.address.area?.id.toNotNullable().toInt()
        locationDataRepository.enteredStreet = null
        locationDataRepository.lastSearchTpe = SearchType.SAVED_ADDRESS
    }

    internal suspend fun saveValidationAddressSearched(
        locationSearched: LocationSearched.ValidationAddressSearched
    ) {
        updateMyLocationsData(address = locationSearched.address)
        locationDataRepository.homeAddress = locationSearched.address
        // Prefers the reverse-geocoded area id; if the reverse-geocoded address or its areaId is
        // null, the saved address's area id is used, e.g. reverse areaId null and address area id
        // 12 gives 12.
        locationDataRepository.areaId = locationSearched.reverseGeoCodedAddress?.let { reverseGeoCodedAddress ->
            reverseGeoCodedAddress.areaId?.toInt()
        } ?: locationSearched.address.area?.id.toNotNullable().toInt()
        locationDataRepository.enteredStreet = null
        locationDataRepository.lastSearchTpe = SearchType.SAVED_ADDRESS
    }

    private fun saveLocationForManualSearch(locationSearched: LocationSearched.ManualSearched) {
        // A reverse-geocoded street wins over the typed one, and the area id below follows the
        // same preference, so both describe the same source when one is present.
        val street = locationSearched.reverseGeoCodedAddress?.toStreet()
            ?: locationSearched.enteredStreet
        locationDataRepository.enteredStreet = street
        locationDataRepository.areaId = (locationSearched.reverseGeoCodedAddress?.areaId
            ?: locationSearched.enteredStreet.areaId.toNotNullable()).toInt()
        locationDataRepository.homeAddress = null
        locationDataRepository.lastSearchTpe = SearchType.ENTERED_STREET
    }

    private fun saveLocationForGeoLocation(locationSearched: LocationSearched.GeoLocationSearched) {
        // Without a reverse-geocoded address the entered street becomes null and the area id comes
        // from toNotNullable applied to null.
        locationDataRepository.enteredStreet = locationSearched.reverseGeoCodedAddress?.toStreet()
        locationDataRepository.areaId =
            locationSearched.reverseGeoCodedAddress?.areaId.toNotNullable().toInt()
        locationDataRepository.homeAddress = null
        locationDataRepository.lastSearchTpe = SearchType.CURRENT_LOCATION
    }

    private fun setDefaultData(locationSearched: LocationSearched) {
        // Country is only overwritten when present, so an earlier selection survives a search
        // without one; city and coordinates are written every time.
        locationSearched.country?.let { country ->
            locationDataRepository.selectedCountry = country
        }
        locationDataRepository.selectedCity = locationSearched.city
        locationDataRepository.latitude = locationSearched.coordinates.lat
        locationDataRepository.longitude = locationSearched.coordinates.lng
    }

    // Replaces the stored location with the same id, or appends it, using the locally cached locations
    private fun updateMyLocationsDataNo(address: Address) {
        if (locationDataRepository.myLocations != null) {
            val myLocationsModified = mutableListOf<Address>()
            myLocationsModified.addAll(locationDataRepository.myLocations ?: emptyList())
            val index = myLocationsModified.indexOfFirst { myLocation -> myLocation.id == address.id }
            if (index >= 0) {
                myLocationsModified[index] = address
            } else {
                myLocationsModified.add(address)
            }
            locationDataRepository.myLocations = myLocationsModified.toList()
        } else {
            locationDataRepository.myLocations = listOf(address)
        }
    }

    internal suspend fun updateMyLocationsData(address: Address) {
        // Builds the list from addresses fetched for the repository's countryId, not from the
        // cached myLocations; a null result leaves only the given address.
        val userAddresses = getUserAddresses(locationDataRepository.countryId)
        if (userAddresses != null) {
            val userAddressesModified = mutableListOf<Address>()
            userAddressesModified.addAll(userAddresses)
            // Matching is by id, so with [A(id 1), B(id 2)] an address with id 2 replaces B in
            // place, while id 3 is appended at the end.
            val index = userAddressesModified.indexOfFirst { userAddress -> userAddress.id == address.id }
            if (index >= 0) {
                userAddressesModified[index] = address
            } else {
                userAddressesModified.add(address)
            }
            // Stores a read-only copy, so later changes to the working list do not reach the
            // repository.
            locationDataRepository.myLocations = userAddressesModified.toList()
        } else {
            locationDataRepository.myLocations = listOf(address)
        }
    }
}
