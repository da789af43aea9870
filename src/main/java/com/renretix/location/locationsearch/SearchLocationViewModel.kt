/*
 * Decides which screen the location search should open next and publishes that choice through one
 * navigation LiveData for the UI to observe. On creation it checks for a stored country. If there
 * is none, it asks for country selection. If there is one, a coroutine chooses between two
 * validation map screens. Later calls either start the new location flow or open city selection,
 * and location bus events and user location changes are passed through as LiveData.
 */
package com.renretix.location.locationsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.location_flows.bus.LocationEventBus
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.handlers.CheckNavigationNewFlow
import com.renretix.location_flows.businesslogic.tracking.handlers.SearchAddressTracking
import com.renretix.location_flows.utils.Origins
import com.renretix.models.location.event.LocationChanged
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Country
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.filter

@ExperimentalCoroutinesApi
@FlowPreview
class SearchLocationViewModel(
    private val locationDataRepository: LocationDataRepository,
    private val searchAddressTracking: SearchAddressTracking,
    private val checkNavigationNewFlow: CheckNavigationNewFlow,
    private val locationEventBus: LocationEventBus
) : ViewModel() {

    private val mutableNavigation = MutableLiveData<SearchNavigation>()

    val navigation: LiveData<SearchNavigation> = mutableNavigation
    /**
     * The bus flow is collected only while this LiveData has an active observer.
     */
    val locationEvents: LiveData<LocationEvents> = locationEventBus.subscribe().asLiveData()

    init {
        // Runs during construction, so LiveData holds the first destination until the UI
        // subscribes.
        checkSelectionCountryAndNavigate()
    }

    private fun checkSelectionCountryAndNavigate() {
        // With no stored country, OpenSelectionCountry is set at once. With a stored country, the
        // value arrives only after the coroutine in verifyVariationAndNavigate runs.
        locationDataRepository.getSelectedCountry()?.let {
            verifyVariationAndNavigate()
        } ?: run {
            mutableNavigation.value = SearchNavigation.OpenSelectionCountry
        }
    }

    /**
     * Built lazily on first access. Only UserLocationChanged events pass, and an event equal to
     * the last one emitted does not notify observers again.
     */
    val locationChangeLiveData: LiveData<LocationChanged> by lazy {
        locationDataRepository.locationChangesFlow
            .filter { it is LocationChanged.UserLocationChanged }
            .asLiveData()
            .distinctUntilChanged()
    }

    fun checkLocationFlowFlagAndNavigate() {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            if (checkNavigationNewFlow.canNavigateWithNewFlow()) {
                mutableNavigation.value = SearchNavigation.InitNewLocationFlow
            } else {
                // The stored country may be null here, which OpenSelectionCity accepts.
                mutableNavigation.value = SearchNavigation.OpenSelectionCity(locationDataRepository.getSelectedCountry())
            }
        }
    }

    fun setStartLocationOrigin(origins: Origins) {
        launchTaskViewModel(dispatcherType = DispatcherType.IO) {
            // Runs on the IO dispatcher and never changes navigation.
            searchAddressTracking.setStartLocationOriginAsync(origins)
        }
    }

    fun verifyVariationAndNavigate() {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            // When the variation check returns true, OpenValidationMapV2 is chosen. Otherwise the
            // original map is chosen.
            mutableNavigation.value = if (checkNavigationNewFlow.isEnabledToNavigateWithVariation2()) {
                SearchNavigation.OpenValidationMapV2
            } else {
                SearchNavigation.OpenValidationMap
            }
        }
    }

    sealed class SearchNavigation {
        object OpenSelectionCountry : SearchNavigation()
        object InitNewLocationFlow : SearchNavigation()
        object OpenValidationMap : SearchNavigation()
        object OpenValidationMapV2 : SearchNavigation()
        /**
         * OpenSelectionCity is the only destination that carries data.
         */
        data class OpenSelectionCity(val country: Country?) : SearchNavigation()
    }
}
