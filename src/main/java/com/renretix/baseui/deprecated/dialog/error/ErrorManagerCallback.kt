package com.renretix.baseui.deprecated.dialog.error

import com.renretix.models.errors.ConnectionError

/**
 * Told by ErrorManagerI how a failed call ended: the service failed, or it is unavailable.
 */
interface ErrorManagerCallback {
    fun serviceDidFail(error: ConnectionError)

    fun serviceUnavailable(error: ConnectionError)
}
