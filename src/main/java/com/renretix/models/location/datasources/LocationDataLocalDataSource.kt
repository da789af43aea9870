/*
 * Declares the location state kept on the device as read-write properties: coordinates, area id,
 * area, city, street, addresses, countries and per-country code arrays. It also declares read-only
 * currency and current point, and function pairs for the location method and the selected country.
 */
package com.renretix.models.location.datasources

import com.renretix.models.enums.LocationMethod
import com.renretix.models.enums.SearchType
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street

/**
 * Where the user's location choices are kept on the device.
 */
interface LocationDataLocalDataSource {
    var latitude: Double
    var longitude: Double
    var lastSearchTpe: SearchType
    var selectedArea: Area?
    var selectedCity: City?
    var availableCountries: Map<Long, Country>?
    var searchArea: Area?
    var enteredStreet: Street?
    var homeAddress: Address?
    var myLocations: List<Address>?
    var temporaryAddress: Address?
    var areaId: Int
    var countryOptionalReviewComments: Array<String>?
    var countryEnableExitPoll: Array<String>?
    var countriesEnableSMS: Array<String>?
    val currency: String
    val currentPoint: String?

    fun hasPoint(): Boolean

    /**
     * The method and the country are set and read through functions rather than properties, and
     * both getters are nullable, so callers must handle an unset value.
     */
    fun setCurrentLocationMethod(locationMethod: LocationMethod)

    fun getCurrentLocationMethod(): LocationMethod?

    fun setSelectedCountry(country: Country)

    fun getSelectedCountry(): Country?
}
