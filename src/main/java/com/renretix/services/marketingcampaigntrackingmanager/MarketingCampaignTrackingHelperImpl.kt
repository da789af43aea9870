package com.renretix.services.marketingcampaigntrackingmanager

import com.renretix.models.tracking.TrackingResult
import com.renretix.utils.Preferences

/**
 * Reads the referrer the install broadcast stored ("utm_source=a&utm_medium=b...", already
 * decoded) and keeps the campaign answer in Preferences. Once stored, the last tracking state is no
 * longer "broadcast", so the lookup runs once per install referrer.
 */
class MarketingCampaignTrackingHelperImpl : MarketingCampaignTrackingHelper {

    override fun getTrackingParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        Preferences.referrer.orEmpty().split(AMPERSAND).forEach { item ->
            val keyValue = item.split(EQUALS)
            if (keyValue.size == 2 && keyValue[0].isNotEmpty()) {
                params[keyValue[0]] = keyValue[1]
            }
        }
        Preferences.gclid?.takeIf { it.isNotEmpty() }?.let { params[GCLID] = it }
        return params
    }

    override fun storeTrackingInformation(trackingResult: TrackingResult) {
        Preferences.trackingObject = trackingResult
        Preferences.lastTrackingState = STORED
    }

    private companion object {
        const val AMPERSAND = "&"
        const val EQUALS = "="
        const val GCLID = "gclid"
        const val STORED = "stored"
    }
}
