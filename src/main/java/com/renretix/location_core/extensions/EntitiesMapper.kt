/*
 * Converts location data between service DTOs, domain entities and persisted records. Each
 * LocationSearched variant is flattened into one LastUsedAddress tagged with a
 * LastUsedAddressType. toLocationSearched reads that tag to choose a private rebuild function.
 * Each rebuild function except toGeoLocationSearched returns null when a field its variant needs
 * is absent. A missing country is replaced by an empty Country() on the way back, and
 * ReverseGeoCodedAddress, Place and Address can each be turned into a Street.
 */
package com.renretix.location_core.extensions

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.location_core.businesslogic.entities.LastUsedAddress
import com.renretix.location_core.businesslogic.entities.LastUsedAddressType
import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.location_core.businesslogic.entities.domain.reverse.ReverseGeoCodedAddress
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.services.dtos.CityForCoordinateResult
import com.renretix.location_core.services.dtos.RecentlySearchedAddressDto
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street

// region LocationDataForCoordinates
fun CityForCoordinateResult.toDomainEntity(): LocationDataForCoordinates {
    return LocationDataForCoordinates(city, country)
}
// endregion

// region RecentlySearchedAddress
fun RecentlySearchedAddress.toDto(): RecentlySearchedAddressDto {
    // The id is not passed here, so the DTO gets its own default, while toEntity below carries the
    // DTO's id across into the entity.
    return RecentlySearchedAddressDto(
        areaId = areaId,
        areaName = areaName,
        cityId = cityId,
        countryId = countryId,
        door = door,
        latitude = latitude,
        longitude = longitude,
        street = street,
        complement = complement,
        note = note
    )
}
fun RecentlySearchedAddressDto.toEntity(): RecentlySearchedAddress {
    return RecentlySearchedAddress(
        id = id,
        areaId = areaId,
        areaName = areaName,
        cityId = cityId,
        countryId = countryId,
        door = door,
        latitude = latitude,
        longitude = longitude,
        street = street,
        complement = complement,
        note = note
    )
}
// endregion

// region LocationSearched
fun LocationSearched.toAddressSearched(address: Address): LocationSearched.AddressSearched {
    // Keeps the city and country of the current search and swaps in the given address, so the
    // result is always an AddressSearched whatever variant this was.
    return LocationSearched.AddressSearched(address, this.city, this.country)
}

fun LocationSearched.toValidationAddressSearched(address: Address): LocationSearched.ValidationAddressSearched {
    // The reverse geocoded address is set to null, so only the given address, city and country
    // survive into the validation variant.
    return LocationSearched.ValidationAddressSearched(address, null, this.city, this.country)
}
// endregion

// region LastUsedAddress
fun LocationSearched.toLastUsedAddress(): LastUsedAddress {
    // Each branch copies only the fields its variant has and leaves the rest at LastUsedAddress's
    // defaults. Only ManualSearched stores enteredStreet, only AreaSearched stores area, and
    // AddressSearched stores no reverse geocoded address. The searchType written here is what
    // toLocationSearched later branches on.
    return when (this) {
        is LocationSearched.AddressSearched -> LastUsedAddress(
            coordinates = this.coordinates,
            address = this.address,
            city = this.city,
            country = this.country,
            searchType = LastUsedAddressType.ADDRESS_SEARCHED
        )

        is LocationSearched.ManualSearched -> LastUsedAddress(
            enteredStreet = this.enteredStreet,
            reverseGeoCodedAddress = this.reverseGeoCodedAddress,
            coordinates = this.coordinates,
            city = this.city,
            country = this.country,
            searchType = LastUsedAddressType.MANUAL_SEARCHED
        )

        is LocationSearched.GeoLocationSearched -> LastUsedAddress(
            reverseGeoCodedAddress = this.reverseGeoCodedAddress,
            coordinates = this.coordinates,
            city = this.city,
            country = this.country,
            searchType = LastUsedAddressType.GEO_LOCATION_SEARCHED
        )

        is LocationSearched.AreaSearched -> LastUsedAddress(
            reverseGeoCodedAddress = this.reverseGeoCodedAddress,
            coordinates = this.coordinates,
            city = this.city,
            country = this.country,
            area = this.area,
            searchType = LastUsedAddressType.AREA_SEARCHED
        )

        is LocationSearched.ValidationAddressSearched -> LastUsedAddress(
            reverseGeoCodedAddress = this.reverseGeoCodedAddress,
            coordinates = this.coordinates,
            address = this.address,
            city = this.city,
            country = this.country,
            searchType = LastUsedAddressType.VALIDATION_ADDRESS_SEARCHED
        )
    }
}

