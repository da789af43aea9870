package com.renretix.commons.flows.donations

/**
 * The donation of the order being checked out, as the checkout, shop list and shop screens see it.
 */
interface DonationCheckoutManager {
    /** Whether this checkout can carry a donation (the flag is on and the payment allows one). */
    fun canDonate(): Boolean

    /** Whether the user chose a donation that this checkout can carry. */
    fun hasDonation(): Boolean

    fun setDonationFlag(isEnabled: Boolean)

    /** Forgets the donation chosen and turns the flag off. */
    fun clear()
}
