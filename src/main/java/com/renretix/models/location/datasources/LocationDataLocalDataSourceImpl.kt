/*
 * Implements the location local data source by forwarding each property to one of two backends.
 * LocationState holds coordinates, search type, addresses and country flag lists.
 * LocationPreferences holds the selected area, city and country, each kept in its own serialized
 * file. Reads and writes that go through preferences therefore hit disk on every access. Currency
 * and the current point are not stored; they are worked out on each read from these same backends.
 */
package com.renretix.models.location.datasources

import com.renretix.models.enums.LocationMethod
import com.renretix.models.enums.SearchType
import com.renretix.models.extensions.empty
import com.renretix.models.location.PointUtils
import com.renretix.models.location.state.LocationState
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street

class LocationDataLocalDataSourceImpl(
    private val locationState: LocationState,
    private val preferences: LocationPreferences,
) :
    LocationDataLocalDataSource {

    override var latitude: Double
        get() = locationState.latitude
        set(value) {
            locationState.latitude = value.toDouble()
        }

    override var longitude: Double
        get() = locationState.longitude
        set(value) {
            locationState.longitude = value.toDouble()
        }

    override var lastSearchTpe: SearchType
        get() = locationState.actualSearchType
        set(value) {
            locationState.actualSearchType = value
        }

    /**
     * Every get deserializes the area file and every set rewrites it. Setting null writes a null
     * object, which reads back as null.
     */
    override var selectedArea: Area?
        get() = preferences.area
        set(value) {
            preferences.area = value
        }

    /**
     * File-backed like selectedArea, so each access costs a disk read or write.
     */
    override var selectedCity: City?
        get() = preferences.city
        set(value) {
            preferences.city = value
        }

    /**
     * Kept in LocationState, not in a file. The map is keyed by Long ids.
     */
    override var availableCountries: Map<Long, Country>?
        get() = locationState.availableCountries
        set(value) {
            locationState.availableCountries = value
        }

    override var searchArea: Area?
        get() = locationState.searchArea
        set(value) {
            locationState.searchArea = value
        }

    override var enteredStreet: Street?
        get() = locationState.enteredStreet
        set(value) {
            locationState.enteredStreet = value
        }

    override var homeAddress: Address?
        get() = locationState.homeAddress
        set(value) {
            locationState.homeAddress = value
        }

    override var myLocations: List<Address>?
        get() = locationState.myLocations
        set(value) {
            locationState.myLocations = value
        }

    override var temporaryAddress: Address?
        get() = locationState.temporaryAddress
        set(value) {
            locationState.temporaryAddress = value
        }

    override var areaId: Int
        get() = locationState.areaId
        set(value) {
            locationState.areaId = value
        }

    override var countryOptionalReviewComments: Array<String>?
        get() = locationState.countryOptionalReviewComments
        set(value) {
            locationState.countryOptionalReviewComments = value
        }

    /**
     * Falls back to an empty string when no country is stored or the country file cannot be read,
     * since readObjectFromFile returns null in both cases.
     */
    override val currency: String
        get() = preferences.country?.currency ?: String.empty()

    /**
     * PointUtils is given this data source itself, so the result reflects whatever the getters
     * return at the moment of the call.
     */
    override val currentPoint: String?
        get() = PointUtils.getPoint(this)

    /**
     * Delegates to PointUtils with this instance, in the same way as currentPoint.
     */
    override fun hasPoint() = PointUtils.hasPoint(this)

    override var countryEnableExitPoll: Array<String>?
        get() = locationState.countryEnableExitPoll
        set(value) {
            locationState.countryEnableExitPoll = value
        }

    override var countriesEnableSMS: Array<String>?
        get() = locationState.countriesEnableSMS
        set(value) {
            locationState.countriesEnableSMS = value
        }

    /**
     * The location method lives in LocationState, while the selected country below goes to a file.
     */
    override fun setCurrentLocationMethod(locationMethod: LocationMethod) {
        locationState.locationMethod = locationMethod
    }

    override fun getCurrentLocationMethod(): LocationMethod? = locationState.locationMethod

    /**
     * Writes the country file right away. getSelectedCountry and currency read it back from disk
     * each time.
     */
    override fun setSelectedCountry(country: Country) {
        preferences.country = country
    }

    override fun getSelectedCountry(): Country? = preferences.country
}
