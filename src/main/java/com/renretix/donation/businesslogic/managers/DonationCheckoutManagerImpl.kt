/*
 * Answers the checkout's donation questions from DonationRepository, and passes the feature flag
 * and clearing through to it.
 */
package com.renretix.donation.businesslogic.managers

import com.renretix.commons.flows.donations.DonationCheckoutManager
import com.renretix.donation.businesslogic.repositories.DonationRepository

/**
 * The checkout's view of the donation kept by DonationRepository.
 */
class DonationCheckoutManagerImpl(private val donationRepository: DonationRepository) : DonationCheckoutManager {

    override fun canDonate(): Boolean = donationRepository.canDonate()

    /**
     * A kept selection doesn't count while canDonate is false, so both must hold.
     */
    override fun hasDonation(): Boolean = donationRepository.getDonationSelected() != null && canDonate()

    override fun setDonationFlag(isEnabled: Boolean) = donationRepository.setDonationFeatureFlag(isEnabled)

    override fun clear() = donationRepository.clear()
}
