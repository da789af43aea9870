/*
 * Base for Activity lifecycle observers: register() subscribes the subclass itself to every
 * Activity's lifecycle callbacks on the given Application.
 */
package com.renretix.logger.businesslogic.components.lifecycle

import android.app.Application

import com.renretix.logger.businesslogic.report.handlers.util.ErrorHandlerUtil

abstract class ParentActivityLifecycle(open val application: Application) : Application.ActivityLifecycleCallbacks, ErrorHandlerUtil {

    private fun registerActivityLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun register() {
        registerActivityLifecycleCallbacks()
    }

}
