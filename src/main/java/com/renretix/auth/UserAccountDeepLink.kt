/*
 * Builds a user-account deep link to integrated-register-login with the caller's origin as a query
 * parameter, then has the router resolve it for the activity.
 */
package com.renretix.auth

import android.app.Activity
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter

class UserAccountDeepLink(private val deepLinkRouter: DeeplinkRouter) {
    fun goToIntegratedRegisterLogin(activity: Activity, origin: String) {
        val deepLink = DeeplinkBuilder()
            .host("user-account")
            .path("integrated-register-login?origin=$origin")
            .build(false)

        deepLinkRouter.resolveDeeplink(activity, deepLink, false)
    }
}
