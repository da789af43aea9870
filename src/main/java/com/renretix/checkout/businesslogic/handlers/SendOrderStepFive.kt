package com.renretix.checkout.businesslogic.handlers

import com.renretix.checkout.businesslogic.entities.SendOrderStep
import com.renretix.checkout.services.repositories.GetMarketingCampaignTracking
import com.renretix.services.marketingcampaigntrackingmanager.MarketingCampaignTrackingHelperImpl
import com.renretix.servicecore.internal.localstorage.Preferences

/**
 * The install's marketing campaign: while a referrer broadcast is still unread (the last tracking
 * state is "broadcast"), its campaign is looked up and stored, as the order carries it; a failed
 * lookup doesn't stop the order. Then step six runs.
 */
class SendOrderStepFive(
    stepSix: SendOrderStepSix,
    private val getMarketingCampaignTracking: GetMarketingCampaignTracking,
) : SendOrderStep() {

    private val trackingHelper = MarketingCampaignTrackingHelperImpl()

    init {
        setNextStep(stepSix)
    }

    override suspend fun isValid() {
        if (Preferences.getLastTrackingState() == BROADCAST) {
            try {
                val trackingResult = getMarketingCampaignTracking(trackingHelper.getTrackingParams().toMutableMap())
                trackingHelper.storeTrackingInformation(trackingResult)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        goNext()
    }

    private companion object {
        const val BROADCAST = "broadcast"
    }
}
