package com.renretix.loyalties.tracking.wrappers

import com.renretix.models.results.ProgramSubscriptionResult

/**
 * The events of the my account screen.
 */
interface MyAccountTrackingWrapper {
    fun trackLogout(userId: Long)
    fun trackMyAccountLoaded(userId: Long)
    fun trackMyAccountLoaded(userId: Long, subscriptions: List<ProgramSubscriptionResult>)
}
