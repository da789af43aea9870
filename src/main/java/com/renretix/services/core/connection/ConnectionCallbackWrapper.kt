package com.renretix.services.core.connection

import com.renretix.presenters.BaseErrorCallback

/**
 * A callback tied to the presenter that made the call: an unavailable service (503) goes to the
 * presenter's processUnavailableError instead of serviceDidFail.
 */
abstract class ConnectionCallbackWrapper<T>(private val baseErrorCallback: BaseErrorCallback) : ConnectionCallback<T> {

    open fun serviceUnavailable() {
        baseErrorCallback.processUnavailableError()
    }
}
