/*
 * Reports the landing's loaded event to Tag Manager through the base handler's pushData.
 */
package com.renretix.my_account.landing.infrastructure.service

import com.renretix.handlers.gtmtracking.gtmhandlers.BaseGTMHandler
import com.renretix.my_account.landing.presentation.service.EventTracker
import com.renretix.tracking.core.Events

/**
 * Sends the landing's events to Tag Manager.
 */
class GTMTracker : BaseGTMHandler(), EventTracker {
    override fun trackMyAccountLoaded(userId: Long?) {
        // A null id is sent as "not_set" and any other id as its digits, so 42 becomes "42".
        pushData(mapOf(USER_ID to (userId?.toString() ?: NOT_SET)), Events.MY_ACCOUNT_LOADED)
    }

    private companion object {
        const val USER_ID = "userId"
        const val NOT_SET = "not_set"
    }
}
