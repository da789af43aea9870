package com.renretix.commons.flows.donations

/**
 * What the checkout's events tell of the donation.
 */
interface DonationsCheckoutTracking {
    /** The last donation action of this checkout (added, modified, removed), or null. */
    fun donationNotifications(): String?
}
