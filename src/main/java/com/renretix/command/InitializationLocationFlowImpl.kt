/*
 * Requests the device location and reports progress through the shared LocationStateFlow. Each
 * request sets Loading first, then runs the FetchLocationManager call as a task on the main
 * dispatcher. Errors go to one shared handler that maps them to failure states. This class sets no
 * state when a fetch succeeds.
 */
package com.renretix.command

import com.renretix.commons.flows.InitializationLocationFlow
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.location.locationsearch.LocationStateFlow
import com.renretix.location_core.businesslogic.exception.NoLocationPermissionException
import com.renretix.location_core.businesslogic.exception.NoLocationServiceException
import com.renretix.location_core.businesslogic.managers.FetchLocationManager

internal class InitializationLocationFlowImpl(
    private val locationStateFlow: LocationStateFlow,
    private val fetchLocationManager: FetchLocationManager,
) : InitializationLocationFlow {

    /**
     * Only these two exception types change the state. Any other error leaves the flow at Loading.
     */
    private fun handleUserLocationRequestException(throwable: Throwable) {
        if (throwable is NoLocationServiceException) {
            locationStateFlow.changeState(LocationStateFlow.LocationState.FailNotAvailable)
        } else if (throwable is NoLocationPermissionException) {
            locationStateFlow.changeState(LocationStateFlow.LocationState.FailNoPermission)
        }
    }

    override fun executeGpsLocationRequest() {
        // Loading is set before the task is launched, so observers see it even when the fetch
        // fails at once.
        locationStateFlow.changeState(LocationStateFlow.LocationState.Loading)

        launchTask(
            dispatcherType = DispatcherType.MAIN,
            onError = ::handleUserLocationRequestException,
            block = {
                fetchLocationManager.fetchGpsLocation()
            },
        )
    }

    /**
     * Uses the same Loading, launch and error handling as executeGpsLocationRequest. Only the
     * manager call differs.
     */
    override fun executeUserLocationRequesting() {
        locationStateFlow.changeState(LocationStateFlow.LocationState.Loading)

        launchTask(
            dispatcherType = DispatcherType.MAIN,
            onError = ::handleUserLocationRequestException,
            block = {
                fetchLocationManager.executeUserLocationRequesting()
            },
        )
    }

}
