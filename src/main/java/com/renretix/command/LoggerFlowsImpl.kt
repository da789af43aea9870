package com.renretix.command

import android.app.Activity
import android.content.Context
import com.renretix.logger.commons.flows.LoggerFlows
import com.renretix.logger.view.crash.CrashActivity
import com.renretix.logger.view.debug.LoggerActivity
import com.renretix.logger.view.json.JsonViewerActivity

/**
 * The app's way to the logger's screens: the debug screen, the crash screen and the JSON view of
 * one logged entry.
 */
class LoggerFlowsImpl : LoggerFlows {

    override fun gotoDebugActivity(context: Context) {
        context.startActivity(LoggerActivity.intent(context))
    }

    override fun gotoCrashActivity(context: Context, clearTask: Boolean) {
        context.startActivity(CrashActivity.intent(context, clearTask))
    }

    override fun gotoJsonViewer(activity: Activity, data: Any, markerText: String?) {
        activity.startActivity(JsonViewerActivity.intent(activity, data, markerText))
    }
}
