package com.renretix.routing.businesslogic.legacy

import android.app.Activity

/**
 * The app's deep link table of the older screens: opens the screen of the activity's intent data.
 */
interface LegacyDeeplinkDelegate {
    fun dispatchFrom(activity: Activity)
    fun supportsUri(uri: String): Boolean
}
