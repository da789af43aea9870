package com.renretix.fwf.businesslogic.tracking

import com.renretix.models.fwf.FwfResult
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Events

/**
 * Sends the A/B testing event for a flag answer; an answer that is no A/B test sends nothing. A
 * tracking failure is logged, never thrown to the caller.
 */
fun FwfResult.trackFwfEvent() {
    if (!isAbTest) return
    try {
        TrackingManager.createEvent(Events.FWF_AB_TESTING)
            .addProperties(
                "abTesting" to isAbTest,
                "abTestingCampaign" to name,
                "abTestingVariation" to variation.orEmpty()
            )
            .send()
    } catch (e: Exception) {
        TrackingManager.logException(e, Events.FWF_AB_TESTING.value)
    }
}

@JvmName("trackFwfResult")
fun trackFwfEvent(fwfResult: FwfResult) = fwfResult.trackFwfEvent()
