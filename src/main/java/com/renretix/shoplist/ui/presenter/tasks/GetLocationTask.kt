/*
 * Connects the location manager's listener events to a task callback. execute stores the request
 * and callback, registers this task as the manager's listener and starts one fetch. Later fail or
 * update events go to whatever callback is stored at that moment. The Disposable it returns clears
 * that callback, and from then on both events are dropped.
 */
package com.renretix.shoplist.ui.presenter.tasks

import android.location.Location
import com.renretix.commons.location.GetLocationManager
import com.renretix.presenters.base.Task
import com.renretix.shoplist.ui.presenter.callbacks.GetLocationTaskCallback
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Asks the device's location once and hands its coordinates to the callback; disposing of the
 * task stops it from answering.
 */
class GetLocationTask(private val getLocationManager: GetLocationManager) :
    Task<GetLocationTask.RequestValues, GetLocationTaskCallback>(), GetLocationManager.GetLocationManagerListener {

    override fun execute(requestValues: RequestValues, callback: GetLocationTaskCallback): Disposable {
        this.requestValues = requestValues
        this.callback = callback
        getLocationManager.setManagerListener(this)
        getLocationManager.fetchLocation()
        // Disposing only nulls the callback, which makes onLocationFail and onLocationUpdate
        // return without calling anything.
        return Disposables.fromAction { this.callback = null }
    }

    override fun onLocationFail() {
        callback?.onLocationError()
    }

    override fun onLocationUpdate(location: Location?, availabilityChanged: Boolean) {
        val listener = callback ?: return
        // A null location is reported the same way as onLocationFail, as a location error.
        if (location == null) {
            listener.onLocationError()
        } else {
            listener.onLocationSuccess(ResponseValue(location.latitude, location.longitude), availabilityChanged)
        }
    }

    class RequestValues : Task.RequestValues()

    class ResponseValue(val latitude: Double, val longitude: Double) : Task.ResponseValue()
}
