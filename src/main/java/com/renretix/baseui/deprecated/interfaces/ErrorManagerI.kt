package com.renretix.baseui.deprecated.interfaces

import com.renretix.baseui.deprecated.dialog.error.ErrorManagerCallback

/**
 * Turns a failed call's throwable into a ConnectionError for the callback.
 */
interface ErrorManagerI {
    fun manageError(throwable: Throwable, callback: ErrorManagerCallback)
}
