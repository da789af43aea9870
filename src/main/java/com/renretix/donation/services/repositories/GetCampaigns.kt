/*
 * Fetches a provider's campaign for a country from DonationsRetrievers and returns the service's
 * object unchanged.
 */
package com.renretix.donation.services.repositories

import com.renretix.donation.entities.DonationCampaign
import com.renretix.donation.services.apiclient.DonationsRetrievers

class GetCampaigns(
    private val retrievers: DonationsRetrievers
) {
    suspend operator fun invoke(provider: String, countryId: String): DonationCampaign =
        retrievers.getCampaigns(provider, countryId)
}
