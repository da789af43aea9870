package com.renretix.models.location.repositories

import com.renretix.models.enums.LocationMethod
import com.renretix.models.enums.SearchType
import com.renretix.models.location.event.LocationChanged
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street
import kotlinx.coroutines.flow.Flow

/**
 * The user's location: the selected country and city, the chosen point (current location, saved
 * address, typed street or area) and the saved addresses; changes are told through
 * [LocationChangeNotifier].
 */
interface LocationDataRepository : LocationChangeNotifier {
    val countryId: Long
    val cityName: String?
    val countryCode: String?
    val countryName: String?
    val currentPoint: String?
    var lastSearchTpe: SearchType
    var latitude: Double
    var areaId: Int
    var longitude: Double
    val currentLatitude: Double
    val currentLongitude: Double
    val currentCoordinates: Coordinates
    var homeAddress: Address?
    var temporaryAddress: Address?
    var enteredStreet: Street?
    var searchArea: Area?
    var selectedCity: City?
    var selectedArea: Area?
    val currency: String
    var availableCountries: Map<Long, Country>?
    var countriesEnableSMS: Array<String>?
    var countryEnableExitPoll: Array<String>?
    var countryOptionalReviewComments: Array<String>?
    val currentLocationMethod: LocationMethod?
    val myLocations: List<Address>?
    val selectedCountry: Country?
    val locationChangesFlow: Flow<LocationChanged>

    fun hasPoint(): Boolean

    fun replaceMyLocation(address: Address)

    fun setCurrentLocationMethod(locationMethod: LocationMethod)

    fun setMyLocations(myLocations: List<Address>)

    fun setSelectedCountry(country: Country)

    fun clean()
}
