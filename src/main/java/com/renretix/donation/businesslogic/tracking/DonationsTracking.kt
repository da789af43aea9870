package com.renretix.donation.businesslogic.tracking

import com.renretix.commons.flows.donations.DonationsCheckoutTracking
import com.renretix.tracking.TrackingManager

/**
 * Sends the donation events: the screen opened, the row clicked, and the amount added, changed
 * or removed (the last action is kept for the checkout's events).
 */
class DonationsTracking : DonationsCheckoutTracking {

    private var lastAction: String? = null

    fun sendScreenOpened(screenName: String, screenType: String) {
        TrackingManager.getEvent(SCREEN_OPENED)
            .addProperty(SCREEN_NAME, screenName)
            .addProperty(SCREEN_TYPE, screenType)
            .send()
    }

    /**
     * Choosing an amount when none was chosen is an addition, choosing another a change; the
     * deletion asked for is a removal.
     */
    fun setActionForTrackingModifiedEvent(isNothingSelected: Boolean = false, wantsDeletion: Boolean = false) {
        lastAction = when {
            wantsDeletion -> ACTION_REMOVED
            isNothingSelected -> ACTION_ADDED
            else -> ACTION_MODIFIED
        }
    }

    fun trackDonationModified(amount: Double?) {
        TrackingManager.getEvent(DONATION_MODIFIED)
            .addProperty(ACTION, lastAction ?: ACTION_ADDED)
            .addProperty(AMOUNT, amount)
            .send()
    }

    fun trackDonationClicked() {
        TrackingManager.getEvent(DONATION_CLICKED).send()
    }

    /**
     * The last donation action of this checkout, for the checkout's own events.
     */
    override fun donationNotifications(): String? = lastAction

    companion object {
        private const val SCREEN_OPENED = "screen.opened"
        private const val DONATION_MODIFIED = "donation.modified"
        private const val DONATION_CLICKED = "donation.clicked"
        private const val SCREEN_NAME = "screenName"
        private const val SCREEN_TYPE = "screenType"
        private const val ACTION = "action"
        private const val AMOUNT = "amount"
        private const val ACTION_ADDED = "added"
        private const val ACTION_MODIFIED = "modified"
        private const val ACTION_REMOVED = "removed"
    }
}
