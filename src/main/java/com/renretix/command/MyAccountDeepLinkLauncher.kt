/*
 * Builds a deep link to the "my-account" host with the "dashboard" path from optional arguments
 * and passes it to DeeplinkRouter for the given activity.
 */
package com.renretix.command

import android.app.Activity
import com.renretix.models.enums.Origin
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter

class MyAccountDeepLinkLauncher(
    private val deepLinkRouter: DeeplinkRouter
) {

    fun goToMyAccount(
        activity: Activity,
        pushed: Boolean?,
        goToMySettings: Boolean?,
        programId: String?,
        origin: Origin?
    ) {
        // Null arguments get defaults, so all four query parameters are always present. For
        // example, goToMyAccount(a, null, true, null, null) gives origin=MY_ACCOUNT, pushed=false,
        // an empty programId and goToMySettings=true.
        val finalPushed = pushed ?: false
        val finalGoToMySettings = goToMySettings ?: false
        val finalOrigin = origin ?: Origin.MY_ACCOUNT
        val finalProgramId = programId ?: ""
        val deeplink = DeeplinkBuilder()
            .host("my-account")
            .path("dashboard")
            .queryParam("origin", finalOrigin.name)
            .queryParam("pushed", finalPushed.toString())
            .queryParam("programId", finalProgramId)
            .queryParam("goToMySettings", finalGoToMySettings.toString())
            .build(false)
        deepLinkRouter.resolveDeeplink(activity, deeplink, false)
    }
}
