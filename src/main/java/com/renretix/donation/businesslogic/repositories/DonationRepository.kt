/*
 * Holds a checkout's donation state: the feature flag, the campaign, the chosen option, and the
 * confirmation after sending. The manager, the row's view model and the checkout interaction all
 * use it.
 */
package com.renretix.donation.businesslogic.repositories

import com.renretix.donation.entities.DonationCampaignSummary
import com.renretix.donation.entities.DonationConfirmation
import com.renretix.donation.entities.DonationOption

interface DonationRepository {
    fun canDonate(): Boolean
    fun getDonationSelected(): DonationOption?
    fun setDonationConfirmation(donationConfirmation: DonationConfirmation)
    fun getDonationConfirmation(): DonationConfirmation?
    fun getDonationFeatureFlag(): Boolean
    fun setDonationFeatureFlag(isEnabled: Boolean)
    fun setDonationSelected(donationOption: DonationOption?)
    fun getDonationId(): String?
    fun setDonationCampaignId(campaignId: String?)
    fun getDonationProviderSelected(): DonationCampaignSummary?
    fun setDonationProviderSelected(donationCampaign: DonationCampaignSummary)
    fun clear()
    /**
     * DonationCheckoutInteractionImpl stores the confirmation given on success, and opens the
     * order confirmation from either callback.
     */
    fun sendDonation(donationConfirmation: (DonationConfirmation) -> Unit, onError: () -> Unit)
}
