/*
 * Chooses how the app recovers after an uncaught exception. On the first failure it opens the
 * crash activity from the application context.
 */
package com.renretix.logger.businesslogic.components.exception

import android.app.Activity
import android.app.Application
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.logger.commons.flows.LoggerFlows

internal class UncaughtExceptionManager(
    private val application: Application,
    private val loggerFlows: LoggerFlows,
    private val applicationFlows: ApplicationFlows
) {
    fun reviveApp(lastActivity: Activity?, wasAlreadyRestarted: Boolean) {
        when {
            wasAlreadyRestarted -> {
                // On a repeat restart, the splash flow with a clear-task flag needs an activity to
                // launch from. With no last activity, nothing happens.
                lastActivity?.let { activity ->
                    applicationFlows.gotoSplashWithClearTaskFlag(activity)
                }
            }
            else -> loggerFlows.gotoCrashActivity(application, true)
        }
    }
}
