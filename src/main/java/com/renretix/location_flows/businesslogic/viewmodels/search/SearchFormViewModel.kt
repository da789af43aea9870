/*
 * Drives the address search form by holding the chosen search location, notes and complement, and
 * by emitting navigation steps for the view. A location arrives from a recently searched address,
 * an autocomplete place, or the location passed to init, initV3 or startNavigation, and each of
 * those three entry points first resets the current location. Picking a recent address or a place
 * also records the matching location method. Confirming hands validation to the base class.
 * Showing and closing the form are announced to other screens through the location event bus.
 */
package com.renretix.location_flows.businesslogic.viewmodels.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_core.utils.CoordinatesUtil
import com.renretix.location_flows.bus.LocationEventBus
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.handlers.ReportChangeLocation
import com.renretix.location_flows.businesslogic.tracking.LocationMethod
import com.renretix.location_flows.businesslogic.tracking.handlers.SearchAddressTracking
import com.renretix.location_flows.businesslogic.usecases.CheckIfSearchLocationDataIsValid
import com.renretix.location_flows.businesslogic.usecases.SaveSearchedAddress
import com.renretix.location_flows.businesslogic.usecases.address.GetRecentlySearchedAddressById
import com.renretix.location_flows.businesslogic.viewmodels.BaseSearchViewModel
import com.renretix.location_flows.businesslogic.vo.SearchLocation
import com.renretix.location_flows.extensions.toSearchLocation
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@FlowPreview
@ExperimentalCoroutinesApi
class SearchFormViewModel(
    searchAddressTracking: SearchAddressTracking,
    reportChangeLocation: ReportChangeLocation,
    locationDataRepository: LocationDataRepository,
    private val locationEventBus: LocationEventBus,
    checkIfSearchLocationDataIsValid: CheckIfSearchLocationDataIsValid,
    saveSearchedAddress: SaveSearchedAddress,
    private val getRecentlySearchedAddressById: GetRecentlySearchedAddressById,
) : BaseSearchViewModel(
    searchAddressTracking,
    reportChangeLocation,
    locationDataRepository,
    checkIfSearchLocationDataIsValid,
    saveSearchedAddress,
) {
    /**
     * BackToForm returns the view to the form after an autocomplete or recent-address choice, and
     * Close leaves the flow.
     */
    sealed class Navigation {
        data class NavigateToAutocomplete(val searchText: String) : Navigation()
        object BackToForm : Navigation()
        object Close : Navigation()
    }

    private val _navigation = MutableLiveData<Navigation>()

    /**
     * Observers get the read-only type, so only this class can set navigation values.
     */
    val navigation: LiveData<Navigation> by lazy { _navigation }

    // Confirm is enabled once the search location has a non-empty address
    val enabledButtonConfirm: LiveData<Boolean> = Transformations.map(mutableSearchLocation) {
        // A null address counts as empty, so the button stays disabled until a location with text
        // is set.
        it.fullAddress.orEmpty().isNotEmpty()
    }

    fun recentlySearchLocationAutocomplete(address: RecentlySearchedAddress) {
        // These assignments use value rather than postValue, so they must run on the main thread,
        // and observers see the new location before the notes and complement change.
        locationMethod = LocationMethod.RECENTLY_SEARCHED
        mutableSearchLocation.value = address.toSearchLocation()
        _navigation.value = Navigation.BackToForm
        notes.value = address.note
        complement.value = address.complement
    }

    fun changeSearchLocationFromAutocomplete(place: Place) {
        locationMethod = LocationMethod.AUTOCOMPLETE
        mutableSearchLocation.value = place.toSearchLocation()
        _navigation.value = Navigation.BackToForm
    }

    fun startNavigation(openAutocomplete: Boolean, searchLocation: SearchLocation?) {
        // postValue delivers later on the main thread, so observers see the reset first and then
        // this location, followed by the autocomplete request.
        locationMethod = LocationMethod.REVERSE_GEO_CODING
        resetSearchLocation()

        searchLocation?.let {
            mutableSearchLocation.postValue(it)
            // pinChanges is copied only when a location is passed in.
            pinChanges = it.pinChanges
        }
        if (openAutocomplete) {
            _navigation.postValue(
                Navigation.NavigateToAutocomplete(searchText = searchLocation?.fullAddress.orEmpty())
            )
        }
    }

    fun onClose() {
        _navigation.value = Navigation.Close
        // Close is emitted first, and the hide event is sent afterwards from a coroutine rather
        // than inline.
        sendOnHideAddressForm()
    }

    fun navigateToAutoComplete() {
        _navigation.value = Navigation.NavigateToAutocomplete(
            searchText = mutableSearchLocation.value?.fullAddress.orEmpty()
        )
    }

    fun confirmAddress() {
        validateSearchLocation()
    }

    fun init(searchLocation: SearchLocation?) {
        // Unlike initV3, this leaves notes and complement as they are and does not look up a saved
        // address.
        resetSearchLocation()
        searchLocation?.let {
            mutableSearchLocation.postValue(it)
        }
        sendOnShowAddressForm()
    }

    fun initV3(searchLocation: SearchLocation?) {
        resetSearchLocation()
        searchLocation?.let {
            mutableSearchLocation.postValue(it)
            // The saved notes are loaded only when a location is passed in.
            loadRecentlySearchAddressInformation(
                it.latitude.toNotNullable(),
                it.longitude.toNotNullable()
            )
        }
        sendOnShowAddressForm()
    }

    private fun loadRecentlySearchAddressInformation(latitude: Double, longitude: Double) {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            // Clearing first means a location with no saved entry shows empty fields instead of
            // the previous address's notes.
            notes.value = String.empty()
            complement.value = String.empty()
            // The saved entry is found through an id built from the coordinates, so only a
            // location at the same coordinates restores its note and complement.
            val coordinatesId = CoordinatesUtil.buildIdByCoordinates(latitude.toNotNullable(), longitude.toNotNullable())
            val recentAddress = getRecentlySearchedAddressById(coordinatesId)
            recentAddress?.let {
                notes.value = it.note.orEmpty()
                complement.value = it.complement.orEmpty()
            }
        }
    }

    val eventBusReceived: LiveData<LocationEvents> by lazy {
        // The bus is subscribed to only on first access, and asLiveData collects the flow only
        // while the LiveData has active observers.
        locationEventBus.subscribe().asLiveData()
    }

    private fun sendOnShowAddressForm() {
        // Sending is launched on the main dispatcher, so the event goes out after this method has
        // returned.
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            locationEventBus.send(LocationEvents.OnShowAddressForm)
        }
    }

    private fun sendOnHideAddressForm() {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            locationEventBus.send(LocationEvents.OnHideAddressForm)
        }
    }
}
