package com.renretix.presenters.common.callback

import com.renretix.presenters.BaseErrorCallback
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.presenters.base.Task
import com.renretix.presenters.common.GetRepeatableOrderDetailsTask

/**
 * Who asked for a past order to repeat: its details, or the shop to go to when the order can't
 * be found. A failed call is offered for retry to the screens that show the error dialog.
 */
interface GetRepeatableOrderDetailsTaskCallback : BaseErrorCallback, Task.TaskCallback {

    fun onRepeatableOrderDetailsSuccess(responseValue: GetRepeatableOrderDetailsTask.ResponseValue?)

    fun onRepeatableOrderDetailsNotFound(shopId: Long?)

    fun onError(error: ErrorDialogConfiguration, retriableCommand: Retriable) {
    }

    fun onPreRetry() {
    }
}
