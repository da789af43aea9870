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
 * Notification calls go to the injected notifier through class delegation, so this class and the
 * notifier share one event stream.
 */
@ExperimentalCoroutinesApi
class LocationDataRepositoryImpl(private val dataSource: LocationDataLocalDataSource, private val notifier: LocationChangeNotifier) :
    LocationDataRepository, LocationChangeNotifier by notifier {

    /**
     * Falls back to 0 when no country is selected, so callers get no null here.
     */
    override val countryId: Long
        get() = dataSource.getSelectedCountry()?.id ?: 0L

    override val cityName: String?
        get() = dataSource.selectedCity?.name

    override val countryCode: String?
        get() = dataSource.getSelectedCountry()?.code

    override val countryName: String?
        get() = dataSource.getSelectedCountry()?.name

    override val currentPoint: String?
        get() = dataSource.currentPoint

    override var lastSearchTpe: SearchType
        get() = dataSource.lastSearchTpe
        set(value) {
            dataSource.lastSearchTpe = value
        }

    override var latitude: Double
        get() = dataSource.latitude
        set(value) {
            dataSource.latitude = value
        }

    override var areaId: Int
        get() = dataSource.areaId
        set(value) {
            dataSource.areaId = value
        }

    override var longitude: Double
        get() = dataSource.longitude
        set(value) {
            dataSource.longitude = value
        }

    override val currentLatitude: Double
        get() = PointUtils.getCurrentLatitude(dataSource)

    override val currentLongitude: Double
        get() = PointUtils.getCurrentLongitude(dataSource)

    /**
     * A new Coordinates is built on every read from the two current values, so it always reflects
     * the latest stored point.
     */
    override val currentCoordinates: Coordinates
        get() = Coordinates(currentLatitude, currentLongitude)

    override var homeAddress: Address?
        get() = dataSource.homeAddress
        set(value) {
            dataSource.homeAddress = value
        }

    override var temporaryAddress: Address?
        get() = dataSource.temporaryAddress
        set(value) {
            dataSource.temporaryAddress = value
        }

    override var enteredStreet: Street?
        get() = dataSource.enteredStreet
        set(value) {
            dataSource.enteredStreet = value
        }

    override var searchArea: Area?
        get() = dataSource.searchArea
        set(value) {
            dataSource.searchArea = value
        }

    override var selectedCity: City?
        get() = dataSource.selectedCity
        set(value) {
            dataSource.selectedCity = value
        }

    override var selectedArea: Area?
        get() = dataSource.selectedArea
        set(value) {
            dataSource.selectedArea = value
        }

    override val currency: String
        get() = dataSource.currency

    override var availableCountries: Map<Long, Country>?
        get() = dataSource.availableCountries
        set(value) {
            dataSource.availableCountries = value
        }

    override var countriesEnableSMS: Array<String>?
        get() = dataSource.countriesEnableSMS
        set(value) {
            dataSource.countriesEnableSMS = value
        }

    override var countryEnableExitPoll: Array<String>?
        get() = dataSource.countryEnableExitPoll
        set(value) {
            dataSource.countryEnableExitPoll = value
        }

    override var countryOptionalReviewComments: Array<String>?
        get() = dataSource.countryOptionalReviewComments
        set(value) {
            dataSource.countryOptionalReviewComments = value
        }

    override val currentLocationMethod: LocationMethod?
        get() = dataSource.getCurrentLocationMethod()
    override val myLocations: List<Address>?
        get() = dataSource.myLocations

    override fun hasPoint(): Boolean = dataSource.hasPoint()


    override fun replaceMyLocation(address: Address) {
        TODO("Not yet implemented")
    }

    override fun setCurrentLocationMethod(locationMethod: LocationMethod) {
        dataSource.setCurrentLocationMethod(locationMethod)
    }

    override fun setMyLocations(myLocations: List<Address>) {
        dataSource.myLocations = myLocations
    }

    /**
     * Only stores the country and emits no event. Callers that need subscribers told must call
     * notifyCountryChange themselves.
     */
    override fun setSelectedCountry(country: Country) {
        dataSource.setSelectedCountry(country)
    }

    /**
     * Clears only the saved locations. The selected country, city, area, addresses and coordinates
     * are left as they are.
     */
    override fun clean() {
        dataSource.myLocations = null
    }

    override val selectedCountry: Country?
        get() = dataSource.getSelectedCountry()

    /**
     * Reads through the delegated getNotificationFlow, so every collector shares the notifier's
     * conflated channel and may get the last event sent before it started.
     */
    @FlowPreview
    override val locationChangesFlow: Flow<LocationChanged>
        get() = getNotificationFlow()

}
