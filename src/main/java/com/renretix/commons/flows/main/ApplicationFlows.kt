/*
 * The main app's navigation: home, home from a deep link, the splash screen with its task cleared,
 * and a tapped notification.
 */
package com.renretix.commons.flows.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

interface ApplicationFlows {
    fun gotoHome(sourceActivity: Activity)

    fun gotoHomeDeepLink(sourceActivity: Activity)

    fun gotoSplashWithClearTaskFlag(sourceActivity: Activity)

    /**
     * Has the same signature as NotificationRedirectFlows.openNotification.
     */
    fun openNotification(context: Context, intent: Intent, extras: Bundle?)

}
