/*
 * Stores a searched location in up to three places, after first resolving its city: a temporary
 * address, an optional recently-searched record, and the user's manually searched location in the
 * location manager. Each step builds its own model from the same SearchLocationToSave and the
 * resolved City, replacing missing fields with empty strings or default values. The steps run one
 * after another, so an exception thrown by an earlier suspend call stops the later ones.
 */
package com.renretix.location_flows.businesslogic.usecases

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCityByCountryAndCityId
import com.renretix.location_flows.businesslogic.vo.SearchLocationToSave
import com.renretix.location_flows.services.repositories.TemporaryAddressRepository
import com.renretix.models.extensions.default
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street

internal class SaveSearchedAddressImpl(
    private val locationDataRepository: LocationDataRepository,
    private val temporaryAddressRepository: TemporaryAddressRepository,
    private val updateLocationManager: UpdateLocationManager,
    private val getCityByCountryAndCityId: GetCityByCountryAndCityId,
    private val recentlySearchedAddressRepository: RecentlySearchedAddressRepository,
    private val recentlySearchedAddressIsEnabled: RecentlySearchedAddressIsEnabled
) : SaveSearchedAddress {

    override suspend operator fun invoke(locationToSave: SearchLocationToSave) {
        // The city is looked up once and passed to all three steps, so each of them stores the
        // same City.
        val city = getCityByCountryAndCityId(cityId = locationToSave.searchLocation?.cityId.toNotNullable())
        saveTemporaryAddress(locationToSave, city)
        saveRecentlySearchedAddress(locationToSave, city)
        updateUserLocationSearchedNotNearLocation(locationToSave, city)
    }

    private suspend fun saveTemporaryAddress(locationToSave: SearchLocationToSave, city: City) {
        val address = buildAddress(locationToSave, city)
        temporaryAddressRepository.saveTemporaryAddress(address)
    }

    private suspend fun saveRecentlySearchedAddress(locationToSave: SearchLocationToSave, city: City) {
        val recentlySearchedAddress = buildRecentlySearchedAddress(locationToSave, city)
        // The record is built before this check, so it is built even when the feature is off; it
        // is only saved when the check returns true.
        if (recentlySearchedAddressIsEnabled()) {
            recentlySearchedAddressRepository.save(recentlySearchedAddress)
        }
    }

    /**
     * This step is not a suspend function, and it runs last, after both repository saves.
     */
    private fun updateUserLocationSearchedNotNearLocation(locationToSave: SearchLocationToSave, city: City) {
        // A missing street, missing coordinates or no selected country each fall back to an empty
        // Street, default coordinates or an empty Country, so the manager always receives a
        // ManualSearched value; its second argument is always null here.
        val street = locationToSave.searchLocation?.street ?: Street()
        val coordinates = locationToSave.searchLocation?.coordinates ?: Coordinates(Double.default(), Double.default())
        val country = locationDataRepository.getSelectedCountry() ?: Country()

        updateLocationManager.updateUserLocationSearchedNotNearLocation(
            LocationSearched.ManualSearched(street, null, coordinates, city, country)
        )
    }

    /**
     * Latitude and longitude are stored as text, missing text fields become "", and the area
     * carries only the searched area id, which may be null.
     */
    private fun buildAddress(locationToSave: SearchLocationToSave, city: City): Address {
        return Address.Builder()
            .latitude(locationToSave.searchLocation?.latitude.toNotNullable().toString())
            .longitude(locationToSave.searchLocation?.longitude.toNotNullable().toString())
            .street(locationToSave.searchLocation?.street?.name ?: "")
            .doorNumber(locationToSave.searchLocation?.street?.number ?: "")
            .area(Area().apply { this.id = locationToSave.searchLocation?.areaId })
            .cityName(city.name)
            .complement(locationToSave.complement ?: "")
            .notes(locationToSave.notes ?: "")
            .build()
    }

    /**
     * Unlike buildAddress, door and street stay nullable here, while complement and note fall back
     * to "". The country id comes from getCountryId rather than from the selected Country.
     */
    private fun buildRecentlySearchedAddress(locationToSave: SearchLocationToSave, city: City) =
        RecentlySearchedAddress(
            id = String.empty(),
            areaId = locationToSave.searchLocation?.areaId,
            cityId = city.id,
            countryId = locationDataRepository.getCountryId(),
            door = locationToSave.searchLocation?.street?.number,
            latitude = locationToSave.searchLocation?.latitude.toNotNullable(),
            longitude = locationToSave.searchLocation?.longitude.toNotNullable(),
            street = locationToSave.searchLocation?.street?.name,
            complement = locationToSave.complement ?: "",
            note = locationToSave.notes ?: "",
        )
}
