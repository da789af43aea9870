/*
 * Connects the launcher's location search screen to shared location services. User-driven
 * repository change events become LocationChangeData snapshots exposed as LiveData, next to the
 * location state held by the injected LocationStateFlow. Location requests are delegated to
 * InitializationLocationFlow, and permission and origin events go to the tracking helpers.
 */
package com.renretix.location.locationsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.renretix.commons.flows.InitializationLocationFlow
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.location.TrackingLocationPermissionFlowsWrapper
import com.renretix.location.locationsearch.uimodel.LocationChangeData
import com.renretix.location_flows.businesslogic.tracking.handlers.SearchAddressTracking
import com.renretix.location_flows.utils.Origins
import com.renretix.models.location.event.LocationChanged
import com.renretix.models.location.repositories.LocationDataRepository
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

class LauncherLocationSearchViewModel(
    private val initializationLocationFlow: InitializationLocationFlow,
    private val locationDataRepository: LocationDataRepository,
    private val searchAddressTracking: SearchAddressTracking,
    private val trackingLocationPermissionFlowsWrapper: TrackingLocationPermissionFlowsWrapper,
    private val locationStateFlow: LocationStateFlow,
) : ViewModel() {

    // Only user-driven location changes are forwarded to the UI
    private val _locationChangeLiveData: LiveData<LocationChangeData> =
        locationDataRepository.locationChangesFlow
            .filter { it is LocationChanged.UserLocationChanged }
            .mapNotNull { getLocationChangedData(it.changeId) }
            .asLiveData()
            .distinctUntilChanged()

    /**
     * Each snapshot is read when its event arrives, and a snapshot equal to the previous one is
     * dropped by distinctUntilChanged, so observers are not re-notified for repeats.
     */
    val locationChangeLiveData: LiveData<LocationChangeData>
        get() = _locationChangeLiveData

    val locationState: LiveData<LocationStateFlow.LocationState> = locationStateFlow.locationState

    /**
     * Only changeId comes from the event; coordinates, country id and search area id are read from
     * the repository at that moment, and the area id is null when no search area is set.
     */
    private fun getLocationChangedData(changeId: String): LocationChangeData {
        return LocationChangeData(
            changeId,
            locationDataRepository.currentCoordinates,
            locationDataRepository.getCountryId(),
            locationDataRepository.searchArea?.id
        )
    }

    /**
     * Requests the user location only when the repository has no point yet, unlike
     * executeUserLocationRequesting, which delegates unconditionally.
     */
    fun checkIfExistLocationAndExecuteRequesting() {
        if (!locationDataRepository.hasPoint())
            initializationLocationFlow.executeUserLocationRequesting()
    }

    fun executeGpsLocationRequest() = initializationLocationFlow.executeGpsLocationRequest()

    fun executeUserLocationRequesting() = initializationLocationFlow.executeUserLocationRequesting()

    fun onLocationPermissionFlowsInit() {
        trackingLocationPermissionFlowsWrapper.trackLocationPermissionsRequested()
    }

    fun onLocationPermissionResult(permissionGranted: Boolean) {
        trackingLocationPermissionFlowsWrapper.trackLocationPermissionResult(permissionGranted)
    }

    /**
     * The origin is set inside a task launched with the IO dispatcher type rather than directly on
     * the caller's thread.
     */
    fun setTrackingOrigin(origin: Origins) {
        launchTaskViewModel(dispatcherType = DispatcherType.IO) {
            searchAddressTracking.setStartLocationOriginAsync(origin)
        }
    }
}
