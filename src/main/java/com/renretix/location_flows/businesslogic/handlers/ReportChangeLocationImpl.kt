/*
 * Reports an address the user chose. It resolves the address's city by name and pushes an
 * AddressSearched location, tagged with the repository's selected country, to
 * UpdateLocationManager. It then stores the same address in the repository as both the temporary
 * and the home address.
 */
package com.renretix.location_flows.businesslogic.handlers

import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCityByName
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

class ReportChangeLocationImpl(
    private val locationDataRepository: LocationDataRepository,
    private val getCityByName: GetCityByName,
    private val updateLocationManager: UpdateLocationManager,
) : ReportChangeLocation {
    override suspend fun reportAddressChanged(address: Address) {
        // A null cityName is still looked up, as an empty string, so the result depends on how
        // GetCityByName treats "".
        val city = getCityByName(address.cityName.orEmpty())
        updateLocationManager.updateUserLocationSearchedNotNearLocation(
            locationSearched = LocationSearched.AddressSearched(
                address,
                city,
                locationDataRepository.selectedCountry
            )
        )

        // These writes run only after the manager update returns; if that call throws, neither
        // address is stored.
        locationDataRepository.setTemporaryAddress(address)
        locationDataRepository.setHomeAddress(address)
    }
}
