/*
 * Holds a single observable location state that other classes update through changeState and the
 * UI observes.
 */
package com.renretix.location.locationsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LocationStateFlow {

    sealed class LocationState {
        object Loading : LocationState()
        object FailNoPermission : LocationState()
        object FailNotAvailable : LocationState()
    }

    private val _locationState: MutableLiveData<LocationState> = MutableLiveData()
    val locationState: LiveData<LocationState> by lazy { _locationState }

    fun changeState(locationState: LocationState) {
        // postValue lets any thread update the state, but if several values are posted before the
        // main thread runs, observers see only the last.
        _locationState.postValue(locationState)
    }
}
