/*
 * Maps service DTOs into location domain entities and maps domain entities into SearchLocation
 * values or into Place. Each SearchLocation mapper first builds a Street with a toStreet
 * extension, then passes that Street along with the source's coordinates, city id and area id. The
 * functions hold no state and can be called in any order.
 */
package com.renretix.location_flows.extensions

import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Prediction
import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.location_core.businesslogic.entities.domain.reverse.ReverseGeoCodedAddress
import com.renretix.location_core.extensions.toStreet
import com.renretix.location_flows.businesslogic.vo.SearchLocation
import com.renretix.location_core.services.dtos.CityForCoordinateResult
import com.renretix.location_flows.services.dtos.PlaceResult
import com.renretix.location_flows.services.dtos.Prediction as PredictionDto
import com.renretix.location_flows.services.dtos.ReverseGeoCodingResult
import com.renretix.models.models.location.Street

/**
 * Arguments are positional, so description and placeId must stay in the order Prediction's
 * constructor declares them.
 */
internal fun PredictionDto.toDomainEntity() = Prediction(
    description, placeId
)

internal fun PlaceResult.toDomainEntity() = Place(
    id = id,
    address = address,
    areaId = areaId,
    areaName = areaName,
    cityId = cityId,
    countryId = countryId,
    door = door,
    latitude = latitude,
    longitude = longitude,
    street = street
)

internal fun Place.toSearchLocation() = this.toStreet().let {
    SearchLocation(
        street = it,
        latitude = latitude,
        longitude = longitude,
        cityId = cityId,
        areaId = areaId
    )
}

/**
 * The reverse-geocoded entity names its coordinates lat and lng, so they are renamed here to
 * latitude and longitude.
 */
internal fun ReverseGeoCodedAddress.toSearchLocation() = this.toStreet().let {
    SearchLocation(
        street = it,
        latitude = lat,
        longitude = lng,
        cityId = cityId,
        areaId = areaId
    )
}

/**
 * Builds a mutable Street and fills it inside apply, where the labelled this@toStreet is needed to
 * read the address's own fields rather than the Street's fields of the same name.
 */
internal fun RecentlySearchedAddress.toStreet() = Street().apply {
    name = this@toStreet.street
    number = this@toStreet.door
    // Coordinates are turned into text with toString, so Street carries them as strings while
    // SearchLocation receives the original values.
    latitude = this@toStreet.latitude.toString()
    longitude = this@toStreet.longitude.toString()
    areaId = this@toStreet.areaId
}

internal fun RecentlySearchedAddress.toSearchLocation() = this.toStreet().let {
    SearchLocation(
        street = it,
        latitude = latitude,
        longitude = longitude,
        cityId = cityId,
        areaId = areaId
    )
}

internal fun CityForCoordinateResult.toDomainEntity() = LocationDataForCoordinates(
    city = city,
    country = country
)

/**
 * Field names differ between the DTO and the entity: latitude and longitude become lat and lng,
 * and optionalDoorNumber feeds streetNotRequired.
 */
internal fun ReverseGeoCodingResult.toDomainEntity() = ReverseGeoCodedAddress(
    lat = latitude,
    lng = longitude,
    address = address,
    street = street,
    door = door,
    streetNotRequired = optionalDoorNumber,
    areaId = areaId,
    areaName = areaName,
    cityId = cityId,
    countryId = countryId
)

internal fun RecentlySearchedAddress.toPlace() = Place(
    id = id,
    address = toDoorNumberAddressString(),
    areaId = areaId,
    areaName = areaName,
    cityId = cityId,
    countryId = countryId,
    door = door,
    latitude = latitude,
    longitude = longitude,
    street = street
)
