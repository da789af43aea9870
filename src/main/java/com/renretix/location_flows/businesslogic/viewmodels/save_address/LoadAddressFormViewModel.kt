/*
 * Drives an address form screen by fetching form component descriptions, building UI components
 * from them and filling those components with a saved or draft address. The components, a UI state
 * and a validation result are exposed as LiveData. loadComponents is the entry point: it records
 * the address id and starts three main-dispatcher tasks for the components, the user's addresses
 * and the address. reloadData, onRecentlySearchAddress, getAddressToSave and validateData all work
 * on the same component list afterwards.
 */
package com.renretix.location_flows.businesslogic.viewmodels.save_address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.commons.util.functions.multiTaskViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.bdui.core.FormComponentsType
import com.renretix.location_flows.bdui.core.FormContent
import com.renretix.location_flows.bdui.core.view.FormUiComponent
import com.renretix.location_flows.bdui.core.viewmodels.AddressFormViewModelBase
import com.renretix.location_flows.bdui.ui.factory.FormFactory
import com.renretix.location_flows.bus.LocationEventBus
import com.renretix.location_flows.businesslogic.tracking.handlers.AddressFormTracking
import com.renretix.location_flows.businesslogic.usecases.address.GetSavedAddressByIdOrDraftAddress
import com.renretix.location_flows.businesslogic.usecases.address.GetUserAddressesForCurrentCountry
import com.renretix.location_flows.businesslogic.usecases.address_form.GetComponents
import com.renretix.location_flows.businesslogic.vo.AddressToSave
import com.renretix.location_flows.view.uimodels.UiState
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.enums.UserAddressState
import com.renretix.models.models.location.Address

class LoadAddressFormViewModel(
    private val getComponents: GetComponents,
    private val formFactory: FormFactory,
    locationEventBus: LocationEventBus,
    private val getAddressById: GetSavedAddressByIdOrDraftAddress,
    private val addressFormTracking: AddressFormTracking,
    private val getUserAddressesForCurrentCountry: GetUserAddressesForCurrentCountry,
) : AddressFormViewModelBase(locationEventBus), PeyaKoinComponent {

    /**
     * Passed to every tracking call and into AddressToSave, and stays null until the caller sets
     * it.
     */
    var origin: MapTrackingOrigin? = null
    /**
     * Holds the id given on the first load, so reloadData can return to it after later loads
     * replace addressId.
     */
    var firstAddressId: Long? = null

    private val _components = MutableLiveData<List<FormUiComponent>>()
    val components: LiveData<List<FormUiComponent>> by lazy { _components }

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> by lazy { _uiState }

    private val _validateData: MutableLiveData<Boolean> = MutableLiveData()
    val validateData: LiveData<Boolean> by lazy { _validateData }


    private fun handleException(throwable: Throwable) {
        _uiState.postValue(UiState.Error())
    }

    /**
     * An empty list posts NoData and leaves the current components untouched. A non-empty list is
     * built by formFactory, which receives this view model along with the contents.
     */
    private fun handleGetComponentSuccess(components: List<FormContent>) {
        if (components.isNotEmpty()) {
            val formComponents = formFactory.buildComponents(components, this)
            _uiState.postValue(UiState.HasData)
            _components.postValue(formComponents)
        } else {
            _uiState.postValue(UiState.NoData)
        }
    }

    private fun handleGetComponentFailure() {
        _uiState.postValue(UiState.Error())
    }

    /**
     * An addressId of 0 does not replace the stored id, but it is still passed to
     * getAddressByIdTask.
     */
    fun loadComponents(addressId: Long, isFirstTime: Boolean = false) {
        setAddressId(addressId, isFirstTime)
        // Tasks run in the given order: form components, user addresses, then the address itself
        multiTaskViewModel {
            task(0, dispatcherJob = DispatcherType.MAIN) { getComponentTask() }
            task(1, dispatcherJob = DispatcherType.MAIN) {
                _uiState.postValue(UiState.Loading)
                getUserAddressesForCurrentCountry()
            }
            task(2, dispatcherJob = DispatcherType.MAIN) {
                _uiState.postValue(UiState.Loading)
                getAddressByIdTask(addressId)
            }
        }
    }

    private fun setAddressId(addressId: Long, isFirstTime: Boolean) {
        // Zero means no id, so loadComponents(0, true) keeps both the previous addressId and
        // firstAddressId.
        if (addressId != 0L) {
            this.addressId = addressId
            if (isFirstTime) firstAddressId = addressId
        }
    }

    private fun trackingLoadForm(address: Address?) {
        addressFormTracking.trackAddressFormLoaded(address, origin)
    }

    fun cancel() {
        addressFormTracking.trackAddressFormCancel(null, origin)
    }

    private suspend fun getAddressByIdTask(addressId: Long) {
        // When no address is found, the form is not filled, but the load is still tracked with
        // null and the state still becomes HasData.
        val address = getAddressById(addressId)
        address?.let {
            loadAddressToComponents(address)
        }
        trackingLoadForm(address)
        // The safe call makes this a no-op when no component list has been set yet.
        _components.value?.forEach { it.bindData() }
        _uiState.postValue(UiState.HasData)
    }

    /**
     * A missing city id is sent as 0L.
     */
    fun getAddressToSave(userAddressState: UserAddressState): AddressToSave = AddressToSave(getAddress(), getCityId()
            ?: 0L, userAddressState, origin)

    private suspend fun getComponentTask() {
        // Any result other than Success or Failure is ignored, which leaves the UI state
        // unchanged.
        when (val receiver = getComponents()) {
            is Result.Success -> handleGetComponentSuccess(receiver.value)
            is Result.Failure -> handleGetComponentFailure()
            else -> {}
        }
    }

    /**
     * Finds the first component whose content inputType equals formType.value. It returns an empty
     * string when there are no components, no match or no default label.
     */
    fun getHintByType(formType: FormComponentsType) =
            _components.value?.find { it.content.inputType == formType.value }?.content?.defaultLabel
                    ?: ""

    fun onRecentlySearchAddress(recentlySearchAddress: RecentlySearchedAddress) {
        loadRecentlySearchAddress(recentlySearchAddress)
        // Rebinds every component so the fields show the address that was just loaded.
        _components.value?.forEach { it.bindData() }
    }

    fun reloadData() {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            _uiState.postValue(UiState.Loading)
            // If the first load had no id, addressId becomes null and the lookup runs with 0.
            addressId = firstAddressId
            getAddressByIdTask(addressId = firstAddressId ?: 0)
        }
    }

    fun validateData() {
        // isValid runs on every component without stopping early. With no components the result
        // stays true.
        var isValid = true
        _components.value?.forEach {
            if (!it.isValid()) {
                isValid = false
            }
        }
        // This uses setValue rather than postValue, so the method must be called on the main
        // thread.
        _validateData.value = isValid
    }
}
