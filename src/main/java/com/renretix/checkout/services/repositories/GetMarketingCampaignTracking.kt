/*
 * Runs the retriever's tracking lookup on the IO dispatcher and returns its result to the
 * suspended caller.
 */
package com.renretix.checkout.services.repositories

import com.renretix.checkout.services.apiclient.CheckoutRetrievers
import com.renretix.models.tracking.TrackingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMarketingCampaignTracking(private val checkoutRetrievers: CheckoutRetrievers) {

    suspend operator fun invoke(params: MutableMap<String, String>): TrackingResult =
        withContext(Dispatchers.IO) {
            // The same mutable map is passed by reference, not copied.
            checkoutRetrievers.getTrackingInfo(params)
        }
}
