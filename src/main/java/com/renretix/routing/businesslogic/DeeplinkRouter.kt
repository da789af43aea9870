package com.renretix.routing.businesslogic

import android.app.Activity

/**
 * Opens the screen a deep link names. A null url routes the activity's own intent data.
 */
interface DeeplinkRouter {
    fun resolveDeeplink(activity: Activity?, url: String?, finishActivity: Boolean)
    fun resolveDeeplink(activity: Activity?, url: String?, finishActivity: Boolean?)
    fun canResolve(url: String?): Boolean
}
