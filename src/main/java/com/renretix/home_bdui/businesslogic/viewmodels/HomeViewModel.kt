/*
 * Drives home-screen startup. It runs app initialization and, when a location area and point are
 * stored, a caller-supplied action, reporting failures through an observable loading state. It
 * also builds the verticals request path from the stored location.
 */
package com.renretix.home_bdui.businesslogic.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.commons.flows.InitializationManager
import com.renretix.commons.util.functions.multiTaskViewModel
import com.renretix.models.location.repositories.LocationDataRepository

internal class HomeViewModel : BaseViewModel() {

    /**
     * Resolved from Koin on first access; NONE mode does no locking, so access is expected from
     * one thread.
     */
    val initializationManager: InitializationManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<InitializationManager>()
    }
    private val locationDataRepository: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LocationDataRepository>()
    }

    private var _fetchingState = MutableLiveData<LoadingState>()
    val fechingState: LiveData<LoadingState> get() = _fetchingState

    fun getVerticalsUrl() =
        "verticals?country_id=${locationDataRepository.countryId}&lat=${locationDataRepository.latitude}&lng=${locationDataRepository.longitude}"

    /**
     * Both tasks go through multiTaskViewModel, and the action runs only if shouldPoll holds when
     * its task executes.
     */
    fun initializeWithAction(context: Activity, action:() -> Unit) {
        multiTaskViewModel {
            task(1) {
                initializationManager.resolveInitialData({}, activity = context) {
                    // Initialization's error callback marks the load as failed.
                    _fetchingState.postValue(LoadingState.FINISH_WITH_ERROR)
                }
            }
            task(1) {
                if(shouldPoll()) {
                    action()
                }
            }
            // Exceptions reported by multiTaskViewModel also end in FINISH_WITH_ERROR.
            onException {
                _fetchingState.postValue(LoadingState.FINISH_WITH_ERROR)
            }
        }
    }

    fun postState(state: LoadingState) {
        // Compares against the current value, which excludes a post still pending, so repeated
        // states are usually skipped.
        if(state != _fetchingState.value) {
            _fetchingState.postValue(state)
        }
    }

    /**
     * Returns false when areaId is 0 or no point is stored.
     */
    fun shouldPoll() = locationDataRepository.areaId != 0 && locationDataRepository.hasPoint()

}
