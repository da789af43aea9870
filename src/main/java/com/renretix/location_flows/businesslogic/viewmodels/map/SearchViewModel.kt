/*
 * Drives the map search screen. It holds the current search location in the inherited
 * mutableSearchLocation and fills it from reverse geocoding, autocomplete or a saved user address,
 * then reports UI transitions through viewState. Call init first: it sets the bottom sheet title,
 * restores notes and complement from the temporary address and sends the start-submission tracking
 * event. For a reverse-geocoded pin, a matching home address street is used first, then a recently
 * searched address keyed by coordinates. Tracking and event bus sends run on
 * secondaryDispatcherType, which defaults to IO.
 */
package com.renretix.location_flows.businesslogic.viewmodels.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_core.businesslogic.entities.domain.reverse.ReverseGeoCodedAddress
import com.renretix.location_core.extensions.toStreet
import com.renretix.location_core.utils.CoordinatesUtil
import com.renretix.location_flows.bus.LocationEventBus
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.handlers.ReportChangeLocation
import com.renretix.location_flows.businesslogic.tracking.LocationMethod
import com.renretix.location_flows.businesslogic.tracking.handlers.SearchAddressTracking
import com.renretix.location_flows.businesslogic.usecases.CheckIfSearchLocationDataIsValid
import com.renretix.location_flows.businesslogic.usecases.SaveSearchedAddress
import com.renretix.location_flows.businesslogic.usecases.address.GetAddressById
import com.renretix.location_flows.businesslogic.usecases.address.GetRecentlySearchedAddressById
import com.renretix.location_flows.businesslogic.usecases.address.IsWorkingWithRecentlySearchedAddress
import com.renretix.location_flows.businesslogic.viewmodels.BaseSearchViewModel
import com.renretix.location_flows.businesslogic.vo.SearchLocation
import com.renretix.location_flows.extensions.toSearchLocation
import com.renretix.location_flows.extensions.toStreet
import com.renretix.location_flows.services.repositories.TemporaryAddressRepository
import com.renretix.location_flows.services.repositories.TrackingAttributesRepository
import com.renretix.location_flows.utils.Origins
import com.renretix.location_flows.view.utils.getBottomSheetTitle
import com.renretix.models.location.repositories.LocationDataRepository

/**
 * Several dependencies are only forwarded to BaseSearchViewModel. secondaryDispatcherType can be
 * overridden to move background tasks off IO.
 */
