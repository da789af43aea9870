package com.renretix.loyalties.tracking.handlers

import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.tracking.TrackingManager
import javax.inject.Inject

/**
 * The event of a page of the subscriptions list being shown: the programs on it (their ids,
 * joined by ", "), the page and where the list was opened from.
 */
class SubscriptionsListTrackingHandler @Inject constructor() {

    fun trackSubscriptionsListLoaded(userId: Long, programs: List<ProgramSubscriptionResult>, origin: String, position: Int) {
        TrackingManager.createEvent("subscriptions_list.loaded").addProperties(
            "userId" to userId.toString(),
            "subscriptionPrograms" to programs.mapNotNull { it.program?.id }.joinToString(", ").ifEmpty { "not_set" },
            "subscriptionsListPage" to position,
            "subscriptionOrigin" to origin
        ).send()
    }
}
