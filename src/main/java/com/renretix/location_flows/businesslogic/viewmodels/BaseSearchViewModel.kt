/*
 * Holds the shared state of an address-search screen: the current SearchLocation, the complement
 * and notes text, and hint resources picked once from the repository's country code.
 * validateSearchLocation checks the current location with CheckIfSearchLocationDataIsValid and
 * posts a UiValidationData result. saveSelectedAddress and onMyAddressSelected first send tracking
 * with pinChanges and then either save the search or report the chosen address. Subclasses write
 * mutableSearchLocation, locationMethod and pinChanges, and the public LiveData only exposes them.
 */
package com.renretix.location_flows.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.location_flows.businesslogic.entities.ValidationPlace
import com.renretix.location_flows.businesslogic.handlers.ReportChangeLocation
import com.renretix.location_flows.businesslogic.tracking.LocationMethod
import com.renretix.location_flows.businesslogic.tracking.handlers.SearchAddressTracking
import com.renretix.location_flows.businesslogic.usecases.CheckIfSearchLocationDataIsValid
import com.renretix.location_flows.businesslogic.usecases.SaveSearchedAddress
import com.renretix.location_flows.businesslogic.vo.SearchLocation
import com.renretix.location_flows.businesslogic.vo.SearchLocationToSave
import com.renretix.location_flows.view.uimodels.UiValidationData
import com.renretix.location_flows.view.utils.getAddressLabel
import com.renretix.location_flows.view.utils.getComplementLabel
import com.renretix.location_flows.view.utils.getNotesLabel
import com.renretix.location_flows.view.utils.getNotesPlaceholder
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

/**
 * Used when the repository's countryCode is null, so each label function always gets a non-null
 * String.
 */
private const val COUNTRY_CODE_DEFAULT = ""

open class BaseSearchViewModel (
        private val searchAddressTracking: SearchAddressTracking,
        private val reportChangeLocation: ReportChangeLocation,
        locationDataRepository: LocationDataRepository,
        private val checkIfSearchLocationDataIsValid: CheckIfSearchLocationDataIsValid,
        private val saveSearchedAddress: SaveSearchedAddress
) : ViewModel() {

    protected val mutableSearchLocation = MutableLiveData<SearchLocation>()
    private val _validationData = MutableLiveData<UiValidationData>()

    /**
     * The lazy property returns the same backing MutableLiveData typed as read-only LiveData, so
     * observers cannot set values through it.
     */
    val uiValidationData: LiveData<UiValidationData> by lazy { _validationData }
    val searchLocation : LiveData<SearchLocation> by lazy { mutableSearchLocation }

    /**
     * Starts as REVERSE_GEO_CODING, and saveSelectedAddress reports whatever value subclasses have
     * left here.
     */
    protected var locationMethod: LocationMethod = LocationMethod.REVERSE_GEO_CODING
    /**
     * Passed unchanged to trackFinishSubmission on both submit paths; this class never changes it.
     */
    protected var pinChanges = 0

    val complement = MutableLiveData<String>()
    val notes = MutableLiveData<String>()


    val addressInputHint = MutableLiveData<Int>()
    val complementHint = MutableLiveData<Int>()
    val notesHint = MutableLiveData<Int>()
    val notesPlaceholder = MutableLiveData<Int>()

    /**
     * The hints are set only here, so they keep the country code read at construction.
     */
    init {
        addressInputHint.value = getAddressLabel(locationDataRepository.countryCode ?: COUNTRY_CODE_DEFAULT)
        notesHint.value = getNotesLabel(locationDataRepository.countryCode ?: COUNTRY_CODE_DEFAULT)
        complementHint.value = getComplementLabel(locationDataRepository.countryCode ?: COUNTRY_CODE_DEFAULT)
        notesPlaceholder.value = getNotesPlaceholder(locationDataRepository.countryCode ?: COUNTRY_CODE_DEFAULT)
    }

    /**
     * Tracking always records MY_ADDRESSES, whatever locationMethod holds, and runs before the
     * address change is reported in the same main-dispatcher task.
     */
    fun onMyAddressSelected(address: Address) {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN)  {
            searchAddressTracking.trackFinishSubmission(LocationMethod.MY_ADDRESSES, pinChanges)
            reportChangeLocation.reportAddressChanged(address)
        }
    }

    /**
     * postValue delivers the empty SearchLocation later on the main thread, so a read straight
     * after may still return the old value.
     */
    protected fun resetSearchLocation() = mutableSearchLocation.postValue(SearchLocation())

    /**
     * Reads the three LiveData values when the task runs; any of them may be null and is passed
     * as-is into SearchLocationToSave.
     */
    fun saveSelectedAddress() {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
           searchAddressTracking.trackFinishSubmission(locationMethod, pinChanges)
           saveSearchedAddress(SearchLocationToSave(mutableSearchLocation.value, complement.value, notes.value))
        }
    }

    /**
     * Does nothing while no SearchLocation is set. Only the valid case carries a location, and it
     * is the one returned by the use case.
     */
    fun validateSearchLocation() {
        mutableSearchLocation.value?.let { searchLocation ->
            when (val searchLocationIsValid = checkIfSearchLocationDataIsValid(searchLocation)) {
                is ValidationPlace.AreaIsRequired -> _validationData.postValue(UiValidationData.DeliveryOutOfZone)
                is ValidationPlace.StreetIsRequired -> _validationData.postValue(UiValidationData.StreetIsNotValid)
                is ValidationPlace.SearchLocationIsValid -> _validationData.postValue(
                        UiValidationData.SearchLocationIsValid(
                                searchLocationIsValid.searchLocation
                        )
                )
            }
        }
    }
}
