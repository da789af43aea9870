package com.renretix.shoplist.ui.presenter.callbacks

import com.renretix.presenters.BaseErrorCallback
import com.renretix.presenters.base.Task
import com.renretix.shoplist.ui.presenter.tasks.GetLocationTask

/**
 * Hears where the device is: its coordinates, or that they could not be had.
 */
interface GetLocationTaskCallback : Task.TaskCallback, BaseErrorCallback {
    fun onLocationSuccess(responseValue: GetLocationTask.ResponseValue, availabilityChanged: Boolean)
    fun onLocationError()
}
