/*
 * The app's start-up steps, each reporting back through the callbacks passed in: full
 * initialization, the initial data, and the location.
 */
package com.renretix.commons.flows

import android.app.Activity
import com.renretix.models.errors.ServiceError
import com.renretix.models.results.InitialDataResult

interface InitializationManager {
    fun initializeAndExecute(activity: Activity, success: () -> Unit, stepBulkFwfInitialization: Boolean)

    /**
     * error defaults to null, so callers may leave it out.
     */
    fun resolveInitialData(success: ((InitialDataResult) -> Unit), activity: Activity?, error: ((ServiceError) -> Unit)? = null)

    fun resolveLocation(success: () -> Unit, activity: Activity?, error: ((Throwable) -> Unit)?, stepBulkFwfInitialization: Boolean)

}
