/*
 * Keeps the locally stored address list in the repository's myLocations property by building a new
 * list and assigning it back, never changing the stored list in place; adding appends, removing
 * filters by id, and updating replaces or appends.
 */
package com.renretix.location_core.services

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

class AddressLocalStorageServicesImpl(
    private val locationDataRepository: LocationDataRepository
) : AddressLocalStorageServices {
    override suspend fun addNewAddress(address: Address) {
        val addresses = locationDataRepository.myLocations.orEmpty()
        val newAddresses = mutableListOf<Address>()

        newAddresses.addAll(addresses)
        newAddresses.add(address)

        locationDataRepository.myLocations = newAddresses
    }

    override suspend fun removeMyAddressesByIds(addressesId: List<Long>) {
        // Only addresses whose id is absent from addressesId stay; if myLocations is null, orEmpty
        // writes an empty list, so the property is non-null after any removal.
        locationDataRepository.myLocations?.filter {
            !addressesId.contains(it.id)
        }.orEmpty().also {
            locationDataRepository.myLocations = it
        }
    }

    override suspend fun updateAddress(address: Address) {
        if (locationDataRepository.myLocations == null) {
            locationDataRepository.myLocations = listOf(address)
        } else {
            val newAddresses = mutableListOf<Address>().apply {
                addAll(locationDataRepository.myLocations.orEmpty())
            }

            // Matching is by id only, so if two saved entries share an id, only the first is
            // replaced.
            val indexToUpdate = newAddresses.indexOfFirst { savedAddress -> savedAddress.id == address.id }
            if (indexToUpdate >= 0) {
                newAddresses[indexToUpdate] = address
            } else {
                newAddresses.add(address)
            }
            locationDataRepository.myLocations = newAddresses.toList()
        }
    }
}
