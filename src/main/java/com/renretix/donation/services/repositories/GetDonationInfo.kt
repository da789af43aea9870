/*
 * Wraps fetching a country's donation campaign summary as a callable use case that delegates to
 * DonationsRetrievers.
 */
package com.renretix.donation.services.repositories

import com.renretix.donation.entities.DonationCampaignSummary
import com.renretix.donation.services.apiclient.DonationsRetrievers

class GetDonationInfo(
    private val retrievers: DonationsRetrievers
) {

    /**
     * Suspends until the retriever returns, and passes the string country id through unchanged.
     */
    suspend operator fun invoke(countryId: String): DonationCampaignSummary {
        return retrievers.getDonationInfo(countryId)
    }
}
