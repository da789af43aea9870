/*
 * Keeps the donation choices made during checkout in memory and sends the donation once an order
 * exists. These are the campaign, option, campaign id, confirmation and feature flag. The flow
 * stores them through the setters, and sendDonation reads them back through the getters. clear
 * puts every field back to its starting value. canDonate combines the stored flag with payment
 * state, and sendDonation gathers order, card, country and email data from the injected
 * repositories and reports only through callbacks. The fields are plain vars with no
 * synchronization.
 */
package com.renretix.donation.businesslogic.repositories

import com.renretix.commons.util.functions.launchTask
import com.renretix.donation.entities.DonationCampaignSummary
import com.renretix.donation.entities.DonationConfirmation
import com.renretix.donation.entities.DonationOption
import com.renretix.donation.services.dtos.Donation
import com.renretix.donation.services.repositories.SendDonation
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.payments.repositories.PaymentStateRepository

class DonationRepositoryImpl(
    private val paymentStateRepository: PaymentStateRepository,
    private val sendDonationApi: SendDonation,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val session: Session,
    private val paymentDataRepository: PaymentDataProvider,
    private val locationDataRepository: LocationDataRepository
) : DonationRepository {

    private var donationCampaign: DonationCampaignSummary? = null
    private var donationOption: DonationOption? = null
    /**
     * Kept apart from donationCampaign; sendDonation uses this id, not anything from the campaign
     * summary.
     */
    private var donationCampaignId: String? = null
    private var donationConfirmation: DonationConfirmation? = null
    /**
     * Starts false, so canDonate returns false until setDonationFeatureFlag(true) is called. clear
     * sets it back to false.
     */
    private var donationFeatureFlag: Boolean = false

    // Donations need an online payment; paying fully with the wallet balance excludes them
    override fun canDonate(): Boolean {
        val isFeatureFlagEnabled = getDonationFeatureFlag()
        // No selected payment method counts as not online.
        val isOnlinePayment = paymentStateRepository.paymentState.selectedPaymentMethod?.isOnline ?: false
        val walletData = paymentStateRepository.paymentState.paymentWalletData
        // Example: wallet enabled, useWalletBalance true and partialWalletPayment false gives
        // false. Turning partialWalletPayment on gives true. With the wallet disabled, the result
        // is just flag and online.
        return isFeatureFlagEnabled && isOnlinePayment &&
            if (walletData.walletEnabled)
                walletData.partialWalletPayment || !walletData.useWalletBalance
            else
                isOnlinePayment
    }

    override fun getDonationSelected(): DonationOption? = donationOption

    override fun setDonationConfirmation(
        donationConfirmation: DonationConfirmation
    ) {
        this.donationConfirmation = donationConfirmation
    }

    override fun getDonationConfirmation(): DonationConfirmation? = donationConfirmation

    override fun getDonationFeatureFlag(): Boolean = donationFeatureFlag

    override fun setDonationFeatureFlag(isEnabled: Boolean) {
        this.donationFeatureFlag = isEnabled
    }

    override fun setDonationSelected(donationOption: DonationOption?) {
        this.donationOption = donationOption
    }

    override fun getDonationId(): String? = donationCampaignId

    override fun setDonationCampaignId(campaignId: String?) {
        this.donationCampaignId = campaignId
    }

    override fun getDonationProviderSelected(): DonationCampaignSummary? = donationCampaign

    override fun setDonationProviderSelected(donationCampaign: DonationCampaignSummary) {
        this.donationCampaign = donationCampaign
    }

    override fun clear() {
        donationCampaign = null
        donationOption = null
        donationCampaignId = null
        donationConfirmation = null
        donationFeatureFlag = false
    }

    override fun sendDonation(
        donationConfirmation: (DonationConfirmation) -> Unit,
        onError: () -> Unit
    ) {
        // All inputs except country and email are read now, before the task is launched.
        val campaignId = getDonationId()
        val donationOption = getDonationSelected()
        val donationAmount = donationOption?.amount
        val provider = getDonationProviderSelected()?.provider
        val orderId = checkoutStateRepository.orderId
        val creditCardToken = paymentDataRepository.userCreditCardToken

        // If campaign id, amount, provider or order id is missing, nothing is sent and neither
        // callback runs. The card token may be null and is still sent.
        if (campaignId != null && donationAmount != null && provider != null && orderId != null) {
            // Only the error callback is handed to launchTask; success is reported from inside the
            // block.
            launchTask(onError = { onError() }) {
                val donation = Donation(
                    campaignId = campaignId,
                    amount = donationAmount,
                    orderId = orderId.toInt(),
                    provider = provider,
                    countryId = locationDataRepository.countryId.toInt(),
                    cardToken = creditCardToken,
                    userEmail = session.getUserEmail()
                )
                // The confirmation goes only to the callback. It is not stored;
                // setDonationConfirmation must be called separately for getDonationConfirmation to
                // return it.
                val confirmation = sendDonationApi(donation)
                donationConfirmation(confirmation)
            }
        }
    }
}