/**
 * NONE maps straight to null, and ADDRESS, MANUAL, AREA and VALIDATION_ADDRESS can also yield null
 * when their required field was not stored.
 */
fun LastUsedAddress.toLocationSearched(): LocationSearched? {
    return when (this.searchType) {
        LastUsedAddressType.ADDRESS_SEARCHED -> this.toAddressSearched()
        LastUsedAddressType.MANUAL_SEARCHED -> this.toManualSearched()
        LastUsedAddressType.GEO_LOCATION_SEARCHED -> this.toGeoLocationSearched()
        LastUsedAddressType.AREA_SEARCHED -> this.toAreaSearched()
        LastUsedAddressType.VALIDATION_ADDRESS_SEARCHED -> this.toValidationAddressSearched()
        LastUsedAddressType.NONE -> null
    }
}

private fun LastUsedAddress.toAddressSearched(): LocationSearched.AddressSearched? {
    // Returns null when no address was stored, since AddressSearched needs a non-null one.
    return address?.let { LocationSearched.AddressSearched(it, this.city, this.country) }
}

private fun LastUsedAddress.toManualSearched(): LocationSearched.ManualSearched? {
    // Needs at least one source for the street. For example, with enteredStreet null and a reverse
    // geocoded address present, the street is built from that address by toStreet.
    return if (enteredStreet != null || reverseGeoCodedAddress != null) {
        LocationSearched.ManualSearched(
            // Fall back to the reverse geocoded street, then to an empty street
            enteredStreet = enteredStreet ?: reverseGeoCodedAddress?.toStreet() ?: Street(),
            reverseGeoCodedAddress = reverseGeoCodedAddress,
            coordinates = coordinates,
            city = city,
            country = country ?: Country()
        )
    } else {
        null
    }
}

private fun LastUsedAddress.toGeoLocationSearched(): LocationSearched.GeoLocationSearched {
    // Never returns null: the reverse geocoded address and coordinates are passed through as
    // stored, even when absent.
    return LocationSearched.GeoLocationSearched(reverseGeoCodedAddress, coordinates, city, country ?: Country())
}

private fun LastUsedAddress.toAreaSearched(): LocationSearched.AreaSearched? {
    // Returns null without a stored area, and the stored coordinates are not handed to
    // AreaSearched.
    return area?.let {
        LocationSearched.AreaSearched(
            area = it,
            reverseGeoCodedAddress = reverseGeoCodedAddress,
            city = city,
            country = country ?: Country()
        )
    }
}

private fun LastUsedAddress.toValidationAddressSearched(): LocationSearched.ValidationAddressSearched? {
    // Unlike toAddressSearched, this also restores the stored reverse geocoded address and
    // defaults a missing country.
    return address?.let { LocationSearched.ValidationAddressSearched(it, reverseGeoCodedAddress, city, country ?: Country()) }
}
// endregion

//region Street
fun ReverseGeoCodedAddress.toStreet() = Street().apply {
    name = this@toStreet.street
    // The door goes through toNotNullable, and the coordinates are stored on Street as their
    // toString text.
    number = this@toStreet.door.toNotNullable()
    latitude = this@toStreet.lat.toString()
    longitude = this@toStreet.lng.toString()
    areaId = this@toStreet.areaId
}

fun Place.toStreet() = Street().apply {
    name = this@toStreet.street
    // The door is assigned as it is here, with no toNotNullable conversion as in the reverse
    // geocoded version above.
    number = this@toStreet.door
    latitude = this@toStreet.latitude.toString()
    longitude = this@toStreet.longitude.toString()
    areaId = this@toStreet.areaId
}
//endregion

//region Address
fun Address.toStreet() = Street().apply {
    name = street
    number = doorNumber
    // Qualified with this@toStreet because inside apply an unqualified latitude would resolve to
    // the Street being built.
    latitude = this@toStreet.latitude
    longitude = this@toStreet.longitude
    // areaId stays null when the address has no area.
    areaId = area?.id
}
//endregion
