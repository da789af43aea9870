package com.renretix.commons.flows.donations

/**
 * Sends the donation chosen at checkout once its order is placed, then goes on to the order's
 * confirmation.
 */
interface DonationCheckoutInteraction {
    fun sendDonation(orderId: Long, hasDonation: Boolean)
}
