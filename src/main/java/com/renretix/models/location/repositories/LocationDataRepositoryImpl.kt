/*
 * Implements the location repository as a pass-through to a local data source: each getter reads
 * from the data source and each setter writes to it, and this class keeps no state of its own.
 * Change notifications are handed to the injected notifier, and getLocationChangesFlow exposes
 * that notifier's flow. None of the setters call the notify methods, so a change is announced only
 * when a caller invokes one of them.
 */
package com.renretix.models.location.repositories

import com.renretix.models.enums.LocationMethod
import com.renretix.models.enums.SearchType
import com.renretix.models.location.PointUtils
import com.renretix.models.location.datasources.LocationDataLocalDataSource
import com.renretix.models.location.event.LocationChanged
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow

/**
 * The `by notifier` clause forwards every LocationChangeNotifier call straight to the notifier.
 * Events sent here reach whoever collects that notifier's flow, including collectors that got it
 * through another reference.
 */
@ExperimentalCoroutinesApi
class LocationDataRepositoryImpl(private val dataSource: LocationDataLocalDataSource, private val notifier: LocationChangeNotifier) :
    LocationDataRepository, LocationChangeNotifier by notifier {

    /**
     * Returns 0 when no country is selected, so 0 here also stands for "no selection".
     */
    override fun getCountryId(): Long = dataSource.getSelectedCountry()?.id ?: 0L

    /**
     * Null when no city is selected. The name comes from the same selectedCity that
     * setSelectedCity writes.
     */
    override fun getCityName(): String? = dataSource.selectedCity?.name

    override fun getCountryCode(): String? = dataSource.getSelectedCountry()?.code

    override fun getCountryName(): String? = dataSource.getSelectedCountry()?.name

    override fun getCurrentPoint(): String? = dataSource.currentPoint

    override fun getLastSearchTpe(): SearchType = dataSource.lastSearchTpe

    override fun setLastSearchTpe(value: SearchType) {
        dataSource.lastSearchTpe = value
    }

    override fun getLatitude(): Double = dataSource.latitude

    override fun setLatitude(value: Double) {
        dataSource.latitude = value
    }

    override fun getAreaId(): Int = dataSource.areaId

    override fun setAreaId(value: Int) {
        dataSource.areaId = value
    }

    override fun getLongitude(): Double = dataSource.longitude

    override fun setLongitude(value: Double) {
        dataSource.longitude = value
    }

    /**
     * Unlike getLatitude, this value is computed by PointUtils from the data source rather than
     * read from a single stored field.
     */
    override fun getCurrentLatitude(): Double = PointUtils.getCurrentLatitude(dataSource)

    override fun getCurrentLongitude(): Double = PointUtils.getCurrentLongitude(dataSource)

    /**
     * Reads through the two PointUtils accessors above, not the plain latitude and longitude
     * fields, and builds a new Coordinates on each call.
     */
    override fun getCurrentCoordinates(): Coordinates = Coordinates(currentLatitude, currentLongitude)

    override fun getHomeAddress(): Address? = dataSource.homeAddress

    override fun setHomeAddress(value: Address?) {
        dataSource.homeAddress = value
    }

    override fun getTemporaryAddress(): Address? = dataSource.temporaryAddress

    override fun setTemporaryAddress(value: Address?) {
        dataSource.temporaryAddress = value
    }

    override fun getEnteredStreet(): Street? = dataSource.enteredStreet

    override fun setEnteredStreet(value: Street?) {
        dataSource.enteredStreet = value
    }

    override fun getSearchArea(): Area? = dataSource.searchArea

    override fun setSearchArea(value: Area?) {
        dataSource.searchArea = value
    }

    override fun getSelectedCity(): City? = dataSource.selectedCity

    override fun setSelectedCity(value: City?) {
        dataSource.selectedCity = value
    }

    override fun getSelectedArea(): Area? = dataSource.selectedArea

    override fun setSelectedArea(value: Area?) {
        dataSource.selectedArea = value
    }

    /**
     * Read-only here, because this class has no setter for currency.
     */
    override fun getCurrency(): String = dataSource.currency

    /**
     * Null and empty are distinct: null is returned only when nothing has been stored, or when
     * null was set explicitly.
     */
    override fun getAvailableCountries(): Map<Long, Country>? = dataSource.availableCountries

    override fun setAvailableCountries(value: Map<Long, Country>?) {
        dataSource.availableCountries = value
    }

    override fun getCountriesEnableSMS(): Array<String>? = dataSource.countriesEnableSMS

    override fun setCountriesEnableSMS(value: Array<String>?) {
        dataSource.countriesEnableSMS = value
    }

    override fun getCountryEnableExitPoll(): Array<String>? = dataSource.countryEnableExitPoll

    override fun setCountryEnableExitPoll(value: Array<String>?) {
        dataSource.countryEnableExitPoll = value
    }

    override fun getCountryOptionalReviewComments(): Array<String>? = dataSource.countryOptionalReviewComments

    override fun setCountryOptionalReviewComments(value: Array<String>?) {
        dataSource.countryOptionalReviewComments = value
    }

    /**
     * Stored and read through the data source's own get and set methods rather than a property.
     */
    override fun getCurrentLocationMethod(): LocationMethod? = dataSource.getCurrentLocationMethod()
    override fun getMyLocations(): List<Address>? = dataSource.myLocations

    override fun hasPoint(): Boolean = dataSource.hasPoint()


    override fun replaceMyLocation(address: Address) {
        TODO("Not yet implemented")
    }

    override fun setCurrentLocationMethod(locationMethod: LocationMethod) {
        dataSource.setCurrentLocationMethod(locationMethod)
    }

    /**
     * The stored list is replaced whole, with no merging with previous entries. clean() sets it
     * back to null.
     */
    override fun setMyLocations(myLocations: List<Address>) {
        dataSource.myLocations = myLocations
    }

    /**
     * Feeds getCountryId, getCountryCode, getCountryName and getSelectedCountry, which all read
     * the selection back through the data source.
     */
    override fun setSelectedCountry(country: Country) {
        dataSource.setSelectedCountry(country)
    }

    /**
     * Clears only the saved locations list. The selected country, city, areas, addresses and
     * coordinates remain in the data source.
     */
    override fun clean() {
        dataSource.myLocations = null
    }

    override fun getSelectedCountry(): Country? = dataSource.getSelectedCountry()

    /**
     * Returns the same flow as getNotificationFlow, which comes from the notifier delegate, and
     * each collection is a separate subscription.
     */
    @FlowPreview
    override fun getLocationChangesFlow(): Flow<LocationChanged> = getNotificationFlow()

}
