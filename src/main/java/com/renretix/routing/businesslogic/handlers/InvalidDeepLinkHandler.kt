/*
 * Navigates nowhere: gotoActivity only invokes the failure callback, so execute's fallback path
 * always runs.
 */
package com.renretix.routing.businesslogic.handlers

import android.app.Activity

/**
 * Invalid deeplink handler.
 */
class InvalidDeepLinkHandler : BaseDeeplinkHandler() {
    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        failedEvaluation?.invoke()
    }
}
