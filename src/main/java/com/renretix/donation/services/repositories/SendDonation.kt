/*
 * Posts a donation and turns the service's reply into a DonationConfirmation, copying the donation
 * id and the fields of the nested confirmation.
 */
package com.renretix.donation.services.repositories

import com.renretix.donation.entities.DonationConfirmation
import com.renretix.donation.services.apiclient.DonationsRetrievers
import com.renretix.donation.services.dtos.Donation

class SendDonation(
    private val retrievers: DonationsRetrievers
) {
    suspend operator fun invoke(donation: Donation): DonationConfirmation =
        retrievers.sendDonation(donation).let {
            // Flattens the nested confirmation, so callers depend only on DonationConfirmation and
            // not on the response shape.
            DonationConfirmation(
                donationId = it.donationId,
                title = it.confirmation.title,
                body = it.confirmation.body,
                icon = it.confirmation.icon,
                backgroundColor = it.confirmation.backgroundColor
            )
        }
}
