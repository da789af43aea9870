package com.renretix.logger.commons.flows

import android.app.Activity
import android.content.Context

/**
 * The logger's screens: the debug screen (opened by shaking the device), the crash screen shown
 * after an uncaught exception, and the JSON view of a logged entry with [markerText] highlighted.
 */
interface LoggerFlows {
    fun gotoDebugActivity(context: Context)

    fun gotoCrashActivity(context: Context, clearTask: Boolean)

    fun gotoJsonViewer(activity: Activity, data: Any, markerText: String? = null)
}
