/*
 * Runs app start-up as a chain of callbacks: the splash view model initializes with the activity,
 * then the initial data is fetched and stored in the initial-data manager, then the user location
 * is requested while a collector waits for location change events. The caller's success callback
 * runs only when the first user location change arrives, right after flag initialization. The
 * isListeningLocationChanges flag is shared by every collector and is never cleared here. Failures
 * either request location permission or send the activity back to splash with a cleared task.
 */
package com.renretix.services.core

import android.app.Activity
import com.renretix.access.splash.SplashViewModel
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.commons.flows.InitializationManager
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.util.functions.launchTask
import com.renretix.location_core.businesslogic.exception.NoLocationPermissionException
import com.renretix.location_core.businesslogic.managers.FetchLocationManager
import com.renretix.models.errors.ServiceError
import com.renretix.models.location.event.LocationChanged
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.results.InitialDataResult
import com.renretix.performance.PeyaPerformance
import com.renretix.servicecore.apiclients.AppInitApiClient
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InitializationManagerImpl(
    private val appInitApiClient: AppInitApiClient,
    private val splashViewModel: SplashViewModel,
    private val initialDataManager: InitialDataManager,
    private val appFlows: ApplicationFlows,
    private val locationDataRepository: LocationDataRepository,
    private val fetchLocationManager: FetchLocationManager,
    private val fwfInitialDataManager: FlagsInitialization
) : InitializationManager {

    /**
     * Set by the first UserLocationChanged that is handled; once true, every collector started by
     * resolveLocation skips all events.
     */
    var isListeningLocationChanges: Boolean = false
    /**
     * Obtained once when the instance is built; each resolveLocation call collects it again in a
     * new task.
     */
    val locationChanges: Flow<LocationChanged> = locationDataRepository.getLocationChangesFlow()

    private fun executeAppInit(activity: Activity, success: () -> Unit) {
        splashViewModel.init(activity) {
            success.invoke()
        }
    }

    /**
     * The when branches are checked in order: a missing permission with a BaseInitializedActivity
     * only asks for permission. Otherwise, with no error callback the activity, if any, goes back
     * to splash. With a callback, the callback runs and returns Unit, which is never null, so no
     * navigation follows.
     */
    private fun handleLocationError(
        error: ((Throwable) -> Unit)? = null,
        activity: Activity?,
        throwable: Throwable
    ) {
        when {
            throwable is NoLocationPermissionException && activity is BaseInitializedActivity -> activity.requestLocationPermissions()
            error == null || error.invoke(throwable) == null -> activity?.let { appFlows.gotoSplashWithClearTaskFlag(it) }
        }
    }

    private fun startListeningLocationChanges(success: () -> Unit, stepBulkFwfInitialization: Boolean) {
        // The collector runs in its own task and is not cancelled in this class, so it keeps
        // receiving events after the first user location change.
        launchTask {
            locationChanges.collectLatest { locationChangedEvent ->
                // Only the first user location change is handled
                if (isListeningLocationChanges) return@collectLatest
                // Events of other kinds leave the flag unset; a UserLocationChanged event sets it,
                // initializes flags and calls success.
                if (locationChangedEvent is LocationChanged.UserLocationChanged) {
                    isListeningLocationChanges = true
                    fwfInitialDataManager.initialize()
                    success.invoke()
                }
            }
        }
    }

    /**
     * Each step starts only from the previous step's success callback. No error callback is given
     * for location, so its failures take the default path in handleLocationError.
     */
    override fun initializeAndExecute(activity: Activity, success: () -> Unit, stepBulkFwfInitialization: Boolean) {
        executeAppInit(activity) {
            resolveInitialData({
                resolveLocation(success, activity, null, stepBulkFwfInitialization)
            }, activity)
        }
    }

    override fun resolveInitialData(success: ((InitialDataResult) -> Unit), activity: Activity?, error: ((ServiceError) -> Unit)?) {
        // Times the initial data request; the trace is stopped on both outcomes, with RESULT set
        // to ERROR or SUCCESS.
        val trace = PeyaPerformance.newTrace(InitialData)
        trace.start()
        trace.putAttribute(VERSION, V6)

        // The first lambda handles failure and the second handles success; the stored country id
        // is sent with the request.
        appInitApiClient.getInitialDataNew({
            trace.putAttribute(RESULT, ERROR)
            trace.stop()
            // Invoking a non-null error callback yields Unit, so the elvis fallback runs only when
            // error is null, and it navigates only if activity is non-null.
            error?.invoke(it) ?: run {
                activity?.apply {
                    appFlows.gotoSplashWithClearTaskFlag(this)
                }
            }
        }, {
            trace.putAttribute(RESULT, SUCCESS)
            trace.stop()
            // The data is stored before success runs, so code run from success can rely on the
            // manager already being set up.
            initialDataManager.setup(it)
            success.invoke(it)
        }, locationDataRepository.getCountryId())
    }

    override fun resolveLocation(success: () -> Unit, activity: Activity?, error: ((Throwable) -> Unit)?, stepBulkFwfInitialization: Boolean) {
        // The collector is launched before the request so that a change produced by the request
        // has a listener.
        startListeningLocationChanges(success, stepBulkFwfInitialization)

        // On this path success is not called.
        launchTask(onError = { throwable ->
            handleLocationError(error, activity, throwable)
        }) {
            fetchLocationManager.executeUserLocationRequesting()
        }
    }

    companion object {
        const val InitialData = "PYService-InitialData"
        const val VERSION = "VERSION"
        const val V6 = "V6"
        const val RESULT = "RESULT"
        const val ERROR = "ERROR"
        const val SUCCESS = "SUCCESS"
    }
}
