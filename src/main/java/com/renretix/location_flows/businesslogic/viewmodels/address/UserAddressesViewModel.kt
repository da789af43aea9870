/*
 * Loads the user's saved addresses in the selected country and exposes the outcome as a list state
 * for the screen to observe. Each call to loadUserAddresses shows Loading first. It then replaces
 * that with data, no data or an error once the suspending use case answers.
 */
package com.renretix.location_flows.businesslogic.viewmodels.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.businesslogic.usecases.GetSelectedCity
import com.renretix.location_flows.businesslogic.usecases.GetSelectedCountry
import com.renretix.location_flows.businesslogic.usecases.address.GetUserAddressesForCurrentCountry
import com.renretix.location_flows.businesslogic.usecases.fwf.RequestFeatureUseCase
import com.renretix.location_flows.services.repositories.TemporaryAddressRepository
import com.renretix.location_flows.view.uimodels.UiListState
import com.renretix.location_flows.view.uimodels.search.UserAddressUiModel
import com.renretix.location_flows.view.utils.toUserAddressUiModel

/**
 * The user's saved addresses of the selected country, shown under the search map.
 */
class UserAddressesViewModel(
    private val requestFeatureUseCase: RequestFeatureUseCase,
    private val repository: TemporaryAddressRepository,
    private val updateLocationManager: UpdateLocationManager,
    private val getSelectedCountry: GetSelectedCountry,
    private val getSelectedCity: GetSelectedCity,
    private val getUserAddressesForCurrentCountry: GetUserAddressesForCurrentCountry
) : ViewModel() {

    /**
     * Only this class writes the state; views observe the read-only userAddressesLoadState below.
     */
    private val _userAddressesLoadState = MutableLiveData<UiListState<UserAddressUiModel>>()
    val userAddressesLoadState: LiveData<UiListState<UserAddressUiModel>> = _userAddressesLoadState

    fun loadUserAddresses() {
        _userAddressesLoadState.value = UiListState.Loading()
        // The main dispatcher lets both the block and onError assign value directly, which
        // LiveData allows only on the main thread. A thrown exception becomes an Error that
        // carries it.
        launchTaskViewModel(
            dispatcherType = DispatcherType.MAIN,
            onError = { _userAddressesLoadState.value = UiListState.Error(it) }
        ) {
            // An empty list gives NoData rather than an empty HasData: zero addresses show NoData,
            // and two give HasData with two UI models. A Failure gives an Error with no cause.
            _userAddressesLoadState.value = when (val result = getUserAddressesForCurrentCountry()) {
                is Result.Success ->
                    if (result.value.isEmpty()) UiListState.NoData() else UiListState.HasData(result.value.map { it.toUserAddressUiModel() })
                is Result.Failure -> UiListState.Error()
            }
        }
    }
}
