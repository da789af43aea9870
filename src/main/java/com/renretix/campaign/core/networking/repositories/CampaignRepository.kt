package com.renretix.campaign.core.networking.repositories

import com.renretix.campaign.core.networking.managers.CampaignManager

/**
 * Asks for a campaign's detail; the answer goes to the listener set.
 */
interface CampaignRepository {
    fun setCampaignListener(listener: CampaignManager.Listener)
    fun getCampaignDetail(campaignId: Long)
}