internal class SearchViewModel(
    reportChangeLocation: ReportChangeLocation,
    private val locationDataRepository: LocationDataRepository,
    private val temporaryAddressRepository: TemporaryAddressRepository,
    private val searchAddressTracking: SearchAddressTracking,
    private val trackingAttributesRepository: TrackingAttributesRepository,
    private val getUserAddressById: GetAddressById,
    checkIfSearchLocationDataIsValid: CheckIfSearchLocationDataIsValid,
    saveSearchedAddress: SaveSearchedAddress,
    private val locationEventBus: LocationEventBus,
    private val getRecentlySearchedAddressById: GetRecentlySearchedAddressById,
    private val isWorkingWithRecentlySearchedAddress: IsWorkingWithRecentlySearchedAddress,
    private val secondaryDispatcherType: DispatcherType = DispatcherType.IO
) : BaseSearchViewModel(
    searchAddressTracking = searchAddressTracking,
    reportChangeLocation = reportChangeLocation,
    locationDataRepository = locationDataRepository,
    checkIfSearchLocationDataIsValid = checkIfSearchLocationDataIsValid,
    saveSearchedAddress = saveSearchedAddress
) {
    /**
     * Holds the title value returned by getBottomSheetTitle and is set once in init.
     */
    val bottomSheetTitle = MutableLiveData<Int>()

    /**
     * Lazy, so the bus subscription is created on first access; asLiveData collects it only while
     * the LiveData has active observers.
     */
    val eventBusReceived: LiveData<LocationEvents> by lazy {
        locationEventBus.subscribe().asLiveData()
    }

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = _viewState

    /**
     * Matches on string forms, so lat 1.5 matches a stored "1.5" but not a stored "1.50". With no
     * home address both sides are null against non-null strings, and the result is false.
     */
    private fun coordinatesAreSameMyHomeAddress(lat: Double, lng: Double): Boolean {
        val currentAddress = locationDataRepository.getHomeAddress()
        val currentLat: String? = currentAddress?.latitude
        val currentLng: String? = currentAddress?.longitude
        return currentLat == lat.toString() && currentLng == lng.toString()
    }

    private fun loadTemporaryData() {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            // With no temporary address, notes and complement keep their current values.
            temporaryAddressRepository.getTemporaryAddress()?.let {
                notes.postValue(it.notes)
                complement.postValue(it.complement)
            }
        }
    }

    private fun trackStartSubmission() {
        launchTaskViewModel(dispatcherType = secondaryDispatcherType) {
            // Falls back to the ON_BOARDING origin value when the repository has none stored.
            val origin = trackingAttributesRepository.getOrigin() ?: Origins.ON_BOARDING.value
            searchAddressTracking.trackStartSubmission(origin = origin)
        }
    }

    /**
     * Sets the title synchronously on the caller's thread; the other two steps are launched as
     * tasks.
     */
    fun init() {
        // A missing country code is passed on as an empty string, not null.
        bottomSheetTitle.value = getBottomSheetTitle(locationDataRepository.getCountryCode().orEmpty())
        loadTemporaryData()
        trackStartSubmission()
    }

    fun onUserAddressSelected(addressId: Long) {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            // A null lookup result leaves the current selection unchanged; otherwise the base
            // onMyAddressSelected handles the address.
            getUserAddressById.invoke(addressId = addressId)?.let {
                onMyAddressSelected(it)
            }
        }
    }

    // Uses the home address street when the coordinates match it, otherwise a recently searched one
    internal suspend fun applyReverseGeoCodedStreet(reverseGeoCodedAddress: ReverseGeoCodedAddress, searchLocation: SearchLocation) {
        if (coordinatesAreSameMyHomeAddress(reverseGeoCodedAddress.lat, reverseGeoCodedAddress.lng)) {
            locationDataRepository.getHomeAddress()?.let { searchLocation.street = it.toStreet() }
        } else {
            applyRecentlySearchedStreet(reverseGeoCodedAddress, searchLocation)
        }
    }

    /**
     * The lookup id is built from the same coordinates, so a pin dropped on a previously searched
     * spot finds that entry. Only a hit changes locationMethod to RECENTLY_SEARCHED, replacing the
     * REVERSE_GEO_CODING value set by the caller. On a miss, the street from toSearchLocation is
     * kept.
     */
    internal suspend fun applyRecentlySearchedStreet(reverseGeoCodedAddress: ReverseGeoCodedAddress, searchLocation: SearchLocation) {
        val id = CoordinatesUtil.buildIdByCoordinates(reverseGeoCodedAddress.lat, reverseGeoCodedAddress.lng)
        val recentlySearchedBrick = getRecentlySearchedAddressById(id)
        if (recentlySearchedBrick != null) {
            locationMethod = LocationMethod.RECENTLY_SEARCHED
            searchLocation.street = recentlySearchedBrick.toStreet()
        }
    }

    fun changeSearchLocationFromReverseGeoCoding(reverseGeoCodedAddress: ReverseGeoCodedAddress) {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            // Set before the street lookup so applyRecentlySearchedStreet can still override it.
            locationMethod = LocationMethod.REVERSE_GEO_CODING
            // Counts pin moves across calls. For example, the third reverse-geocoded pin sets
            // pinChanges to 3 on its new location.
            pinChanges += 1
            val searchLocation = reverseGeoCodedAddress.toSearchLocation()
            searchLocation.pinChanges = pinChanges
            applyReverseGeoCodedStreet(reverseGeoCodedAddress = reverseGeoCodedAddress, searchLocation = searchLocation)
            // Published only after street resolution, so observers never see the location before
            // its street is replaced.
            mutableSearchLocation.value = searchLocation
        }
    }

    fun changeSearchLocationFromAutocomplete(place: Place) {
        // Assigns value directly, so this must be called on the main thread, unlike onContinue.
        locationMethod = LocationMethod.AUTOCOMPLETE
        mutableSearchLocation.value = place.toSearchLocation()
    }

    fun searchingLocation() {
        _viewState.value = ViewState.Searching
    }

    fun onContinue() {
        // postValue lets this run from any thread. The payload is null when no location has been
        // chosen yet.
        _viewState.postValue(ViewState.AdvanceToForm(mutableSearchLocation.value))
    }

    fun onSearchBoxSelected() {
        _viewState.value = ViewState.OnSearchBoxSelected(mutableSearchLocation.value)
    }

    fun onSelectedAddressField() {
        _viewState.value = ViewState.OnAddressFieldSelected(mutableSearchLocation.value?.fullAddress)
    }

    fun setLocationNotResult() {
        // The location is cleared before NoAddress is emitted, so a later onContinue would carry
        // the reset value.
        resetSearchLocation()
        _viewState.value = ViewState.NoAddress
    }

    fun onHideForm() {
        launchTaskViewModel(dispatcherType = secondaryDispatcherType) {
            locationEventBus.send(LocationEvents.OnHideAddressForm)
        }
    }

    fun trackHasSavedAddress(hasSavedAddress: Boolean) {
        launchTaskViewModel(dispatcherType = secondaryDispatcherType) {
            // Queried inside the task, so the suspending check runs on the secondary dispatcher
            // together with the tracking call.
            val isWorkingWithRecentlySearched = isWorkingWithRecentlySearchedAddress()
            searchAddressTracking.sendCompleteTrackStartSubmission(hasSavedAddress = hasSavedAddress, hasRecentlySearchedAddress = isWorkingWithRecentlySearched)
        }
    }

    /**
     * Payloads are nullable because mutableSearchLocation may be empty when the state is emitted.
     */
    sealed class ViewState {
        object Searching : ViewState()
        data class OnSearchBoxSelected(val searchLocation: SearchLocation?) : ViewState()
        data class OnAddressFieldSelected(val addressName: String?) : ViewState()
        data class AdvanceToForm(val searchLocation: SearchLocation?) : ViewState()
        object NoAddress : ViewState()
    }
}
