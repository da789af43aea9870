/*
 * Runs a logout call through launchTask, either for every device or only for this one, and reports
 * the outcome through optional callbacks.
 */
package com.renretix.loyalties.presenters

import com.renretix.commons.util.functions.launchTask
import com.renretix.useraccount.logout.Logout

class LogoutActions(
    private val logout: Logout
) {

    fun logoutFromAllDevices(
        onSucceed: (() -> Unit)?,
        onFailed: ((throwable: Throwable) -> Unit)?
    ) {
        // onSucceed runs in the same block after fromAllDevices returns, so a throw from that call
        // skips it; a null onSucceed does nothing.
        launchTask(
            onError = onFailed,
            block = {
                logout.fromAllDevices()
                onSucceed?.invoke()
            }
        )
    }

    fun logoutFromThisDevice(
        onSucceed: (() -> Unit)?,
        onFailed: ((throwable: Throwable) -> Unit)?
    ) {
        launchTask(
            onError = onFailed,
            block = {
                logout.fromThisDevice()
                onSucceed?.invoke()
            }
        )
    }
}
