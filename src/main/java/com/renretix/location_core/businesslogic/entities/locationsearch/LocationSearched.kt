package com.renretix.location_core.businesslogic.entities.locationsearch

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.location_core.businesslogic.entities.domain.reverse.ReverseGeoCodedAddress
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street

/**
 * Every subclass overrides all three properties and forwards the same values to this constructor,
 * so reading them through the base type or the subtype gives the same value. Country is nullable
 * here because AddressSearched and ValidationAddressSearched accept a null country, while the
 * other three cases require one.
 */
sealed class LocationSearched(
        open val coordinates: Coordinates,
        open val city: City,
        open val country: Country?,
) {

    // area coordinates && reverse geocoded address
    data class AreaSearched(
            val area: Area,
            val reverseGeoCodedAddress: ReverseGeoCodedAddress?,
            override val city: City,
            override val country: Country,
    ) : LocationSearched(
            coordinates = Coordinates(
                    lat = area.latitude?.toDouble().toNotNullable(),
                    lng = area.longitude?.toDouble().toNotNullable()
            ),
            city = city,
            country = country,
    )

    /**
     * Unlike AreaSearched, this case keeps no reverse geocoded address and allows a null country,
     * and its coordinates come from the address fields.
     */
    data class AddressSearched(
            val address: Address,
            override val city: City,
            override val country: Country?,
    ) : LocationSearched(
            coordinates = Coordinates(
                    lat = address.latitude?.toDouble().toNotNullable(),
                    lng = address.longitude?.toDouble().toNotNullable()
            ),
            city = city,
            country = country,
    )

    // typed street search
    data class ManualSearched(
            val enteredStreet: Street,
            val reverseGeoCodedAddress: ReverseGeoCodedAddress?,
            override val coordinates: Coordinates,
            override val city: City,
            override val country: Country,
    )  : LocationSearched(
            coordinates = coordinates,
            city = city,
            country = country,
    )

    /**
     * Derives coordinates exactly as AddressSearched does, but also carries an optional reverse
     * geocoded address next to the address.
     */
    data class ValidationAddressSearched(
            val address: Address,
            val reverseGeoCodedAddress: ReverseGeoCodedAddress?,
            override val city: City,
            override val country: Country?,
    ) : LocationSearched(
            coordinates = Coordinates(
                    lat = address.latitude?.toDouble().toNotNullable(),
                    lng = address.longitude?.toDouble().toNotNullable()
            ),
            city = city,
            country = country,
    )

    // geolocated address
    data class GeoLocationSearched(
            val reverseGeoCodedAddress: ReverseGeoCodedAddress?,
            override val coordinates: Coordinates,
            override val city : City,
            override val country: Country,
    ) : LocationSearched(
            coordinates = coordinates,
            city = city,
            country = country,
    )
}
