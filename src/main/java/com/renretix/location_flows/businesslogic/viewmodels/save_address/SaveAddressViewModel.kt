/*
 * Saves a user address and validates its point, publishing results through LiveData and the
 * location event bus. saveAddress posts Loading, then runs a task on dispatcherToSave, which
 * defaults to IO. In that task the address is completed by fillAddressData and passed to
 * saveUserAddress, and the returned Result picks either the success path or the failure event. If
 * the task fails, the failure event is sent from a separate task on the MAIN dispatcher.
 * validateAddress is independent of saving and delivers its outcome through
 * validationAddressPoint.
 */
package com.renretix.location_flows.businesslogic.viewmodels.save_address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.location_core.businesslogic.actions.ValidatePointsByUserAddressState
import com.renretix.location_core.businesslogic.actions.ValidatePointsResult
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.bus.LocationEventBus
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.handlers.FillAddressData
import com.renretix.location_flows.businesslogic.handlers.ReportChangeLocation
import com.renretix.location_flows.businesslogic.tracking.handlers.AddressFormTracking
import com.renretix.location_flows.businesslogic.usecases.RecentlySearchedAddressIsEnabled
import com.renretix.location_flows.businesslogic.usecases.RemoveRecentlySearchedAddressByCoordinates
import com.renretix.location_flows.businesslogic.usecases.address.SaveUserAddress
import com.renretix.location_flows.businesslogic.usecases.address_form.ShouldReportThanAnAddressIsChanged
import com.renretix.location_flows.businesslogic.vo.AddressToSave
import com.renretix.location_flows.view.uimodels.UiState

internal class SaveAddressViewModel(
    private val saveUserAddress: SaveUserAddress,
    private val validatePointsByUserAddressState: ValidatePointsByUserAddressState,
    private val fillAddressData: FillAddressData,
    private val locationEventBus: LocationEventBus,
    private val reportChangeLocation: ReportChangeLocation,
    private val addressFormTracking: AddressFormTracking,
    private val removeRecentlySearchedAddressByCoordinates: RemoveRecentlySearchedAddressByCoordinates,
    private val recentlySearchedAddressIsEnabled: RecentlySearchedAddressIsEnabled,
    private val shouldReportThanAnAddressIsChanged: ShouldReportThanAnAddressIsChanged,
    private val dispatcherToSave: DispatcherType = DispatcherType.IO
) : ViewModel() {

    private val _uiState = MutableLiveData<UiState>()
    /**
     * Callers get _uiState typed as read-only LiveData, and lazy returns that same instance on
     * every access.
     */
    val uiState: LiveData<UiState> by lazy { _uiState }

    private val _validationAddressPoint = MutableLiveData<ValidatePointsResult>()
    val validationAddressPoint: LiveData<ValidatePointsResult> by lazy { _validationAddressPoint }

    /**
     * saveAddress passes this as its onError handler, so the failure event is sent from a new task
     * on MAIN instead of the task that failed.
     */
    private fun onSaveException(addressToSave: AddressToSave) {
        launchTaskViewModel(
            dispatcherType = DispatcherType.MAIN
        ) {
            notifyAddressSaveFailed(addressToSave)
        }
    }

    /**
     * closeParent is used only in the success event, and its default is false.
     */
    fun saveAddress(addressToSave: AddressToSave, closeParent: Boolean = false) {
        // postValue can be called from any thread, and Loading is queued before the background
        // task starts.
        _uiState.postValue(UiState.Loading)
        launchTaskViewModel(
            dispatcherType = dispatcherToSave,
            onError = { onSaveException(addressToSave) }
        ) {
            // The address is completed with provider data for its cityId, and only that completed
            // copy is saved.
            val addressWithProvider = fillAddressData.fillData(
                address = addressToSave.address,
                cityId = addressToSave.cityId
            )

            // A Failure result sends the same failure event as an exception does, but through the
            // normal path on dispatcherToSave.
            val result = saveUserAddress(address = addressWithProvider)
            when (result) {
                is Result.Success -> onAddressSavedSuccess(addressToSave, closeParent)
                is Result.Failure -> notifyAddressSaveFailed(addressToSave)
            }
        }
    }

    fun validateAddress(addressToSave: AddressToSave) {
        _uiState.postValue(UiState.Loading)
        val userAddressState = addressToSave.userAddressState
        // A null point is passed to validation as an empty string.
        val point = addressToSave.address.point ?: ""
        // The validation result arrives through this callback and is posted to
        // validationAddressPoint, while uiState stays at Loading.
        validatePointsByUserAddressState(userAddressState, point) {
            _validationAddressPoint.postValue(it)
        }
    }

    private suspend fun removeRecentlySearchedAddressIfEnabled(addressToSave: AddressToSave) {
        // The recent-search entry is removed by the saved address's latitude and longitude, and
        // only when that feature is enabled.
        if (recentlySearchedAddressIsEnabled()) {
            removeRecentlySearchedAddressByCoordinates(
                addressToSave.address.latitude, addressToSave.address.longitude
            )
        }
    }

    /**
     * The steps run in a fixed order: the change report, the recent-search cleanup, the success
     * event, and tracking last.
     */
    private suspend fun onAddressSavedSuccess(addressToSave: AddressToSave, closeParent: Boolean) {
        updateHomeAddress(addressToSave)
        removeRecentlySearchedAddressIfEnabled(addressToSave)
        locationEventBus.send(
            LocationEvents.OnAddressSavedSuccess(closeParent = closeParent)
        )
        addressFormTracking.trackAddressFormSaveSuccess(
            address = addressToSave.address,
            origin = addressToSave.origin
        )
    }

    private suspend fun notifyAddressSaveFailed(addressToSave: AddressToSave) {
        locationEventBus.send(LocationEvents.OnAddressSavedFail)
    }

    private suspend fun updateHomeAddress(addressToSave: AddressToSave) {
        // The change is reported only when this use case decides it should be for the given
        // address.
        if (shouldReportThanAnAddressIsChanged(addressToSave)) {
            reportChangeLocation.reportAddressChanged(addressToSave.address)
        }
    }
}
