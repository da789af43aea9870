package com.renretix.services.marketingcampaigntrackingmanager

import com.renretix.models.tracking.TrackingResult

/**
 * What the campaign lookup reads and keeps: the install referrer's values and the answer.
 */
interface MarketingCampaignTrackingHelper {
    fun getTrackingParams(): Map<String, String>

    fun storeTrackingInformation(trackingResult: TrackingResult)
}
